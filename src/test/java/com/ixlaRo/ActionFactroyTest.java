/*
 * Tests for the client's message writers and event plumbing. The first test decodes the frame each
 * ActionFactroy writer hands to its sender. The second runs sign-in, login and role creation
 * through GameNet against a local GameServer, then reconnects and stops the server. The third
 * checks how EventHandlerManager treats handlers added or removed while it is dispatching. The
 * recorder handler and its got list are shared by the tests, and because the manager is a
 * singleton each test removes its handlers in finally.
 */
package com.ixlaRo;

import static org.junit.Assert.*;

import com.common.controller.plat.SignInResponse;
import com.common.controller.user.LoginInfoResponse;
import com.common.events.ChatMsgEvent;
import com.common.events.SystemMsgEvent;
import com.lorlevo.net.ClientEventHandler;
import com.lorlevo.net.GameNet;
import com.lorlevo.net.NetListener;

import framework.server.game.BitUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Test;

import standin.GameServer;

public class ActionFactroyTest {

	@Test
	public void eachWriterFramesItsIdAndFields() throws Exception {
		List<byte[]> sent = new ArrayList<>();
		// The second argument receives every finished frame, so collecting them into sent lets
		// each call be checked without a connection.
		ActionFactroy f = new ActionFactroy(new ClientEventHandler(), sent::add);
		// Each row is a writer call, then the message id it must write first, then its fields in
		// order. An Integer expects an int; a String or null expects a presence boolean followed,
		// when true, by UTF text.
		Object[][] table = {
				{ (Consumer<ActionFactroy>) a -> a.plat_signIn("u#t#1"), 1, "u#t#1" },
				{ (Consumer<ActionFactroy>) a -> a.user_newLogin("acc", null, "tok", 1, 3), 3, "acc", null, "tok", 1, 3 },
				{ (Consumer<ActionFactroy>) a -> a.user_MBean_getDice(2), 10, 2 },
				{ (Consumer<ActionFactroy>) a -> a.roulette_turnOneTime(), 22 } };
		for (Object[] row : table) {
			sent.clear();
			((Consumer<ActionFactroy>) row[0]).accept(f);
			assertEquals(1, sent.size());
			DataInputStream frame = new DataInputStream(new ByteArrayInputStream(sent.get(0)));
			// A frame is the payload length, an int key and the payload. BitUtils.shiftRight with
			// that key turns the payload back into plain fields, and nothing may follow the
			// payload.
			byte[] payload = new byte[frame.readInt()];
			int key = frame.readInt();
			frame.readFully(payload);
			assertEquals("frame holds exactly its payload", -1, frame.read());
			BitUtils.shiftRight(payload, key);
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
			assertEquals(row[1], in.readInt());
			for (int i = 2; i < row.length; i++) {
				if (row[i] instanceof Integer) {
					assertEquals(row[i], in.readInt());
				} else {
					assertEquals(row[i] != null, in.readBoolean());
					if (row[i] != null) {
						assertEquals(row[i], in.readUTF());
					}
				}
			}
			// Leftover bytes fail the row, so a writer that adds an unexpected field is caught.
			assertEquals("no bytes after the fields of " + row[1], 0, in.available());
		}
	}

	/**
	 * Events the recorder received, oldest first; next takes them from the front.
	 */
	private final List<Object> got = new ArrayList<>();
	private final ClientEventHandler recorder = new ClientEventHandler() {
		public void onPlatSignInRes(SignInResponse res) {
			got.add(res);
		}

		public void onUserNewLoginRes(LoginInfoResponse res) {
			got.add(res);
		}

		public void onUserNewCreatePlayerRes(LoginInfoResponse res) {
			got.add(res);
		}

		public void onChatMsg(ChatMsgEvent msg) {
			got.add(msg);
		}

		public void onSystemMsg(SystemMsgEvent msg) {
			got.add(msg);
		}
	};

	private Object next(GameNet net) throws InterruptedException {
		pump(net, () -> !got.isEmpty());
		return got.remove(0);
	}

