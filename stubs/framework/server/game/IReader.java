// Stand-in for the maker's server-framework library: a reader of one reply from the stream.
package framework.server.game;

import java.io.DataInputStream;
import java.io.IOException;

public interface IReader {
	void read(DataInputStream input) throws IOException;
}
