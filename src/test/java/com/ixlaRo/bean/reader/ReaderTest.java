/*
 * Checks that the bean readers take their fields from a DataInputStream in one fixed order. `in`
 * turns a lambda of writes into a readable stream, and `str` writes a nullable string as a
 * presence boolean followed by writeUTF. Nested beans and arrays use the same flag-first pattern,
 * and arrays add an int count plus one flag per slot. Most tests read several beans back to back
 * from one stream and end by asserting available() is 0. A reader that took too many or too few
 * bytes would misalign the next bean or leave bytes behind.
 */
package com.ixlaRo.bean.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.common.valueObject.DiceCellBean;
import com.common.valueObject.DiceInfoBean;
import com.common.valueObject.DiceItemBean;
import com.common.valueObject.KeyValueBean;
import com.common.valueObject.PlayerItem;
import com.common.valueObject.RouletteItemBean;
import com.common.valueObject.TitleObjectBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

public class ReaderTest {

	/**
	 * Callback that fills a stream; it exists because its method may throw IOException, which
	 * java.util.function types do not allow.
	 */
	interface Writer {
		void write(DataOutputStream o) throws IOException;
	}

	/**
	 * Runs the writer against an in-memory buffer and returns a stream over exactly the bytes
	 * written, so available() reaching 0 means every written byte was consumed.
	 */
	private static DataInputStream in(Writer w) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		w.write(new DataOutputStream(b));
		return new DataInputStream(new ByteArrayInputStream(b.toByteArray()));
	}

	/**
	 * Nullable string encoding: null gives the single byte 0. "desc" gives 1, then the two-byte
	 * UTF length 0 4, then the four characters.
	 */
	private static void str(DataOutputStream o, String s) throws IOException {
		o.writeBoolean(s != null);
		if (s != null) {
			o.writeUTF(s);
		}
	}

	@Test
	public void smallBeansReadInStreamOrder() throws IOException {
		// One stream holds every bean below, so each read starts where the previous reader
		// stopped.
		DataInputStream s = in(o -> {
			str(o, "desc"); str(o, "icon");          // DiceCell
			str(o, null); str(o, "icon2");
			// DiceInfo order as asserted below: can, cur, level, max.
			o.writeInt(1); o.writeInt(2); o.writeInt(3); o.writeInt(4); // DiceInfo
			// TitleObject order: id, nullable name, type.
			o.writeInt(7); str(o, "王者"); o.writeInt(9);  // TitleObject
			str(o, "sword"); o.writeInt(3);          // KeyValue
			str(o, null); o.writeInt(5);
			str(o, "kuorongka"); o.writeInt(6);      // PlayerItem
			// A count of -1 is read back unchanged, so PlayerItem puts no range on its count.
			str(o, null); o.writeInt(-1);
		});
		DiceCellBean c = new DiceCellBean();
		DiceCellBeanReader.read(c, s);
		assertEquals("desc", c.getDesc());
		assertEquals("icon", c.getDiceIcon());
		c = new DiceCellBean();
		DiceCellBeanReader.read(c, s);
		assertNull(c.getDesc());
		assertEquals("icon2", c.getDiceIcon());
		DiceInfoBean d = new DiceInfoBean();
		DiceInfoBeanReader.read(d, s);
		assertEquals(1, d.getDiceCanNum());
		assertEquals(2, d.getDiceCurNum());
		assertEquals(3, d.getDiceLevel());
		assertEquals(4, d.getDiceMaxNum());
		TitleObjectBean t = new TitleObjectBean();
		TitleObjectBeanReader.read(t, s);
		assertEquals(7, t.getTitleId());
		assertEquals("王者", t.getTitleName());
		assertEquals(9, t.getTitleType());
		KeyValueBean kv = new KeyValueBean();
		KeyValueBeanReader.read(kv, s);
		assertEquals("sword", kv.getId());
		assertEquals(3, kv.getValue());
		kv = new KeyValueBean();
		KeyValueBeanReader.read(kv, s);
		assertNull(kv.getId());
		assertEquals(5, kv.getValue());
		PlayerItem p = new PlayerItem();
		PlayerItemReader.read(p, s);
		assertEquals("kuorongka", p.getItemId());
		assertEquals(6, p.getCount());
		p = new PlayerItem();
		PlayerItemReader.read(p, s);
		assertNull(p.getItemId());
		assertEquals(-1, p.getCount());
		assertEquals(0, s.available());
	}

	@Test
	public void rouletteItemWithAndWithoutItem() throws IOException {
		// RouletteItem order: item presence flag, PlayerItem fields when present, then position,
		// index, paySumAbleGot, goodItem boolean and chance.
		DataInputStream s = in(o -> {
			o.writeBoolean(true); str(o, "coin"); o.writeInt(2);
			o.writeInt(3); o.writeInt(4); o.writeInt(5); o.writeBoolean(true); o.writeInt(6);
			// Second record: the false flag is followed directly by position, so no PlayerItem
			// bytes are read.
			o.writeBoolean(false);
			o.writeInt(1); o.writeInt(0); o.writeInt(0); o.writeBoolean(false); o.writeInt(8);
		});
		RouletteItemBean r = new RouletteItemBean();
		RouletteItemBeanReader.read(r, s);
		assertEquals("coin", r.getItem().getItemId());
		assertEquals(2, r.getItem().getCount());
		assertEquals(3, r.getPosition());
		assertEquals(4, r.getIndex());
		assertEquals(5, r.getPaySumAbleGot());
		assertTrue(r.isGoodItem());
		assertEquals(6, r.getChance());
		r = new RouletteItemBean();
		RouletteItemBeanReader.read(r, s);
		assertNull(r.getItem());
		assertEquals(1, r.getPosition());
		assertEquals(8, r.getChance());
		assertEquals(0, s.available());
	}

	@Test
	public void diceItemWithArraysAndNullSlots() throws IOException {
		// DiceItem order: copper, exp, food, gold, nullable hero, silver, then equips and items.
		// Each array is a presence flag, a count, and per slot a flag followed by the element's
		// fields.
		DataInputStream s = in(o -> {
			o.writeInt(10); o.writeInt(20); o.writeInt(30); o.writeInt(40);
			str(o, "关羽"); o.writeInt(50);
			// Equips present with two slots: slot 0 has a false flag and stays null, and slot 1
			// holds "e1" with 2.
			o.writeBoolean(true); o.writeInt(2);
			o.writeBoolean(false);
			o.writeBoolean(true); str(o, "e1"); o.writeInt(2);
			o.writeBoolean(true); o.writeInt(1);
			o.writeBoolean(true); str(o, "i1"); o.writeInt(3);
		});
		DiceItemBean b = new DiceItemBean();
		DiceItemBeanReader.read(b, s);
		assertEquals(10, b.getCopper());
		assertEquals(20, b.getExp());
		assertEquals(30, b.getFood());
		assertEquals(40, b.getGold());
		assertEquals("关羽", b.getHero());
		assertEquals(50, b.getSilver());
		assertEquals(2, b.getEquips().length);
		assertNull(b.getEquips()[0]);
		assertEquals("e1", b.getEquips()[1].getId());
		assertEquals(2, b.getEquips()[1].getValue());
		assertEquals(1, b.getItems().length);
		assertEquals("i1", b.getItems()[0].getItemId());
		assertEquals(3, b.getItems()[0].getCount());
		assertEquals(0, s.available());

		b = new DiceItemBean();
		// Both array flags false: the arrays stay null rather than becoming empty.
		DiceItemBeanReader.read(b, in(o -> {
			o.writeInt(0); o.writeInt(0); o.writeInt(0); o.writeInt(0);
			str(o, null); o.writeInt(0);
			o.writeBoolean(false); o.writeBoolean(false);
		}));
		assertNull(b.getHero());
		assertNull(b.getEquips());
		assertNull(b.getItems());
	}

	@Test
	public void diceItemRefusesBadCounts() throws IOException {
		// Each case is {array, count}. {1, -1} gives equips a negative count. {0, MAX_VALUE}
		// leaves equips absent and gives items a count far beyond the bytes that follow. Both must
		// end in IOException.
		int[][] cases = { { 1, -1 }, { 0, Integer.MAX_VALUE } };
		for (int[] c : cases) {
			DataInputStream s = in(o -> {
				o.writeInt(0); o.writeInt(0); o.writeInt(0); o.writeInt(0);
				str(o, null); o.writeInt(0);
				if (c[0] == 1) {
					o.writeBoolean(true); o.writeInt(c[1]);
				} else {
					o.writeBoolean(false); o.writeBoolean(true); o.writeInt(c[1]);
				}
				// One more byte follows the count, and the read must still fail.
				o.writeBoolean(false);
			});
			try {
				DiceItemBeanReader.read(new DiceItemBean(), s);
				// Reached only if the reader accepted the count; the message names it.
				fail("count " + c[1]);
			} catch (IOException expected) {
			}
		}
	}
}
