package com.lorlevo.quest.object;

import com.util.text.TextUtil;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The award message: the entries of the last award, one a line in a box. After clearOffset the box
 * holds still for HOLD painted frames, then scrolls up and is gone once the offset reaches END.
 */
public class AwardMessageUtil {

	private static final int HOLD = 60;
	private static final int END = 80;
	private static final int STEP = 4;
	private static final int WIDTH = 300;
	private static final int LINE_HEIGHT = 26;

	private String[] lines = new String[0];
	private int offset = END;

	/**
	 * Starts with no message. The box is drawn with plain shapes, so nothing is put in the image
	 * table.
	 */
	public void init(Hashtable images) {
		lines = new String[0];
		offset = END;
	}

	/** The entries joined by "$"; empty entries are left out. */
	public void setText(String text) {
		String[] pieces = TextUtil.split(text, "$");
		Vector kept = new Vector();
		for (int i = 0; i < pieces.length; i++) {
			if (pieces[i].length() > 0) {
				kept.addElement(pieces[i]);
			}
		}
		lines = new String[kept.size()];
		kept.copyInto(lines);
	}

	/** Shows the message again from the start. */
	public void clearOffset() {
		offset = 0;
	}

	/** Draws the box centred on (centerX, centerY) and advances the offset by one frame. */
	public void paint(Graphics g, int centerX, int centerY) {
		if (offset >= END || lines.length == 0) {
			return;
		}
		int height = lines.length * LINE_HEIGHT + 16;
		int x = centerX - WIDTH / 2;
		int y = centerY - height / 2 - Math.max(0, offset - HOLD) * STEP;
		g.setColor(0x302010);
		g.fillRect(x, y, WIDTH, height);
		g.setColor(0xE0B040);
		g.drawRect(x, y, WIDTH - 1, height - 1);
		g.setColor(0xFFFFFF);
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], centerX, y + 8 + i * LINE_HEIGHT, Graphics.TOP | Graphics.HCENTER);
		}
		offset++;
	}
}
