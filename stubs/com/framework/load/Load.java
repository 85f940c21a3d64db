// Stand-in for the maker's loading library: images and animation groups read from the class path
// (the original also downloaded missing ones), cached per path until clear().
package com.framework.load;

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

	/** The animation group at path. */
	public AnimationGroupData getAni(String path) {
		AnimationGroupData data = (AnimationGroupData) anis.get(path);
		if (data == null) {
			InputStream in = Load.class.getResourceAsStream(path);
			data = new AnimationGroupData(in);
			close(in);
			anis.put(path, data);
		}
		return data;
	}

	/** The PNG at path as a BitmapImage. */
	public Image getImage(String path, DownloadListener listener) {
		Image image = (Image) images.get(path);
		if (image == null) {
			InputStream in = Load.class.getResourceAsStream(path);
			image = new BitmapImage(BitmapFactory.decodeStream(in));
			close(in);
			images.put(path, image);
		}
		return image;
	}

	public void clear() {
		images.clear();
		anis.clear();
	}

	private static void close(InputStream in) {
		try {
			in.close();
		} catch (IOException e) {
		}
	}
}
