// Stand-in for the maker's animation library: a group of named frame animations read from a text
// group file (the original used a binary format; this one is written for the placeholder art).
//
// Group file: UTF-8 text, one animation a line; blank lines and lines starting with '#' are
// skipped. Fields are separated by blanks (so names hold none): the animation's name, then for
// each frame the image name (a file under GameMIDlet.getPngPath()) and the frame's box, left top
// width height, relative to the point the animation is painted at. Examples:
//   道具默认 item_default.png 0 0 40 40
//   骰子 dice_1.png 0 0 60 60 dice_2.png 0 0 60 60 dice_3.png 0 0 60 60
package com.ssj.animation;

import java.io.InputStream;
import java.util.Scanner;
import java.util.Vector;

public class AnimationGroupData {
	private static final int FRAME_FIELDS = 5;

	private final Vector names = new Vector();
	/** Per animation: String[] image names of its frames. */
	private final Vector images = new Vector();
	/** Per animation: int[frame][4] boxes (left, top, width, height). */
	private final Vector boxes = new Vector();

	public AnimationGroupData(InputStream in) {
		String[] lines = new Scanner(in, "UTF-8").useDelimiter("\\A").next().split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] t = line.split("\\s+");
			int frames = (t.length - 1) / FRAME_FIELDS;
			String[] img = new String[frames];
			int[][] box = new int[frames][4];
			for (int f = 0; f < frames; f++) {
				int p = 1 + f * FRAME_FIELDS;
				img[f] = t[p];
				for (int k = 0; k < 4; k++) {
					box[f][k] = Integer.parseInt(t[p + 1 + k]);
				}
			}
			names.addElement(t[0]);
			images.addElement(img);
			boxes.addElement(box);
		}
	}

	/** Index of the animation with this name, -1 when the group has none. */
	public int getAnimationIndex(String name) {
		return names.indexOf(name);
	}

	String[] getFrameImages(int index) {
		return index >= 0 && index < images.size() ? (String[]) images.elementAt(index) : new String[0];
	}

	int[][] getFrameBoxes(int index) {
		return index >= 0 && index < boxes.size() ? (int[][]) boxes.elementAt(index) : new int[0][];
	}
}
