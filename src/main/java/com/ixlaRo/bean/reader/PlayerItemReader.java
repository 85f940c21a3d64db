package com.ixlaRo.bean.reader;

import com.common.valueObject.PlayerItem;

import java.io.DataInputStream;
import java.io.IOException;

public class PlayerItemReader {

	/**
	 * The optional item id comes first behind its presence flag, then the count.
	 */
	public static final void read(PlayerItem playerItem,DataInputStream _in) throws IOException{
		if(_in.readBoolean()){
			playerItem.setItemId(_in.readUTF());
		}
		playerItem.setCount(_in.readInt());
	}

}
