// Stand-in for the maker's loading library: images and animation groups read from the class path
// (the original also downloaded missing ones), cached per path until clear().
package com.framework.load;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorlevo.util.BitmapImage;
import com.ssj.animation.AnimationGroupData;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class Load {
	private static Load instance;

	private final Hashtable images = new Hashtable();
	private final Hashtable anis = new Hashtable();

	public static synchronized Load getInstance() {
		if (instance == null) {
			instance = new Load();
		}
		return instance;
	}

	/**
	 * The animation group at path. A missing or unreadable file gives an empty group (every name
	 * -1) so screens still open.
	 */
	public AnimationGroupData getAni(String path) {
		AnimationGroupData data = (AnimationGroupData) anis.get(path);
		if (data == null) {
			InputStream in = Load.class.getResourceAsStream(path);
			try {
				if (in == null) {
					throw new IOException("missing " + path);
				}
				data = new AnimationGroupData(in);
			} catch (IOException e) {
				System.out.println("Load.getAni: " + e.getMessage());
				data = new AnimationGroupData();
			} finally {
				close(in);
			}
			anis.put(path, data);
		}
		return data;
	}

	/**
	 * The PNG at path as a BitmapImage; never null: a missing or undecodable file gives a small
	 * solid placeholder whose colour comes from the path.
	 */
	public Image getImage(String path, DownloadListener listener) {
		Image image = (Image) images.get(path);
		if (image == null) {
			InputStream in = Load.class.getResourceAsStream(path);
			Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
			close(in);
			if (bitmap == null) {
				System.out.println("Load.getImage: placeholder for " + path);
				bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(0xFF000000 | (path.hashCode() & 0x7F7F7F) | 0x404040);
			}
			image = new BitmapImage(bitmap);
			images.put(path, image);
		}
		return image;
	}

	public void clear() {
		images.clear();
		anis.clear();
	}

	private static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
