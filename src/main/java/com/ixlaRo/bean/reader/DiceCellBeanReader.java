/*
 * Fills a DiceCellBean from a binary stream, reading its description and icon strings only when
 * the boolean flag before each one is true.
 */
package com.ixlaRo.bean.reader;

import com.common.valueObject.DiceCellBean;

import java.io.DataInputStream;
import java.io.IOException;

public class DiceCellBeanReader {

	public static final void read(DiceCellBean diceCellBean,DataInputStream _in) throws IOException{
		if(_in.readBoolean()){
			diceCellBean.setDesc(_in.readUTF());
		}
		if(_in.readBoolean()){
			diceCellBean.setDiceIcon(_in.readUTF());
		}
	}

}
