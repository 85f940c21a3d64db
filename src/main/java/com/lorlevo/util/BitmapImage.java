package com.lorlevo.util;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Image;

/**
 * A MIDP Image holding an Android Bitmap, which CanvasGraphics draws. Load.getImage makes them from
 * the PNGs on the class path.
 */
public class BitmapImage extends Image {
	private final Bitmap bitmap;

	public BitmapImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