	/**
	 * Calls processEvents every 5 ms so network events are handed to the handlers. It stops when
	 * the condition holds and fails the test after 5 seconds.
	 */
	private static void pump(GameNet net, BooleanSupplier until) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!until.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
			net.processEvents();
		}
	}

	@Test
	public void signInLoginCreateRoleAgainstTheStandIn() throws Exception {
		// Port 0 lets the server choose a port, and getPort reports the one in use.
		GameServer server = GameServer.start(0);
		GameNet net = new GameNet();
		EventHandlerManager.getInstance().addHandler(recorder);
		final List<String> states = new ArrayList<>();
		net.addListener(new NetListener() {
			public void connectionSuccess() {
				states.add("success");
			}

			public void connectionFail() {
				states.add("fail");
			}

			public void connectionBroken() {
				states.add("broken");
			}
		});
		try {
			net.connect("127.0.0.1", server.getPort());
			// The connection result comes through the listener, so the test waits for the first
			// state before sending anything.
			pump(net, () -> !states.isEmpty());
			assertEquals("[success]", states.toString());
			// The reply returns the first two #-separated parts as the account and the pass token.
			net.getFactory().plat_signIn("u7#tk#3");
			SignInResponse in = (SignInResponse) next(net);
			assertTrue(in.getSuccess());
			assertEquals("u7", in.getAccount());
			assertEquals("tk", in.getPassToken());
			// There is no last server before any login. After the login below it becomes server 1,
			// as checked near the end.
			assertNull(in.getLastServer());
			assertEquals(4, in.getServers().length);
			assertEquals(server.getPort(), in.getServers()[0].getPort());
			assertEquals(2, in.getServers()[1].getStatus());
			assertEquals(1, in.getServers()[2].getStatus());

			net.getFactory().user_newLogin("u7", "u7", "tk", 1, 1);
			// A fresh account needs a role to be created first.
			assertTrue(((LoginInfoResponse) next(net)).getNeedCreatePlayer());
			net.getFactory().user_newCreatePlayer("张三");
			LoginInfoResponse created = (LoginInfoResponse) next(net);
			assertEquals(1, created.get_ok());
			assertEquals("张三", created.getPlayerInfo().getPlayerName());
			// Role creation is followed by a system message and then a chat message, which are
			// taken off the queue so the next reply is read correctly.
			assertTrue(next(net) instanceof SystemMsgEvent);
			assertTrue(next(net) instanceof ChatMsgEvent);

			net.getFactory().user_newLogin("u7", "u7", "tk", 1, 1);
			LoginInfoResponse login = (LoginInfoResponse) next(net);
			assertFalse(login.getNeedCreatePlayer());
			assertEquals("1", login.getServerId());
			assertEquals(101, login.getFiefs()[0].getFief().getFiefId());
			// Two more events follow the second login; they are removed without being checked.
			next(net);
			next(net);

			// a new connect closes the old one quietly; a closed port reports a failure
			int dead = in.getServers()[3].getPort();
			net.connect("127.0.0.1", dead);
			pump(net, () -> states.size() > 1);
			assertEquals("[success, fail]", states.toString());
			net.connect("127.0.0.1", server.getPort());
			// The test waits for the success state of the live server before signing in again.
			pump(net, () -> states.size() > 2);
			net.getFactory().plat_signIn("u7#tk#3");
			// The server now reports server 1 as the last one, from the earlier login, even over a
			// new connection.
			assertEquals(1, ((SignInResponse) next(net)).getLastServer().getId());
			// Stopping the server while connected must be reported as broken, not fail.
			server.stop();
			pump(net, () -> states.size() > 3);
			assertEquals("[success, fail, success, broken]", states.toString());
		} finally {
			EventHandlerManager.getInstance().removeHandler(recorder);
			net.close();
			// On the passing path this is the second stop of the server.
			server.stop();
		}
	}

	@Test
	public void handlerRemovedDuringDispatchIsSkippedAndAddedOneWaits() {
		final List<String> calls = new ArrayList<>();
		final ClientEventHandler[] hs = new ClientEventHandler[3];
		for (int i = 0; i < 3; i++) {
			final String name = "h" + i;
			hs[i] = new ClientEventHandler() {
				public void onSystemMsg(SystemMsgEvent msg) {
					calls.add(name);
					// Only h0 changes the handler set, and it does so in the middle of the first
					// dispatch.
					if (name.equals("h0")) {
						EventHandlerManager.getInstance().removeHandler(this);
						EventHandlerManager.getInstance().removeHandler(hs[1]);
						EventHandlerManager.getInstance().addHandler(recorder);
					}
				}
			};
		}
		EventHandlerManager m = EventHandlerManager.getInstance();
		try {
			for (ClientEventHandler h : hs) {
				m.addHandler(h);
			}
			m.onSystemMsg(new SystemMsgEvent());
			// h1 was removed before its turn and is skipped. The recorder, added during dispatch,
			// does not receive this event.
			assertEquals("[h0, h2]", calls.toString());
			assertTrue(got.isEmpty());
			m.onSystemMsg(new SystemMsgEvent());
			// On the next event only h2 and the recorder remain.
			assertEquals("[h0, h2, h2]", calls.toString());
			assertEquals(1, got.size());
		} finally {
			for (ClientEventHandler h : hs) {
				m.removeHandler(h);
			}
			m.removeHandler(recorder);
		}
	}
}
