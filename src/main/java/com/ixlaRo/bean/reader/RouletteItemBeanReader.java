/*
 * Fills a RouletteItemBean from a binary stream: an optional PlayerItem behind a presence flag,
 * then position, index, pay-sum, good-item flag and chance in that fixed order.
 */
package com.ixlaRo.bean.reader;

import com.common.valueObject.PlayerItem;
import com.common.valueObject.RouletteItemBean;

import java.io.DataInputStream;
import java.io.IOException;

public class RouletteItemBeanReader {

	public static final void read(RouletteItemBean rouletteItemBean,DataInputStream _in) throws IOException{
		if(_in.readBoolean()){
			PlayerItem playerItem = new PlayerItem();
			PlayerItemReader.read(playerItem,_in);
			rouletteItemBean.setItem(playerItem);
		}
		rouletteItemBean.setPosition(_in.readInt());
		rouletteItemBean.setIndex(_in.readInt());
		rouletteItemBean.setPaySumAbleGot(_in.readInt());
		rouletteItemBean.setGoodItem(_in.readBoolean());
		rouletteItemBean.setChance(_in.readInt());
	}

}
