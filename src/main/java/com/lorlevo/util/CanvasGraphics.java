package com.lorlevo.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * MIDP Graphics drawing on an Android Canvas, so the J2ME-style screens draw on Android. Overrides
 * every Graphics method the program calls (the served base class only prints "Must be implemented
 * in DisplayGraphics"); setColor(r, g, b), translate and getTranslateX/Y of the base work as they
 * are. Shapes are drawn without antialiasing, pixel for pixel as MIDP says; text uses
 * PixelFontUtil's font. Images must be BitmapImages; others are skipped. The clip is kept in
 * canvas coordinates and applied with one canvas save, undone when the clip is the whole canvas
 * again.
 */
public class CanvasGraphics extends Graphics {
	private final Canvas canvas;
	private final Paint fill = new Paint();
	private final Paint text = PixelFontUtil.newFont();
	private final Paint bitmapPaint = new Paint();
	private final int baseSaveCount;
	private int color;
	private int clipX;
	private int clipY;
	private int clipWidth;
	private int clipHeight;

	public CanvasGraphics(Canvas canvas) {
		this.canvas = canvas;
		fill.setStyle(Paint.Style.FILL);
		baseSaveCount = canvas.getSaveCount();
		clipWidth = canvas.getWidth();
		clipHeight = canvas.getHeight();
		setColor(0);
	}

	public void setColor(int rgb) {
		color = rgb & 0xFFFFFF;
		int argb = 0xFF000000 | color;
		fill.setColor(argb);
		text.setColor(argb);
	}

	public int getColor() {
		return color;
	}

	public void fillRect(int x, int y, int width, int height) {
		if (width > 0 && height > 0) {
			int ax = x + getTranslateX();
			int ay = y + getTranslateY();
			canvas.drawRect(ax, ay, ax + width, ay + height, fill);
		}
	}

	/** The outline covers width + 1 by height + 1 pixels. */
	public void drawRect(int x, int y, int width, int height) {
		if (width >= 0 && height >= 0) {
			fillRect(x, y, width + 1, 1);
			fillRect(x, y + height, width + 1, 1);
			fillRect(x, y, 1, height + 1);
			fillRect(x + width, y, 1, height + 1);
		}
	}

	/** Anchors: LEFT, HCENTER, RIGHT with TOP, BASELINE, BOTTOM (VCENTER centres too); 0 is TOP|LEFT. */
	public void drawString(String str, int x, int y, int anchor) {
		if (str == null) {
			return;
		}
		if (anchor == 0) {
			anchor = TOP | LEFT;
		}
		float width = text.measureText(str);
		float left = (anchor & HCENTER) != 0 ? x - width / 2 : (anchor & RIGHT) != 0 ? x - width : x;
		Paint.FontMetricsInt m = text.getFontMetricsInt();
		int baseline = (anchor & BASELINE) != 0 ? y
				: (anchor & BOTTOM) != 0 ? y - m.descent
				: (anchor & VCENTER) != 0 ? y - (m.ascent + m.descent) / 2
				: y - m.ascent;
		canvas.drawText(str, left + getTranslateX(), baseline + getTranslateY(), text);
	}

	/** Anchors: LEFT, HCENTER, RIGHT with TOP, VCENTER, BOTTOM; 0 is TOP|LEFT. */
	public void drawImage(Image img, int x, int y, int anchor) {
		if (img instanceof BitmapImage) {
			Bitmap bitmap = ((BitmapImage) img).getBitmap();
			canvas.drawBitmap(bitmap, anchorX(x, bitmap.getWidth(), anchor) + getTranslateX(),
					anchorY(y, bitmap.getHeight(), anchor) + getTranslateY(), bitmapPaint);
		}
	}

	public void setClip(int x, int y, int width, int height) {
		clipX = x + getTranslateX();
		clipY = y + getTranslateY();
		clipWidth = Math.max(0, width);
		clipHeight = Math.max(0, height);
		canvas.restoreToCount(baseSaveCount);
		if (clipX > 0 || clipY > 0 || clipX + clipWidth < canvas.getWidth() || clipY + clipHeight < canvas.getHeight()) {
			canvas.save();
			canvas.clipRect(clipX, clipY, clipX + clipWidth, clipY + clipHeight);
		}
	}

	/** Narrows the clip to its overlap with the rectangle. */
	public void clipRect(int x, int y, int width, int height) {
		int ax = x + getTranslateX();
		int ay = y + getTranslateY();
		int left = Math.max(clipX, ax);
		int top = Math.max(clipY, ay);
		int right = Math.min(clipX + clipWidth, ax + width);
		int bottom = Math.min(clipY + clipHeight, ay + height);
		setClip(left - getTranslateX(), top - getTranslateY(), right - left, bottom - top);
	}

	public int getClipX() {
		return clipX - getTranslateX();
	}

	public int getClipY() {
		return clipY - getTranslateY();
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	private static int anchorX(int x, int width, int anchor) {
		return (anchor & HCENTER) != 0 ? x - width / 2 : (anchor & RIGHT) != 0 ? x - width : x;
	}

	private static int anchorY(int y, int height, int anchor) {
		return (anchor & VCENTER) != 0 ? y - height / 2 : (anchor & BOTTOM) != 0 ? y - height : y;
	}
}
