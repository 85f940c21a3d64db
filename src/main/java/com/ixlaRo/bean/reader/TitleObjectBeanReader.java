/*
 * Fills a TitleObjectBean from a binary stream: title id, an optional name behind a presence flag,
 * then title type.
 */
package com.ixlaRo.bean.reader;

import com.common.valueObject.TitleObjectBean;

import java.io.DataInputStream;
import java.io.IOException;

public class TitleObjectBeanReader {

	public static final void read(TitleObjectBean titleObjectBean,DataInputStream _in) throws IOException{
		titleObjectBean.setTitleId(_in.readInt());
		if(_in.readBoolean()){
			titleObjectBean.setTitleName(_in.readUTF());
		}
		titleObjectBean.setTitleType(_in.readInt());
	}

}
