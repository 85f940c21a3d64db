/*
 * Fills a DiceInfoBean from a binary stream by reading four ints in this fixed order: can number,
 * current number, level, then max number.
 */
package com.ixlaRo.bean.reader;

import com.common.valueObject.DiceInfoBean;

import java.io.DataInputStream;
import java.io.IOException;

public class DiceInfoBeanReader {

	public static final void read(DiceInfoBean diceInfoBean,DataInputStream _in) throws IOException{
		diceInfoBean.setDiceCanNum(_in.readInt());
		diceInfoBean.setDiceCurNum(_in.readInt());
		diceInfoBean.setDiceLevel(_in.readInt());
		diceInfoBean.setDiceMaxNum(_in.readInt());
	}

}
