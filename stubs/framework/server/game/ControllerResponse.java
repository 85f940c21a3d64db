// Stand-in for the maker's server-framework library: the common reply header that every reply
// reader reads first (a result code and an optional error message).
package framework.server.game;

import java.io.DataInputStream;
import java.io.IOException;

public class ControllerResponse {
	private int _ok;
	private String _errorMsg;

	public int get_ok() {
		return _ok;
	}

	public void set_ok(int _ok) {
		this._ok = _ok;
	}

	public String get_errorMsg() {
		return _errorMsg;
	}

	public void set_errorMsg(String _errorMsg) {
		this._errorMsg = _errorMsg;
	}

	/**
	 * Reads the header: int _ok, then a presence flag and, when it is true, the UTF error message.
	 */
	public static void read(ControllerResponse res, DataInputStream in) throws IOException {
		res.set_ok(in.readInt());
		if (in.readBoolean()) {
			res.set_errorMsg(in.readUTF());
		}
	}
}
