// Stand-in for the maker's server-framework library: whatever carries an encoded frame away.
package framework.server.game;

public interface IMessageSender {
	void sendMessage(byte[] message);
}
