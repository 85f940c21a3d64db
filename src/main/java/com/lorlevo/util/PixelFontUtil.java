package com.lorlevo.util;

import android.graphics.Paint;

/**
 * The game's font: 18 px antialiased text (the system typeface, so Chinese shows). The buffer goes
 * to every UI as its font, which the components measure text with; CanvasGraphics draws and
 * measures with the same settings.
 */
public class PixelFontUtil {
	private static final float TEXT_SIZE = 18;
	private static Paint buffer;

	/** The shared font, an android.graphics.Paint (the third argument of new UI). */
	public static synchronized Object getBuffer() {
		if (buffer == null) {
			buffer = newFont();
		}
		return buffer;
	}

	static Paint newFont() {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(TEXT_SIZE);
		return paint;
	}
}
