// Stand-in for the maker's UI component library: a screen's components read from a layout file
// (the original used a binary format made by its editor; this one is plain text).
//
// Layout file: UTF-8 text, one component a line; blank lines and lines starting with '#' are
// skipped. Fields are separated by blanks (so labels hold none):
//   type label x y width height [extras] [@parent]
// The box is absolute in the layout's 800x480 space, also for nested components. "@parent" nests
// the component in the one labelled parent, given on an earlier line (children draw over their
// parent and are touched first). Later components draw over earlier ones. Types and extras:
//   panel  行       0   0   300 60                  (Component: a plain box, groups others)
//   button 关闭     740 10  50  40                  (ButtonComponent)
//   icon   图标_1   40  55  90  76                  (ButtonComponent without the label's word)
//   text   名称     10  10  150 30  @行              (TextComponent)
//   field  奖励内容 100 300 300 100                 (TextFieldComponent: wrapped lines)
//   clip   推荐     250 5   40  40  recommend.png @行 (ClipComponent; the image name, a file
//                                                     under GameMIDlet.getPngPath(), is optional)
//   tab    标签     0   0   800 480                 (TabComponent: headers along the top)
//   grid   网格     40  80  720 360 4 3              (GridComponent: columns, then rows)
//   list   列表     40  80  720 360                 (ListComponent; also any other type)
package com.lzlm.component;

import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Scanner;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class UI {
	/** Text size of the placeholder font when no font buffer (an android.graphics.Paint) is given. */
	private static final float TEXT_SIZE = 18;

	final Hashtable images;
	final Paint font;
	private final Vector topLevel = new Vector();
	private final Hashtable byLabel = new Hashtable();
	private final Vector imageNames = new Vector();

	/**
	 * Reads the layout at path (a class path resource). images is the table clips find their
	 * images in; fontBuffer, a Paint, measures text. IOException when the file is missing.
	 */
	public UI(String path, Hashtable images, Object fontBuffer) throws IOException {
		this.images = images == null ? new Hashtable() : images;
		if (fontBuffer instanceof Paint) {
			font = (Paint) fontBuffer;
		} else {
			font = new Paint(Paint.ANTI_ALIAS_FLAG);
			font.setTextSize(TEXT_SIZE);
		}
		InputStream in = UI.class.getResourceAsStream(path);
		if (in == null) {
			throw new IOException("layout not found: " + path);
		}
		String[] lines = new Scanner(in, "UTF-8").useDelimiter("\\A").next().split("\n");
		in.close();
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.length() > 0 && !line.startsWith("#")) {
				add(line.split("\\s+"));
			}
		}
	}

	private void add(String[] t) {
		int n = t.length;
		Component parent = null;
		if (t[n - 1].startsWith("@")) {
			parent = (Component) byLabel.get(t[n - 1].substring(1));
			n--;
		}
		String type = t[0];
		String label = t[1];
		int x = Integer.parseInt(t[2]);
		int y = Integer.parseInt(t[3]);
		int w = Integer.parseInt(t[4]);
		int h = Integer.parseInt(t[5]);
		Component c;
		if (type.equals("panel")) {
			c = new Component(this, label, x, y, w, h);
		} else if (type.equals("button") || type.equals("icon")) {
			c = new ButtonComponent(this, label, x, y, w, h, type.equals("button"));
		} else if (type.equals("text")) {
			c = new TextComponent(this, label, x, y, w, h);
		} else if (type.equals("field")) {
			c = new TextFieldComponent(this, label, x, y, w, h);
		} else if (type.equals("clip")) {
			String image = n > 6 ? t[6] : null;
			if (image != null && !imageNames.contains(image)) {
				imageNames.addElement(image);
			}
			c = new ClipComponent(this, label, x, y, w, h, image);
		} else if (type.equals("tab")) {
			c = new TabComponent(this, label, x, y, w, h);
		} else if (type.equals("grid")) {
			c = new GridComponent(this, label, x, y, w, h, Integer.parseInt(t[6]), Integer.parseInt(t[7]));
		} else {
			c = new ListComponent(this, label, x, y, w, h);
		}
		(parent == null ? topLevel : parent.children).addElement(c);
		byLabel.put(label, c);
	}

	/** The component with this label (the last one when labels repeat), or null. */
	public Component getComponent(String label) {
		return (Component) byLabel.get(label);
	}

	public void paint(Graphics g) {
		for (int i = 0; i < topLevel.size(); i++) {
			((Component) topLevel.elementAt(i)).paint(g, 0, 0);
		}
	}

	/** The topmost visible component or selection (Grid, Row, Tab) at (x, y), or null. */
	public Object getTouchOn(int x, int y) {
		for (int i = topLevel.size() - 1; i >= 0; i--) {
			Object o = ((Component) topLevel.elementAt(i)).getTouchOn(0, 0, x, y);
			if (o != null) {
				return o;
			}
		}
		return null;
	}

	public void update() {
		for (int i = 0; i < topLevel.size(); i++) {
			((Component) topLevel.elementAt(i)).update();
		}
	}

	/** Names of the images the layout's clips show (may be empty). */
	public String[] getImageNames() {
		String[] names = new String[imageNames.size()];
		imageNames.copyInto(names);
		return names;
	}
}
