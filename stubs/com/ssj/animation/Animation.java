// Stand-in for the maker's animation library: one animation of an AnimationGroupData, played a
// frame at a time. A frame draws its image from the image table (name -> Image) at its box, or a
// solid rectangle of the box while the image is not in the table. The trans argument is the
// drawing transform; the callers only pass 0 (untransformed), which is all this draws.
package com.ssj.animation;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Animation {
	private final String[] frameImages;
	private final int[][] frameBoxes;
	private final Hashtable images;
	private int frame;

	/** index -1 (an unknown name) gives an animation without frames: it paints nothing, sizes 0. */
	public Animation(int index, AnimationGroupData data, Hashtable images) {
		this.frameImages = data == null ? new String[0] : data.getFrameImages(index);
		this.frameBoxes = data == null ? new int[0][] : data.getFrameBoxes(index);
		this.images = images;
	}

	public void paint(Graphics g, int x, int y, int trans) {
		paint(g, x, y, trans, images);
	}

	public void paint(Graphics g, int x, int y, int trans, Hashtable images) {
		if (frame >= frameBoxes.length) {
			return;
		}
		int[] box = frameBoxes[frame];
		Object image = images == null ? null : images.get(frameImages[frame]);
		if (image instanceof Image) {
			g.drawImage((Image) image, x + box[0], y + box[1], Graphics.TOP | Graphics.LEFT);
		} else {
			g.setColor(frameImages[frame].hashCode() & 0x7F7F7F | 0x404040);
			g.fillRect(x + box[0], y + box[1], box[2], box[3]);
		}
	}

	/** Advances one frame; true when the last frame was already showing (it then stays there). */
	public boolean play() {
		if (frame + 1 >= frameBoxes.length) {
			return true;
		}
		frame++;
		return false;
	}

	public void reset() {
		frame = 0;
	}

	/** Shows the given frame, kept within the animation's frames. */
	public void setFrameAniIndex(int index) {
		frame = Math.max(0, Math.min(index, frameBoxes.length - 1));
	}

	public int getAniLeft(int trans) {
		return getLeft(frame);
	}

	public int getAniTop(int trans) {
		return getTop(frame);
	}

	public int getAniWidth(int trans) {
		return getWidth(frame);
	}

	public int getAniHeight(int trans) {
		return getHeight(frame);
	}

	public int getLeft(int frame) {
		return box(frame, 0);
	}

	public int getTop(int frame) {
		return box(frame, 1);
	}

	public int getWidth(int frame) {
		return box(frame, 2);
	}

	public int getHeight(int frame) {
		return box(frame, 3);
	}

	/** Names of the images the frames draw, each once. */
	public String[] getImageList() {
		Vector names = new Vector();
		for (int i = 0; i < frameImages.length; i++) {
			if (!names.contains(frameImages[i])) {
				names.addElement(frameImages[i]);
			}
		}
		String[] list = new String[names.size()];
		names.copyInto(list);
		return list;
	}

	private int box(int frame, int field) {
		return frame >= 0 && frame < frameBoxes.length ? frameBoxes[frame][field] : 0;
	}
}
