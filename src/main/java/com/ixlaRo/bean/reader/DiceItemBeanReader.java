/*
 * Fills a DiceItemBean from a binary stream in a fixed order: copper, exp, food and gold ints, an
 * optional hero string, silver, then optional equip and item arrays. Each array has a presence
 * flag and a count, and every slot has its own flag; the key-value and player-item readers decode
 * the slots.
 */
package com.ixlaRo.bean.reader;

import com.common.valueObject.DiceItemBean;
import com.common.valueObject.KeyValueBean;
import com.common.valueObject.PlayerItem;

import java.io.DataInputStream;
import java.io.IOException;

public class DiceItemBeanReader {

	public static final void read(DiceItemBean diceItemBean,DataInputStream _in) throws IOException{
		diceItemBean.setCopper(_in.readInt());
		diceItemBean.setExp(_in.readInt());
		diceItemBean.setFood(_in.readInt());
		diceItemBean.setGold(_in.readInt());
		if(_in.readBoolean()){
			diceItemBean.setHero(_in.readUTF());
		}
		diceItemBean.setSilver(_in.readInt());
		if(_in.readBoolean()){
			KeyValueBean[] keyValueBeans = new KeyValueBean[readCount(_in)];
			for(int i=0;i<keyValueBeans.length;i++){
				// A false flag leaves this slot null in the array that is stored on the bean.
				if(_in.readBoolean()){
					keyValueBeans[i] = new KeyValueBean();
					KeyValueBeanReader.read(keyValueBeans[i],_in);
				}
			}
			diceItemBean.setEquips(keyValueBeans);
		}
		if(_in.readBoolean()){
			PlayerItem[] playerItems = new PlayerItem[readCount(_in)];
			for(int i=0;i<playerItems.length;i++){
				if(_in.readBoolean()){
					playerItems[i] = new PlayerItem();
					PlayerItemReader.read(playerItems[i],_in);
				}
			}
			diceItemBean.setItems(playerItems);
		}
	}

	private static int readCount(DataInputStream _in) throws IOException {
		int count = _in.readInt();
		// Each slot needs at least its one-byte flag, so a count above the bytes the stream
		// reports as available is rejected before allocating, along with any negative count.
		if (count < 0 || count > _in.available()) {
			throw new IOException("Invalid element count: " + count);
		}
		return count;
	}

}
