/*
 * Builds and sends two request messages and decodes their replies. Each request is a command int
 * followed by its fields; encode bit-shifts those bytes by a random key and frames them with their
 * length and the key before the sender gets them. Incoming frames go through eventDispath, which
 * reverses the shift, reads the command int and passes the rest to the reader stored at that index
 * in readerArray. Each reader parses its response and hands it to the event handler given to the
 * constructor.
 */
package com.ixlaRo.resource;

import com.common.controller.common.CommonResponse;
import com.common.controller.res.ContentResponse;

import framework.server.game.BitUtils;
import framework.server.game.ControllerResponse;
import framework.server.game.IMessageSender;
import framework.server.game.IReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;

public class ResourceActionFactroy {

	
	private final IResourceEventHandler ResourceEventHandler;

	private final IMessageSender sender;
	
	/**
	 * Indexed by command id; only slots 179 and 201 are filled, so any other command in range is
	 * ignored.
	 */
	private IReader[] readerArray = new IReader[360];

	public ResourceActionFactroy(IResourceEventHandler ResourceEventHandler,IMessageSender sender){
		this.ResourceEventHandler = ResourceEventHandler;
		this.sender = sender;
		// These are the same command ids that bytes_getContent and bytes_testConnect write.
		readerArray[179] = new Res_getContent_Reader();
		readerArray[201] = new Res_testConnect_Reader();
	}

				
			
	public void bytes_getContent(String url, String version){
			// Any exception, including one from the sender, is caught and dropped, so the caller
			// gets no sign of a failed send.
			try {
				
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				DataOutputStream dataOutStream = new DataOutputStream(outStream);
				dataOutStream.writeInt(179);
				
				// A presence flag goes before each string so a null can be sent; the readers check
				// the same kind of flag.
				if(url == null){
					dataOutStream.writeBoolean(false);
				}else{
					dataOutStream.writeBoolean(true);
					dataOutStream.writeUTF(url);
				}
				if(version == null){
					dataOutStream.writeBoolean(false);
				}else{
					dataOutStream.writeBoolean(true);
					dataOutStream.writeUTF(version);
				}
				
				byte[] ba = outStream.toByteArray();
				dataOutStream.flush();
				dataOutStream.close();
				outStream.close();
				sender.sendMessage(encode(ba));
			} catch (Exception e) {
			}		}
			
					
			
	public void bytes_testConnect(){
			try {
				
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				DataOutputStream dataOutStream = new DataOutputStream(outStream);
				// A connection test carries only the command id and no fields.
				dataOutStream.writeInt(201);
				
				byte[] ba = outStream.toByteArray();
				dataOutStream.flush();
				dataOutStream.close();
				outStream.close();
				sender.sendMessage(encode(ba));
			} catch (Exception e) {
			}		}
			
	
	private final Random ran = new Random();
	
	// Shifts the payload bits by a random key and prefixes it with its length and the key
	private byte[] encode(byte[] ba){
		try {
			ByteArrayInputStream byteInput = new ByteArrayInputStream(ba);
			DataInputStream input1 = new DataInputStream(byteInput);
			// The command id is read back only to log it; ba itself is not changed.
			System.out.println("cmdr_s:" + input1.readInt());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The unsigned shift clears the sign bit, so the key falls in 0..999999; a multiple of 8
		// is bumped by one, so 16 becomes 17.
		int key = (ran.nextInt() >>> 1) % 1000000;
		if(key % 8 == 0)key++;
		// Shifts ba in place; the frame is length, key, then the shifted bytes, which is the
		// layout eventDispath reads.
		BitUtils.shiftLeft(ba, key);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		byte[] bs = null;
		try {
			dos.writeInt(ba.length);
			dos.writeInt(key);
			dos.write(ba);
			dos.flush();
			bs = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Stays null if writing to the in-memory stream threw.
		return bs;
	}
			
	public void eventDispath(DataInputStream input) throws IOException {

		// Frame header: payload length, then key, matching what encode writes.
		int length = input.readInt();
		int key = input.readInt();
		if (length < 0) {
			throw new IOException("Invalid message length: " + length);
		}
		byte[] by = readBytes(input, length);
		// Reverses the left shift from the sending side, using the key carried in the frame.
		BitUtils.shiftRight(by, key);
		
		ByteArrayInputStream byteInput = new ByteArrayInputStream(by);
		DataInputStream input1 = new DataInputStream(byteInput);
		try {
				
			int cmd = input1.readInt();
			// Command ids outside the array are dropped without an error.
			if (cmd < 0 || cmd >= readerArray.length) {
				return;
			}
			
				IReader reader = readerArray[cmd];
				if (reader != null) {
					// A parse failure is printed and not rethrown, so eventDispath still returns
					// normally and closes its streams.
					try {
						reader.read(input1);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} finally {
				input1.close();
				byteInput.close();
			}
		}

	private static byte[] readBytes(DataInputStream input, int length) throws IOException {
		// Initial capacity is capped at 8192, so a large declared length allocates nothing up
		// front; for example, a length of 100000 starts at 8192 and grows as data arrives.
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
		byte[] buf = new byte[8192];
		int remaining = length;
		while (remaining > 0) {
			// A single read may return fewer bytes than asked, so the loop continues until
			// remaining reaches zero.
			int n = input.read(buf, 0, Math.min(buf.length, remaining));
			// A negative read means the stream ended early, for example after 10 bytes of a
			// declared 20.
			if (n < 0) {
				throw new EOFException();
			}
			out.write(buf, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}
			
	
	public class Res_getContent_Reader implements IReader {

		public void read(DataInputStream input) throws IOException {
			
			ContentResponse res = new ContentResponse();
			// Shared response fields come first, then the optional URL and the optional content
			// bytes.
			ControllerResponse.read(res, input);
			if(input.readBoolean()){
				res.setUrl(input.readUTF());
			}
			if(input.readBoolean()){
				int contentLength = input.readInt();
				// Rejects a negative length or one longer than the unread bytes of the decoded
				// payload before allocating the array.
				if (contentLength < 0 || contentLength > input.available()) {
					throw new IOException("Invalid content length: " + contentLength);
				}
				byte[] content = new byte[contentLength];
				for(int i=0;i<content.length;i++){
					content[i] = input.readByte();
				}
				res.setContent(content);
			}
			// Passes the parsed response to the handler given to the constructor.
			ResourceEventHandler.onResGetContentRes(res);
		}
	}
	
	public class Res_testConnect_Reader implements IReader {

		public void read(DataInputStream input) throws IOException {
			
			CommonResponse res = new CommonResponse();
			// The connection-test reply has only the shared response fields.
			ControllerResponse.read(res, input);
			ResourceEventHandler.onResTestConnectRes(res);
		}
	}
}
