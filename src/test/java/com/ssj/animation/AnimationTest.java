package com.ssj.animation;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.framework.load.Load;
import com.lorlevo.util.CanvasGraphics;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** /lib/group.bin: 走 = a.png 0 0 10 10, b.png -5 -5 20 20, a.png 0 0 10 10. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationTest {
	private AnimationGroupData data;

	@Before
	public void load() {
		Load.getInstance().clear();
		data = Load.getInstance().getAni("/lib/group.bin");
	}

	@Test
	public void playsToItsEndAndResets() {
		assertSame(data, Load.getInstance().getAni("/lib/group.bin"));
		assertEquals(-1, data.getAnimationIndex("无"));
		assertEquals(-1, Load.getInstance().getAni("/lib/none.bin").getAnimationIndex("走"));
		Animation a = new Animation(data.getAnimationIndex("走"), data, null);
		assertFalse(a.play());
		assertEquals(-5, a.getAniLeft(0));
		assertEquals(20, a.getAniWidth(0));
		assertFalse(a.play());
		assertTrue(a.play());
		assertEquals(10, a.getAniWidth(0));
		a.reset();
		assertEquals(0, a.getAniLeft(0));
		a.setFrameAniIndex(9);
		assertTrue(a.play());
		assertEquals(20, a.getHeight(1));
		assertArrayEquals(new String[] { "a.png", "b.png" }, a.getImageList());
		Animation none = new Animation(-1, data, null);
		assertEquals(0, none.getAniWidth(0) + none.getImageList().length);
	}

	@Test
	public void paintsImageElsePlaceholderBox() {
		Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		CanvasGraphics g = new CanvasGraphics(new Canvas(bmp));
		Hashtable images = new Hashtable();
		Image red = Load.getInstance().getImage("/lib/red.png", null); // a 2x2 red PNG
		assertEquals(2, red.getWidth());
		images.put("a.png", red);
		assertEquals(16, Load.getInstance().getImage("/lib/none.png", null).getWidth());
		Animation a = new Animation(data.getAnimationIndex("走"), data, images);
		a.paint(g, 10, 10, 0);
		assertEquals(0xFFFF0000, bmp.getPixel(11, 11));
		assertEquals(0, bmp.getPixel(12, 12));
		a.play();
		a.paint(g, 50, 50, 0); // b.png is not in the table: a box 45..64
		assertNotEquals(0, bmp.getPixel(45, 45));
		assertNotEquals(0, bmp.getPixel(64, 64));
		assertEquals(0, bmp.getPixel(65, 65));
	}
}
