package com.ixlaRo.bean.reader;

import com.common.valueObject.KeyValueBean;

import java.io.DataInputStream;
import java.io.IOException;

public class KeyValueBeanReader {

	/**
	 * The optional id comes first behind its presence flag, then the value.
	 */
	public static final void read(KeyValueBean keyValueBean,DataInputStream _in) throws IOException{
		if(_in.readBoolean()){
			keyValueBean.setId(_in.readUTF());
		}
		keyValueBean.setValue(_in.readInt());
	}

}
