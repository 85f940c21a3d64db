/*
 * Wraps an Animation with a board position and the DiceCellBean of the cell it stands for. Size,
 * offset and paint calls all pass the shared static trans value as the transform argument. update
 * advances the animation one step and resets it whenever play() returns true, so calling it once
 * per frame keeps the animation repeating.
 */
package com.lorlevo.dice.object;

import com.common.valueObject.DiceCellBean;
import com.lorlevo.util.LoadUtil;
import com.ssj.animation.Animation;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public class DiceWeiShou {
	/**
	 * Static, so one value is shared by every instance.
	 */
	protected static int trans = 0;
	/** 动画数据 **/
	private Animation ani;
	public DiceCellBean getData() {
		return data;
	}
	public void setData(DiceCellBean data) {
		this.data = data;
	}

	/** x坐标 **/
	private int X = 0;
	/** y坐标 **/
	private int Y = 0;
	/** 骰子内容 **/
	private DiceCellBean data ;
	
	
	public int getX() {
		return X;
	}
	
	public int getY() {
		return Y;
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
	 * @param b 格子数据 
	 */
	public DiceWeiShou(Animation ani,DiceCellBean b) {
		// The cell data is kept as given and can be swapped later through setData.
		this.ani=ani;
		this.data=b;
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
	 * Call once per frame; a null animation is skipped.
	 */
	public void update() {
		if (ani != null) {
			if (ani.play()) {
				ani.reset();
			}
		}
	}
}
