/*
 * Tests the resource factory's framing both ways. Outgoing requests reach the sink `sent::add` as
 * a 4-byte payload length, a 4-byte key, and the payload bit-shifted by BitUtils using that key.
 * `decode` checks the header and undoes the shift. Incoming frames are built by `frame` and
 * `dispatch` and passed to eventDispath. eventDispath unshifts them and routes by command id to
 * the handler, which stores each response in `replies`. Id 179 is the content request and reply;
 * id 201 is the connection test.
 */
package com.ixlaRo.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.common.controller.common.CommonResponse;
import com.common.controller.res.ContentResponse;

import framework.server.game.BitUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ResourceActionFactroyTest {

	/**
	 * Every frame the factory sends, in send order; it is filled through the sender given as the
	 * constructor's second argument.
	 */
	private final List<byte[]> sent = new ArrayList<byte[]>();
	/**
	 * Each decoded response, in arrival order; a reply that is refused or dropped leaves it
	 * unchanged.
	 */
	private final List<Object> replies = new ArrayList<Object>();
	private final ResourceActionFactroy factory = new ResourceActionFactroy(new IResourceEventHandler() {
		public void onResGetContentRes(ContentResponse res) {
			replies.add(res);
		}

		public void onResTestConnectRes(CommonResponse res) {
			replies.add(res);
		}
	}, sent::add);

	/** Checks the frame header and returns the decoded payload. */
	private static DataInputStream decode(byte[] frame) throws IOException {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
		// The test requires the header length to equal the bytes after the 8-byte header, and the
		// key to be positive and not a multiple of 8.
		int length = in.readInt();
		int key = in.readInt();
		assertEquals(frame.length - 8, length);
		assertTrue(key > 0 && key % 8 != 0);
		byte[] payload = new byte[length];
		in.readFully(payload);
		BitUtils.shiftRight(payload, key);
		return new DataInputStream(new ByteArrayInputStream(payload));
	}

	/**
	 * Mirror of decode for incoming frames. The payload array is shifted in place, so the caller's
	 * bytes change. The length is a separate argument so a header can disagree with the payload.
	 */
	private static DataInputStream frame(byte[] payload, int key, int length) throws IOException {
		BitUtils.shiftLeft(payload, key);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		o.writeInt(length);
		o.writeInt(key);
		o.write(payload);
		return new DataInputStream(new ByteArrayInputStream(b.toByteArray()));
	}

	/**
	 * Reply payload: id, ok, and a flagged error. For 179 it also has the url, always flagged
	 * present, and flagged content written as an int length plus bytes.
	 */
	private void dispatch(int key, int cmd, int ok, String err, String url, byte[] content) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		o.writeInt(cmd);
		o.writeInt(ok);
		o.writeBoolean(err != null);
		if (err != null) o.writeUTF(err);
		if (cmd == 179) {
			o.writeBoolean(true);
			o.writeUTF(url);
			o.writeBoolean(content != null);
			if (content != null) {
				o.writeInt(content.length);
				o.write(content);
			}
		}
		byte[] p = b.toByteArray();
		factory.eventDispath(frame(p, key, p.length));
	}

	@Test
	public void requestsAreFramedAndShifted() throws IOException {
		factory.bytes_getContent("/png/a.png", "1.0.0");
		// A null version writes only a false flag, as the decoding below shows.
		factory.bytes_getContent("/png/b.png", null);
		factory.bytes_testConnect();
		assertEquals(3, sent.size());
		DataInputStream in = decode(sent.get(0));
		assertEquals(179, in.readInt());
		assertTrue(in.readBoolean());
		assertEquals("/png/a.png", in.readUTF());
		assertTrue(in.readBoolean());
		assertEquals("1.0.0", in.readUTF());
		assertEquals(0, in.available());
		in = decode(sent.get(1));
		assertEquals(179, in.readInt());
		assertTrue(in.readBoolean());
		assertEquals("/png/b.png", in.readUTF());
		assertFalse(in.readBoolean());
		in = decode(sent.get(2));
		assertEquals(201, in.readInt());
		assertEquals(0, in.available());
	}

	@Test
	public void repliesReachTheHandler() throws IOException {
		// Keys 13 and 77 are used so decoding depends on the key in the header rather than on a
		// fixed value.
		dispatch(13, 179, 1, null, "/png/a.png", new byte[] { 1, 2, 3 });
		dispatch(77, 201, 0, "维护中", null, null);
		assertEquals(2, replies.size());
		ContentResponse c = (ContentResponse) replies.get(0);
		assertEquals(1, c.get_ok());
		assertNull(c.get_errorMsg());
		assertEquals("/png/a.png", c.getUrl());
		assertArrayEquals(new byte[] { 1, 2, 3 }, c.getContent());
		CommonResponse r = (CommonResponse) replies.get(1);
		assertEquals(0, r.get_ok());
		assertEquals("维护中", r.get_errorMsg());
	}

	@Test
	public void unknownIdsAndBadContentAreDropped() throws IOException {
		// Ids 5 and 400 have no handler method: nothing reaches `replies` and nothing is thrown.
		dispatch(9, 5, 1, null, null, null);
		dispatch(9, 400, 1, null, null, null);
		// a content length beyond the payload is refused by the reader, so no reply arrives
		byte[] p = { 0, 0, 0, (byte) 179, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0x03, (byte) 0xe8, 9 };
		factory.eventDispath(frame(p, 9, p.length));
		assertTrue(replies.isEmpty());
		try {
			// A header length of -1 must make eventDispath throw rather than return quietly.
			factory.eventDispath(frame(new byte[4], 9, -1));
			fail();
		} catch (IOException expected) {
		}
	}
}
