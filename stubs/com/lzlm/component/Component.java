// Stand-in for the maker's UI component library: a component read from a layout file (see UI),
// also the plain panel that groups others. Boxes are absolute in the layout's space; paint and
// touch take an offset that moves a component with all its children. Components paint as
// placeholders: a solid box (hidden ones not at all) whose colour tells focus apart, with text.
package com.lzlm.component;

import android.graphics.Paint;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Component {
	static final int BORDER = 0x8C9BAA;
	static final int BORDER_FOCUSED = 0xFFFFFF;
	static final int LIGHT_TEXT = 0xFFFFFF;
	static final int DARK_TEXT = 0x101010;
	private static final int PANEL = 0x2B3A4A;
	private static final int PANEL_FOCUSED = 0x4F7396;
	private static final int PAD = 4;

	final UI ui;
	private final String label;
	private int x;
	private final int y;
	private int width;
	private int height;
	final Vector children = new Vector();
	private boolean visiable = true;
	private boolean focused;

	Component(UI ui, String label, int x, int y, int width, int height) {
		this.ui = ui;
		this.label = label;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public String getLabel() {
		return label;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/** Stretches the component to width, its children in proportion (positions and widths). */
	public void setAllWidth(int width) {
		if (this.width > 0) {
			stretch(x, width, this.width);
		} else {
			this.width = width;
		}
	}

	private void stretch(int originX, int num, int den) {
		x = originX + (x - originX) * num / den;
		width = width * num / den;
		for (int i = 0; i < children.size(); i++) {
			((Component) children.elementAt(i)).stretch(originX, num, den);
		}
	}

	/** A hidden component is neither drawn nor touched, nor are its children. */
	public void setVisiable(boolean visiable) {
		this.visiable = visiable;
	}

	public boolean isVisiable() {
		return visiable;
	}

	/** Gives the component the focus. */
	public void getFocused() {
		focused = true;
	}

	public void loseFocused() {
		focused = false;
	}

	public boolean isFocused() {
		return focused;
	}

	/** Draws itself at (offX + getX(), offY + getY()), then its children with the same offset. */
	public void paint(Graphics g, int offX, int offY) {
		if (!visiable) {
			return;
		}
		paintSelf(g, offX + x, offY + y);
		for (int i = 0; i < children.size(); i++) {
			((Component) children.elementAt(i)).paint(g, offX, offY);
		}
	}

	void paintSelf(Graphics g, int x, int y) {
		box(g, x, y, focused ? PANEL_FOCUSED : PANEL);
	}

	/**
	 * What the point (x, y) touches with this component painted at the offset: the topmost visible
	 * child's answer, else this component's own (itself, or a selection for grids, lists and tabs),
	 * or null when the point is outside or the component hidden.
	 */
	public Object getTouchOn(int offX, int offY, int x, int y) {
		if (!visiable) {
			return null;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			Object o = ((Component) children.elementAt(i)).getTouchOn(offX, offY, x, y);
			if (o != null) {
				return o;
			}
		}
		int left = offX + this.x;
		int top = offY + this.y;
		if (x < left || y < top || x >= left + width || y >= top + height) {
			return null;
		}
		return touchSelf(left, top, x, y);
	}

	Object touchSelf(int left, int top, int x, int y) {
		return this;
	}

	/** Refreshes what the component shows; text is read from the models on every paint. */
	public void update() {
		for (int i = 0; i < children.size(); i++) {
			((Component) children.elementAt(i)).update();
		}
	}

	/** A solid box of fill with a border that is white when focused. */
	void box(Graphics g, int x, int y, int fill) {
		g.setColor(fill);
		g.fillRect(x, y, width, height);
		g.setColor(focused ? BORDER_FOCUSED : BORDER);
		g.drawRect(x, y, width - 1, height - 1);
	}

	int textWidth(String s) {
		return (int) Math.ceil(ui.font.measureText(s));
	}

	int lineHeight() {
		Paint.FontMetricsInt m = ui.font.getFontMetricsInt();
		return m.descent - m.ascent;
	}

	/**
	 * Draws text in the box, wrapped at its width and at '\n', centred vertically when it fits
	 * (else from the top; lines past the bottom are left out), centred horizontally or from the
	 * left. Chat markup is understood: "<name>text</name>" draws text without the tags, in a colour
	 * made from the tag name (the innermost tag wins); text outside tags is drawn in colour.
	 */
	void paintText(Graphics g, String text, int x, int y, int w, int h, int colour, boolean centre) {
		if (text == null || text.length() == 0) {
			return;
		}
		int[] colours = new int[text.length()];
		String shown = strip(text, colours, colour);
		Vector lines = wrap(shown, w);
		int lh = lineHeight();
		int total = lh * lines.size();
		int ty = total <= h ? y + (h - total) / 2 : y + 2;
		for (int l = 0; l < lines.size() && (l == 0 || ty + lh <= y + h); l++, ty += lh) {
			int[] line = (int[]) lines.elementAt(l);
			String s = shown.substring(line[0], line[1]);
			int px = centre ? x + (w - textWidth(s)) / 2 : x + PAD;
			// one drawString per run of one colour
			for (int a = line[0], b; a < line[1]; a = b) {
				for (b = a + 1; b < line[1] && colours[b] == colours[a]; b++) {
				}
				String run = shown.substring(a, b);
				g.setColor(colours[a]);
				g.drawString(run, px, ty, Graphics.TOP | Graphics.LEFT);
				px += textWidth(run);
			}
		}
	}

	/** The height the text needs in this component's width, tags left out, all its lines shown. */
	public int getTextHeight(String text) {
		return lineHeight() * wrap(strip(text, new int[text.length()], 0), width).size() + 2 * PAD;
	}

	/** Lines of shown wrapped at the width w and at '\n': each line is [start, end) of shown. */
	private Vector wrap(String shown, int w) {
		Vector lines = new Vector();
		int start = 0;
		int lineW = 0;
		for (int i = 0; i < shown.length(); i++) {
			char c = shown.charAt(i);
			if (c == '\n') {
				lines.addElement(new int[] { start, i });
				start = i + 1;
				lineW = 0;
				continue;
			}
			int cw = textWidth(String.valueOf(c));
			if (lineW + cw > w - 2 * PAD && i > start) {
				lines.addElement(new int[] { start, i });
				start = i;
				lineW = 0;
			}
			lineW += cw;
		}
		lines.addElement(new int[] { start, shown.length() });
		return lines;
	}

	/**
	 * The text without its tags; colours[i] is the colour of shown character i. A tag is "<name>"
	 * or "</name>" with no blank in the name. Anything else is plain text.
	 */
	static String strip(String text, int[] colours, int plain) {
		StringBuffer shown = new StringBuffer();
		Vector open = new Vector();
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			if (c == '<') {
				int gt = text.indexOf('>', i + 1);
				int lt = text.indexOf('<', i + 1);
				if (gt > i + 1 && (lt < 0 || gt < lt) && text.substring(i, gt).indexOf(' ') < 0) {
					String name = text.substring(i + 1, gt);
					if (name.startsWith("/")) {
						int at = open.lastIndexOf(name.substring(1));
						if (at >= 0) {
							open.setSize(at);
						}
					} else {
						open.addElement(name);
					}
					i = gt + 1;
					continue;
				}
			}
			colours[shown.length()] = open.isEmpty() ? plain : tagColour((String) open.lastElement());
			shown.append(c);
			i++;
		}
		return shown.toString();
	}

	/** A light, saturated colour made from the tag name (hue from its hash), readable on dark fills. */
	static int tagColour(String name) {
		int h = (name.hashCode() & 0x7FFFFFFF) % 360;
		int sector = h / 60;
		int f = (h % 60) * 255 / 60;
		int low = 110;
		int falling = 255 - (255 - low) * f / 255;
		int rising = low + (255 - low) * f / 255;
		int r, g, b;
		switch (sector) {
		case 0: r = 255; g = rising; b = low; break;
		case 1: r = falling; g = 255; b = low; break;
		case 2: r = low; g = 255; b = rising; break;
		case 3: r = low; g = falling; b = 255; break;
		case 4: r = rising; g = low; b = 255; break;
		default: r = 255; g = low; b = falling; break;
		}
		return (r << 16) | (g << 8) | b;
	}
}
