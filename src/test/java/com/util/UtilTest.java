package com.util;

import static org.junit.Assert.*;

import com.util.properties.Properties;
import com.util.text.TextUtil;

import java.io.IOException;

import org.junit.Test;

public class UtilTest {
	@Test
	public void propertiesReadKeysWithDotsAndChinese() throws IOException {
		Properties p = Properties.create("/lib/test.properties", "UTF-8");
		assertEquals("维护", p.getProperties("服务器状态.1"));
		assertEquals("a=b", p.getProperties("key"));
		assertEquals("一\n二", p.getProperties("说明"));
		assertNull(p.getProperties("# comment"));
		assertNull(p.getProperties("no equals line"));
		try {
			Properties.create("/lib/none.properties", "UTF-8");
			fail();
		} catch (IOException expected) {
		}
	}

	@Test
	public void splitAndReplaceEdgeCases() {
		assertArrayEquals(new String[] { "a", "", "b" }, TextUtil.split("a,,b", ","));
		assertArrayEquals(new String[] { "", "a", "" }, TextUtil.split(",a,", ","));
		assertArrayEquals(new String[] { "a", "b" }, TextUtil.split("a::b", "::"));
		assertArrayEquals(new String[] { "abc" }, TextUtil.split("abc", ","));
		assertArrayEquals(new String[] { "" }, TextUtil.split("", ","));
		assertEquals(0, TextUtil.split(null, ",").length);
		assertEquals("1+1", TextUtil.replace("${x}+${x}", "${x}", "1"));
		assertEquals("aaaaaa", TextUtil.replace("aaa", "a", "aa"));
		assertEquals("abc", TextUtil.replace("abc", "", "x"));
		assertEquals("ac", TextUtil.replace("abc", "b", null));
		assertNull(TextUtil.replace(null, "a", "b"));
	}
}
