/*
 * Wraps an Animation with a board position, an index and a visibility flag. Size, offset and paint
 * calls all pass the shared static trans value as the transform argument. update advances the
 * animation one step and resets it whenever play() returns true, so calling it once per frame
 * keeps the animation repeating.
 */
package com.lorlevo.dice.object;

import com.lorlevo.util.LoadUtil;
import com.ssj.animation.Animation;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public class DiceShou {
	/**
	 * Shared by every instance, so changing it changes the transform used by all DiceShou objects
	 * at once.
	 */
	protected static int trans = 0;
	/** 动画数据 **/
	private Animation ani;
	/** x坐标 **/
	private int X = 0;
	/** y坐标 **/
	private int Y = 0;
	/** 索引值 **/
	private int index = 0;
	/** 是否显示 **/
	private boolean show = true;
	public int getX() {
		return X;
	}
	public boolean isShow() {
		return show;
	}
	public void setShow(boolean show) {
		this.show = show;
	}
	public int getY() {
		return Y;
	}
	public int getIndex() {
		return index;
	}
	public void setX(int x) {
		this.X = x;
	}
	public void setY(int y) {
		this.Y = y;
	}
	
	/**
	 * 动画
	 * @param ani 动画
	 * @param index 索引值 
	 */
	public DiceShou(Animation ani,int index) {
		// Position starts at (0, 0) until setX/setY are called.
		this.ani=ani;
		this.index=index;
	}
	
	/**
	 * 加载图片
	 * @param images 图片集合
	 */
	public void loadResources(Hashtable images) {
		LoadUtil.loadAnimationResources(ani, images);
	}
	/**
	 * 获得动画高
	 * @return
	 */
	public int getHeight() {
		return ani.getAniHeight(trans);
	}
	/**
	 * 获得动画左边
	 * @return
	 */
	public int getLeft() {
		return ani.getAniLeft(trans);
	}
	/**
	 * 获得动画上面
	 * @return
	 */
	public int getTop() {
		return ani.getAniTop(trans);
	}
	/**
	 * 获得动画宽
	 * @return
	 */
	public int getWidth() {
		return ani.getAniWidth(trans);
	}
	
	public void paint(Graphics g, int sX, int sY) {
		if (ani != null) {
			ani.paint(g, sX, sY, trans);
		}
	}

	/**
	 * Call once per frame; does nothing when no animation was given.
	 */
	public void update() {
		if (ani != null) {
			if (ani.play()) {
				ani.reset();
			}
		}
	}
}
