// Stand-in for the game's sign-in and game server: a plain loopback server speaking the client's
// frame protocol (see com.ixlaRo.ActionFactroy), answering from the small data of GameData.
package standin;

import framework.server.game.BitUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * Listens on 127.0.0.1; each connection gets its own thread that reads frames (int length, int
 * key, payload shifted left by key), shifts each payload back and hands it to GameData, which
 * writes the reply in the order the client's reader reads it. start(0) takes a free port
 * (getPort()). start(port) for a port that a server already listens on returns that server.
 */
public class GameServer {

	private static final Hashtable running = new Hashtable();

	private final int port;
	private final ServerSocket serverSocket;
	private final GameData data;
	private final Vector sessions = new Vector();
	private volatile boolean stopped;

	/** Throws UncheckedIOException when the port cannot be bound. */
	public static synchronized GameServer start(int port) {
		GameServer server = port == 0 ? null : (GameServer) running.get(Integer.valueOf(port));
		if (server == null) {
			try {
				server = new GameServer(port);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			running.put(Integer.valueOf(server.getPort()), server);
		}
		return server;
	}

	private GameServer(int port) throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
		this.port = serverSocket.getLocalPort();
		data = new GameData(this.port, freePort());
		Thread t = new Thread(new Runnable() {
			public void run() {
				accept();
			}
		}, "GameServer " + this.port);
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return port;
	}

	/** Closes the listening socket and every open connection. */
	public void stop() {
		synchronized (GameServer.class) {
			if (running.get(Integer.valueOf(port)) == this) {
				running.remove(Integer.valueOf(port));
			}
		}
		stopped = true;
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
		Session[] open = new Session[sessions.size()];
		sessions.copyInto(open);
		for (int i = 0; i < open.length; i++) {
			open[i].close();
		}
	}

	/** A port where nothing listens: bound once and closed again. */
	private static int freePort() throws IOException {
		ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int port = s.getLocalPort();
		s.close();
		return port;
	}

	private void accept() {
		while (!stopped) {
			try {
				Socket socket = serverSocket.accept();
				Session session = new Session(socket);
				sessions.addElement(session);
				Thread t = new Thread(session, "GameServer session " + socket.getPort());
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	/** One client connection: who logged in on it, and the way back. */
	class Session implements Runnable {
		private final Socket socket;
		private final Random random = new Random();
		/** Set by a successful login request on this connection. */
		String account;
		int serverId;

		Session(Socket socket) {
			this.socket = socket;
		}

		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					int length = in.readInt();
					int key = in.readInt();
					if (length < 4 || length > 65536) {
						break;
					}
					byte[] payload = new byte[length];
					in.readFully(payload);
					BitUtils.shiftRight(payload, key);
					DataInputStream request = new DataInputStream(new ByteArrayInputStream(payload));
					int cmd = request.readInt();
					synchronized (data) {
						data.handle(this, cmd, request);
					}
				}
			} catch (IOException e) {
				// closed by the client or by stop()
			} finally {
				close();
			}
		}

		/** A frame to the client: cmd first, then what the writer puts. */
		synchronized void send(int cmd, Body body) {
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bos);
				out.writeInt(cmd);
				body.write(out);
				out.flush();
				byte[] payload = bos.toByteArray();
				int key = 1 + random.nextInt(999999);
				BitUtils.shiftLeft(payload, key);
				ByteArrayOutputStream frame = new ByteArrayOutputStream();
				DataOutputStream f = new DataOutputStream(frame);
				f.writeInt(payload.length);
				f.writeInt(key);
				f.write(payload);
				OutputStream os = socket.getOutputStream();
				os.write(frame.toByteArray());
				os.flush();
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			sessions.removeElement(this);
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	/** Writes the fields of one reply or event. */
	interface Body {
		void write(DataOutputStream out) throws IOException;
	}
}
