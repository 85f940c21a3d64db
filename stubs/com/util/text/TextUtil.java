// Stand-in for the maker's text utility: plain (non-regular-expression) split and replace, as
// J2ME lacked them.
package com.util.text;

import java.util.Vector;

public class TextUtil {
	/**
	 * Pieces of text between each occurrence of separator, empty pieces kept ("a,,b" gives "a",
	 * "", "b"; "" gives one empty piece). A null text gives no pieces; a null or empty separator
	 * gives the whole text.
	 */
	public static String[] split(String text, String separator) {
		if (text == null) {
			return new String[0];
		}
		if (separator == null || separator.length() == 0) {
			return new String[] { text };
		}
		Vector pieces = new Vector();
		int from = 0;
		for (int at; (at = text.indexOf(separator, from)) >= 0; from = at + separator.length()) {
			pieces.addElement(text.substring(from, at));
		}
		pieces.addElement(text.substring(from));
		String[] result = new String[pieces.size()];
		pieces.copyInto(result);
		return result;
	}

	/**
	 * text with every occurrence of from replaced by to, left to right, not re-scanning the
	 * inserted text. A null text stays null; a null or empty from changes nothing; a null to
	 * removes.
	 */
	public static String replace(String text, String from, String to) {
		if (text == null || from == null || from.length() == 0) {
			return text;
		}
		StringBuffer sb = new StringBuffer();
		int start = 0;
		for (int at; (at = text.indexOf(from, start)) >= 0; start = at + from.length()) {
			sb.append(text.substring(start, at)).append(to == null ? "" : to);
		}
		return sb.append(text.substring(start)).toString();
	}
}
