/*
 * Shows a sideways-scrolling map of ten dice stages over a background animation. init places one
 * DiceShou marker per stage at fixed map coordinates and shows a marker only for stages above
 * DiceManager's level. paint draws the background and the shown markers minus the camera offset. A
 * press hit-tests markers through getTouchOn1 and requests the dice list for a reachable stage,
 * and dragging scrolls the camera. A successful list response opens DiceMainView, and release
 * unregisters that handler.
 */
package com.lorlevo.dice.view;

import com.ixlaRo.EventHandlerManager;
import com.common.controller.dice.DiceListResponse;
import com.framework.load.Load;
import com.lorlevo.GameMIDlet;
import com.lorlevo.building.object.BuildingInfo;
import com.lorlevo.dice.object.DiceManager;
import com.lorlevo.dice.object.DiceShou;
import com.lorlevo.net.ClientEventHandler;
import com.lorlevo.util.LoadUtil;
import com.lorlevo.view.DefaultView;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.TextModel;
import com.ssj.animation.Animation;
import com.ssj.animation.AnimationGroupData;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public class DiceView extends DefaultView implements TextModel {
	private String LABEL_BUTTON_CLOSE = "关闭";
	private Animation bg;
	private DiceShou[] buildings;
	private AnimationGroupData data;
	/**
	 * Camera top-left corner in background coordinates.
	 */
	private int camX;
	private int camY;
	private int camWidth;
	private int camHeight;
	private DiceShou selection;
	private boolean pressed;
	private int pressedCamX;
	private int pressedCamY;
	private int pressedX;

	private int pressedY;

	public DiceView() {
		super("dice_view.bin");
	}

	@SuppressWarnings("unchecked")
	protected void init(UI ui, Hashtable images, int width, int height) {
		data = Load.getInstance().getAni(
				GameMIDlet.getGroupPath() + "building.bin");
		bg = new Animation(data.getAnimationIndex(BuildingInfo.getInstance()
				.getDiceBGAnimationName()), data, images);

		EventHandlerManager.getInstance().addHandler(handler);

		this.camWidth = width;
		this.camHeight = height;
		int num = 10;

		// Centres the background vertically: a 480-pixel background on a 320-pixel screen gives
		// camY 80.
		camY = (bg.getHeight(0) - camHeight) / 2;
		this.buildings = new DiceShou[num];

		int position[][] = { { 120, 200 }, { 260, 100 }, { 370, 270 },
				{ 480, 100 }, { 640, 170 }, { 800, 270 }, { 910, 100 },
				{ 1000, 180 }, { 1290, 270 }, { 1260, 100 } };

		int level = DiceManager.getInstance().getLevel();

		for (int i = 0; i < 10; i++) {
			Animation ani;

			ani = new Animation(
					data.getAnimationIndex(BuildingInfo.getInstance()
							.getDiceLock()), data, images);

			buildings[i] = new DiceShou(ani, i + 1);
			buildings[i].setX(position[i][0]);
			buildings[i].setY(position[i][1]);
			// unlocked levels hide the lock; the camera follows the highest unlocked one
			if (i + 1 <= level) {
				// With level 3 the last match is index 2, so camX = 370 - 100 = 270; with level 0
				// camX keeps its initial 0.
				camX = position[i][0] - 100;
				buildings[i].setShow(false);
			}else{
				buildings[i].setShow(true);
			}
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getScreenWidth(), getScreenHeight());
		bg.paint(g, -camX, -camY, 0);

		for (int i = 0; i < buildings.length; i++) {
			if (buildings[i] != null && buildings[i].isShow()) {
				int X = buildings[i].getX() - camX;
				int Y = buildings[i].getY() - camY;
				buildings[i].paint(g, X, Y);
			}
		}

		// Layout components are painted last, over the map.
		super.paint(g);
	}

	public void touchAction(Object obj) {
		if (obj instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) obj;
			if (button.getLabel() != null
					&& button.getLabel().equals(LABEL_BUTTON_CLOSE)) {
				getParent().removeView(this);
			}
		}
	}

	protected void loadResources() {
		for (int i = 0; i < this.buildings.length; i++) {
			this.buildings[i].loadResources(getImages());
		}
		LoadUtil.loadAnimationResources(this.bg, getImages());

		super.loadResources();
	}

	public String getText(TextComponent com) {
		return "";
	}

	private ClientEventHandler handler = new ClientEventHandler() {

		public void onDiceGetListRes(DiceListResponse res) {
			// Replaces the parent's current view with a DiceMainView only when the response is ok
			// and carries cells.
			if (res.get_ok() == 1 && res.getCells() != null) {

				getParent().removeView(getParent().getCurrentView());

				getParent().addView(new DiceMainView(res));

			}
		}
	};

	public Object getTouchOn1(int x, int y) {
		Object object = super.getTouchOn(x, y);

		if (object == null) {
			for (int i = 0; i < buildings.length; i++) {
				DiceShou building = buildings[i];
				int tempWidth = building.getWidth();
				int tempHeight = building.getHeight();
				// Offset of the touch from the marker box centre in map coordinates: camX 270,
				// touch x 150, marker X 370, left 0 and width 60 give 20, and |20| < 30 is a hit;
				// points on the box edge miss because the test is strict.
				int tempX = camX + x - building.getX() - building.getLeft()
						- tempWidth / 2;
				int tempY = camY + y - building.getY() - building.getTop()
						- tempHeight / 2;
				if (Math.abs(tempX) < tempWidth / 2
						&& Math.abs(tempY) < tempHeight / 2) {
					return building;
				}
			}
		} else {
			return object;
		}
		return null;
	}

	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);

		Object obj = getTouchOn1(x, y);

		// A press on a layout component neither changes the selection nor starts a drag.
		if (obj == null || obj instanceof DiceShou) {

			if (obj == null) {
				this.selection = null;
			} else {
				this.selection = (DiceShou) obj;
				int level = DiceManager.getInstance().getLevel();
				// Stage indices are 1-based; a stage above the level is selected but sends
				// nothing.
				if (selection.getIndex() <= level) {
					GameMIDlet.getGameNet().getFactory()
							.user_MBean_getDice(selection.getIndex());
				}
			}
			pressedX = x;
			pressedCamX = camX;
			pressed = true;
		}
	}

	/**
	 * Clamps to the background width: with width 1400 and camWidth 320, x = -10 gives 0 and x =
	 * 1200 gives 1080. A background narrower than the screen yields a negative camX that centres
	 * it.
	 */
	private void setCamX(int x) {
		int width = bg.getWidth(0);

		if (camWidth >= width) {
			camX = (width - camWidth) / 2;
		} else if (x < 0) {
			camX = 0;
		} else if (camWidth + x > width) {
			camX = width - camWidth;
		} else {
			camX = x;
		}
	}

	private void setCamY(int y) {
		int height = bg.getHeight(0);
		if (camHeight >= height) {
			camY = (height - camHeight) / 2;
		} else if (y < 0) {
			camY = 0;
		} else if (camHeight + y > height) {
			camY = height - camHeight;
		} else {
			camY = y;
		}
	}

	protected void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);

		if (pressed) {
			// Dragging left scrolls right: pressedCamX 270, pressedX 200 and x 150 give 320 before
			// clamping.
			int tempX = pressedCamX + (pressedX - x);
			setCamX(tempX);
		}
	}

	@Override
	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);

		if (pressed) {
			pressed = false;
		}
	}

	/**
	 * Pairs with the addHandler in init so the handler stops acting once the view is gone.
	 */
	protected void release() {
		super.release();
		
		EventHandlerManager.getInstance().removeHandler(handler);
	}
}
