// Stand-in for the maker's server-framework library: the bit shift that encodes a frame's payload.
package framework.server.game;

public class BitUtils {

	/**
	 * Rotates the bits of the whole array left by key (taken mod the array's bit count); the
	 * first byte's high bit is the most significant. An empty array is left alone.
	 */
	public static void shiftLeft(byte[] data, int key) {
		rotate(data, key);
	}

	/** Undoes shiftLeft with the same key. */
	public static void shiftRight(byte[] data, int key) {
		if (data == null || data.length == 0) {
			return;
		}
		long bits = (long) data.length * 8;
		rotate(data, (int) (bits - mod(key, bits)));
	}

	private static long mod(int key, long bits) {
		long k = key % bits;
		return k < 0 ? k + bits : k;
	}

	private static void rotate(byte[] data, int key) {
		if (data == null || data.length == 0) {
			return;
		}
		int n = data.length;
		int shift = (int) mod(key, (long) n * 8);
		if (shift == 0) {
			return;
		}
		int byteShift = shift / 8;
		int bitShift = shift % 8;
		byte[] src = data.clone();
		for (int i = 0; i < n; i++) {
			int hi = src[(i + byteShift) % n] & 0xff;
			int lo = src[(i + byteShift + 1) % n] & 0xff;
			data[i] = (byte) (bitShift == 0 ? hi : (hi << bitShift) | (lo >>> (8 - bitShift)));
		}
	}
}
