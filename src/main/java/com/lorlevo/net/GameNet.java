package com.lorlevo.net;

import com.ixlaRo.ActionFactroy;
import com.ixlaRo.EventHandlerManager;

import framework.server.game.IMessageSender;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;

/**
 * The game's one TCP connection. A thread per connection opens it and reads frames (int length,
 * int key, payload) into a queue; processEvents, called by the game's tick on the main thread,
 * hands the queued connection events to the listeners and the frames to the factory, so every
 * listener and reply handler runs on the main thread. Events of a connection that has since been
 * closed or replaced are dropped.
 */
public class GameNet implements IMessageSender {

	private static final int CONNECT_TIMEOUT = 5000;

	private static final int EVENT_SUCCESS = 0;
	private static final int EVENT_FAIL = 1;
	private static final int EVENT_BROKEN = 2;

	private final Vector listeners = new Vector();
	/** Queued Event objects, filled by connection threads, drained on the main thread. */
	private final Vector queue = new Vector();
	private final ActionFactroy factory;

	private Connection current;

	public GameNet() {
		factory = new ActionFactroy(EventHandlerManager.getInstance(), this);
	}

	public ActionFactroy getFactory() {
		return factory;
	}

	public void addListener(NetListener listener) {
		listeners.addElement(listener);
	}

	public void removeListener(NetListener listener) {
		listeners.removeElement(listener);
	}

	/** Closes any open connection and opens a new one on its own thread. */
	public synchronized void connect(String ip, int port) {
		close();
		current = new Connection(ip, port);
		Thread t = new Thread(current, "GameNet " + ip + ":" + port);
		t.setDaemon(true);
		t.start();
	}

	/** Closes the connection; its pending and later events are dropped. */
	public synchronized void close() {
		if (current != null) {
			current.close();
			current = null;
		}
	}

	/** Writes a frame; with no open connection it is dropped. */
	public void sendMessage(byte[] message) {
		Connection c;
		synchronized (this) {
			c = current;
		}
		if (c != null) {
			c.send(message);
		}
	}

	/**
	 * Hands every queued event to the listeners or the factory, in arrival order. Called on the
	 * main thread; an event queued by a handler's own request is handled on a later call.
	 */
	public void processEvents() {
		int n = queue.size();
		for (int i = 0; i < n && !queue.isEmpty(); i++) {
			Event e = (Event) queue.elementAt(0);
			queue.removeElementAt(0);
			synchronized (this) {
				if (e.connection != current) {
					continue;
				}
			}
			if (e.frame != null) {
				try {
					factory.eventDispath(new DataInputStream(new ByteArrayInputStream(e.frame)));
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			} else {
				NetListener[] ls = new NetListener[listeners.size()];
				listeners.copyInto(ls);
				for (int j = 0; j < ls.length; j++) {
					if (e.type == EVENT_SUCCESS) {
						ls[j].connectionSuccess();
					} else if (e.type == EVENT_FAIL) {
						ls[j].connectionFail();
					} else {
						ls[j].connectionBroken();
					}
				}
			}
		}
	}

	private static class Event {
		final Connection connection;
		final int type;
		final byte[] frame;

		Event(Connection connection, int type, byte[] frame) {
			this.connection = connection;
			this.type = type;
			this.frame = frame;
		}
	}

	private class Connection implements Runnable {
		private final String ip;
		private final int port;
		private final Socket socket = new Socket();
		private OutputStream out;
		private boolean closed;

		Connection(String ip, int port) {
			this.ip = ip;
			this.port = port;
		}

		public void run() {
			InputStream in;
			try {
				socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
				in = socket.getInputStream();
				synchronized (this) {
					out = socket.getOutputStream();
				}
			} catch (IOException e) {
				close();
				queue.addElement(new Event(this, EVENT_FAIL, null));
				return;
			}
			queue.addElement(new Event(this, EVENT_SUCCESS, null));
			try {
				DataInputStream din = new DataInputStream(in);
				while (true) {
					int length = din.readInt();
					int key = din.readInt();
					ByteArrayOutputStream bos = new ByteArrayOutputStream(length + 8);
					DataOutputStream dos = new DataOutputStream(bos);
					dos.writeInt(length);
					dos.writeInt(key);
					byte[] payload = new byte[length];
					din.readFully(payload);
					dos.write(payload);
					queue.addElement(new Event(this, -1, bos.toByteArray()));
				}
			} catch (IOException e) {
				close();
				queue.addElement(new Event(this, EVENT_BROKEN, null));
			}
		}

		synchronized void send(byte[] message) {
			if (closed || out == null) {
				return;
			}
			try {
				out.write(message);
				out.flush();
			} catch (IOException e) {
				// The reading thread then sees the closed socket and reports the break.
				close();
			}
		}

		void close() {
			synchronized (this) {
				closed = true;
			}
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}
}
