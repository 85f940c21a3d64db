/*
 * Shows a horizontally scrollable dice board: init builds a chest icon for each cell whose icon
 * code is "1" to "3", places the marker at the server's current cell and binds the roll-count
 * label. A start press hides the button and asks the server for a roll. The response handler
 * stores the result and sets flags, and paint runs the rest frame by frame: about 30 frames of
 * dice shaking, then one cell step per interval until the rolled number is walked, then the award
 * text. paint also asks the server for a fresh count every 101 frames. Dragging on empty space
 * pans the camera.
 */
package com.lorlevo.dice.view;

import com.ixlaRo.EventHandlerManager;
import com.common.controller.dice.DiceBeanResponse;
import com.common.controller.dice.DiceListResponse;
import com.common.controller.dice.DiceResponse;
import com.common.valueObject.DiceCellBean;
import com.common.valueObject.DiceItemBean;
import com.common.valueObject.KeyValueBean;
import com.common.valueObject.PlayerItem;
import com.framework.load.Load;
import com.lorlevo.GameMIDlet;
import com.lorlevo.building.object.BuildingInfo;
import com.lorlevo.dice.object.DiceManager;
import com.lorlevo.dice.object.DiceWeiShou;
import com.lorlevo.equip.object.EquipManager;
import com.lorlevo.equip.object.EquipType;
import com.lorlevo.hero.object.HeroUpgradeDataManager;
import com.lorlevo.item.object.ItemType;
import com.lorlevo.item.object.ItemTypeManager;
import com.lorlevo.net.ClientEventHandler;
import com.lorlevo.quest.object.AwardMessageUtil;
import com.lorlevo.util.LoadUtil;
import com.lorlevo.view.DefaultView;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.TextModel;
import com.ssj.animation.Animation;
import com.ssj.animation.AnimationGroupData;
import com.util.properties.Properties;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * Also acts as the text model of the count label, supplying its text through getText.
 */
public class DiceMainView extends DefaultView implements TextModel {

	/**
	 * These strings are matched against component labels in touchAction and getText, so they must
	 * equal the labels used by the layout.
	 */
	private String LABEL_BUTTON_CLOSE = "关闭";
	private String LABEL_BUTTON_START = "开始";
	private String LABEL_EQUIP_NAME_BEFORE = "次数";
	private Animation bt;
	/** 动画组资源。 **/
	private AnimationGroupData data;
	/** 动画组资源。 **/
	private AnimationGroupData data1;
	/** 动画组资源。 **/
	private AnimationGroupData data2;
	/** 摄像机X坐标。 **/
	private int camX;
	/** 摄像机Y坐标。 **/
	private int camY;
	/** 摄像机宽度。 **/
	private int camWidth;
	/** 摄像机高度。 **/
	private int camHeight;
	/** 按下状态。 **/
	private boolean pressed;
	/** 按下时的X坐标。 **/
	private int pressedX;
	/** 按下时的Y坐标。 **/
	private int pressedY;
	/** 相机X坐标(按下状态时使用)。 **/
	private int pressedCamX;
	/** 相机Y坐标(按下状态时使用)。 **/
	private int pressedCamY;

	/**
	 * 存放组合动画资源。
	 */
	private Properties properties;

	/** 背景动画。 **/
	private Animation bg;
	private Animation dicebg;
	/** 格子图标。 **/
	private DiceWeiShou[] buildings;
	private Animation qs;
	private int qsX;
	private int qsY;

	private String equipNameBefore;
	private int canNum  = 0;
	private int maxNum  = 0;
	// 刷新间隔(帧数)
	private int RETIME = 100;
	// 刷新计时
	private int time = 0;
	// 骰子动画计时
	private int time1 = 0;
	// 移动计时
	private int time2 = 0;
	
	/**
	 * Counts frames after the last lap before the view closes.
	 */
	private int time3 = 0;
	/**
	 * Frames of dice shaking before the result face is shown.
	 */
	private int QSRUN = 30;
	/**
	 * A walk step happens when time2 exceeds this, so one step every 21 frames.
	 */
	private int QSRUN2 = 20;
	/**
	 * time3 must exceed this before the view closes, giving about 42 frames of delay.
	 */
	private int QSRUN3 = 40;
	// 骰子动画播放标记
	private boolean show = false;
	// 骰子动画
	private boolean diceShow = false;
	// 是否正在移动
	private boolean go = false;
	// 已移动步数
	private int stime = 0;
	// 当前所在格子
	private int curbu=0;

	/**
	 * Background-pixel position of each board cell, 50 entries. Icon j uses point[j], while a
	 * 1-based cell number n uses point[n-1], so the board must not have more than 50 cells.
	 */
	private int[][] point={{120,299}, {242, 299}, {313, 268}, {384, 238}, {455, 267}, {527, 299},
			{452, 327}, {524, 360}, {595, 390}, {668, 358}, {753, 328},{818, 299},
			{900, 266}, {973, 237}, {1048, 267}, {1121, 300}, {1045, 330},{1115, 362},
			{1190, 390}, {1265, 366}, {1346, 332}, {1401, 303}, {1473, 274},{1547, 243},
			{1619, 274}, {1697, 303}, {1774, 273}, {1846, 243}, {1923, 213},{1988, 242},
			{2064, 276}, {1996, 306}, {2078, 331}, {2167, 361},{2238, 327}, {2307, 298},
			{2385, 269},{2454, 234},{2532, 271},{2608, 299}, {2676, 330}, {2759, 298},
			{2837, 271},{2902, 297},{2977, 330},{3050, 356},{3125, 328}, {3194, 360}, {3274, 330}, {3412, 328}};
	
	private DiceListResponse redata ;
	private DiceResponse diceData;
	private AwardMessageUtil boxAwardUtil;
	private String copper;
	private String food;
	private String gold;
	private String silver;
	private String hero;
	private String exp;

	/**
	 * 场景界面
	 */
	public DiceMainView(DiceListResponse b) {
		// The layout file passed here supplies the buttons and text component looked up by label.
		super("dicemain_view.bin");
		this.redata=b;
		// The server's cell number is 1-based; it is the walk's starting point.
		this.curbu=b.getDice().getDiceCurNum();
	}
	
	/**
	 * 资源初始化。
	 * 
	 * @param ui
	 *            组件管理器。
	 * @param images
	 *            imageset缓存。
	 */
	protected void init(UI ui, Hashtable images, int width, int height) {
		// 动画
		this.data = Load.getInstance().getAni(GameMIDlet.getGroupPath()+"building.bin");
		// 背景动画
		bg = new Animation(data.getAnimationIndex(BuildingInfo.getInstance().getDiceMainBG()), data, images);
		this.data1 = Load.getInstance().getAni(GameMIDlet.getGroupPath()+"battle.bin");
		this.data2 = Load.getInstance().getAni(GameMIDlet.getGroupPath()+"icon.bin");
		try {
			this.properties = Properties.create(GameMIDlet.getPropertiesPath()+"properties_battle.properties", "utf-8");
			dicebg = new Animation(data1.getAnimationIndex(properties.getProperties("骰子")), data1, images);
			Properties uiItemProperties = Properties.create(GameMIDlet.getLanguagePath()+"ui-item.properties", "utf-8");
			copper = uiItemProperties.getProperties("铜钱");
			food = uiItemProperties.getProperties("粮食");
			gold = uiItemProperties.getProperties("黄金");
			silver = uiItemProperties.getProperties("白银");
			hero = uiItemProperties.getProperties("武将");
			exp = uiItemProperties.getProperties("经验");
			boxAwardUtil = new AwardMessageUtil();
			boxAwardUtil.init(images);
		} catch (IOException e) {
			e.printStackTrace();
		}
		EventHandlerManager.getInstance().addHandler(handler);
		// 摄像机宽度
		camWidth = width;
		// 摄像机高度
		camHeight = height;
		// Centers the camera vertically, e.g. background height 600 and screen 480 give camY 60.
		camY=(bg.getHeight(0)-camHeight)/2;
		
		DiceCellBean[] cells=redata.getCells();
		buildings = new DiceWeiShou[cells.length];
		String mes ;
		for (int j = 0; j < cells.length; j++) {
			mes  =  cells[j].getDiceIcon();
			System.out.println("mes:"+mes);
			String mes1 = "" ;
			// 根据图标编号选择装备箱动画
			if(mes!=null && (mes.equals("1") || mes.equals("2") || mes.equals("3"))) {
				if(mes.equals("3")) {
					mes1 = "道具_jingtiezhuangbeixiang";
				} else if(mes.equals("2")) {
					mes1 = "道具_baiyinzhuangbeixiang";
				} else if(mes.equals("1")) {
					mes1 = "道具_wujinzhuangbeixiang";
				}
				// Cells without one of the three icons leave a null slot, which paint and
				// loadResources skip.
				buildings[j] = new DiceWeiShou(new Animation(data2.getAnimationIndex(mes1), data2, images),cells[j]);
				// Icons sit 40 px left of and 70 px above the cell point.
				buildings[j].setX(point[j][0]-40);
				buildings[j].setY(point[j][1]-70);
			}
		}
		qs  =new Animation(data.getAnimationIndex(BuildingInfo.getInstance().getQsBG()), data, images);
		// Places the marker at the current cell before the camera is aimed at it.
		this.setDicePoint(redata.getDice().getDiceCurNum());
		// 设置摄像机位置
		camX = qsX-50;
		int bgWidth = bg.getWidth(0);
		if (qsX + camWidth > bgWidth) {
			camX = bgWidth - camWidth;
		}
		bt = new Animation(data.getAnimationIndex(BuildingInfo.getInstance().getDiceTitle()), data, images);
		// Levels are 1-based and frames 0-based, so level 1 shows frame 0.
		bt.setFrameAniIndex(redata.getDice().getDiceLevel()-1);
		canNum = redata.getDice().getDiceCanNum();
		maxNum = redata.getDice().getDiceMaxNum();
		this.updateText();
		((TextComponent) ui.getComponent(LABEL_EQUIP_NAME_BEFORE)).setModel(this);
	}
	
	private void updateText(){
		// For example 3 rolls left of 10 gives "3/10".
		equipNameBefore = canNum+"/"+maxNum ;
	}
	
	/**
	 * Moves the marker to 1-based cell num, 40 px left of and 60 px above its point; cell 1 at
	 * (120, 299) puts the marker at (80, 239).
	 */
	private void setDicePoint(int num) {
		int[] nowPoint = point[num-1];
		qsX = nowPoint[0]-40;
		qsY = nowPoint[1]-60;
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getScreenWidth(), getScreenHeight());

		// The background is drawn shifted by the camera, so board coordinates become screen
		// coordinates.
		bg.paint(g, -camX, -camY, 0);
		// 绘制格子图标
		for (int i = 0; i < buildings.length; i++) {
			if (buildings[i] != null) {
				// 获得合适组件位置
				int X = buildings[i].getX() - camX;
				int Y = buildings[i].getY() - camY;
				buildings[i].paint(g, X, Y);
			}
		}
		// 摇一摇
		if(diceShow) {
			// The dice sits 300 px from the right edge and 150 px from the bottom of the screen.
			dicebg.paint(g, getScreenWidth()-300 , getScreenHeight()-150 , 0);
		}
		// 标题
		bt.paint(g, getScreenWidth()/2-200 , 40, 0);
		// Shake phase: the dice advances each frame for QSRUN frames, then shows the rolled face
		// (a roll of 4 selects frame 3) and hands over to the walk phase.
		if(show) {
			if(time1<QSRUN) {
				time1++;
				refreshAnimation();
			} else {
				if(diceData!=null) {
					dicebg.setFrameAniIndex(diceData.getDiceNum()-1);
					show=false;
					go = true;
					time2=0;
					stime = 0;
				}
			}
		}
		
		// 是否是跑完了一圈
		if(go1) {
			if(time3>QSRUN3) {
				time3 = 0;
				go1=false;
				super.getParent().removeView(this.getParent().getCurrentView());
			} else {
				time3++;
			}
		}
		
		// Walk phase: on each step tick the marker moves one cell while fewer steps than the roll
		// have been taken. With a roll of 3, ticks at stime 0, 1 and 2 move, and the tick at stime
		// 3 ends the walk and shows the award.
		if(go) {
			time2++;
			if(time2>QSRUN2) {
				time2 = 0;
				if(diceData.getDiceNum()>stime) {
					curbu++;
					// The marker is moved before the bounds check, so it reaches the last cell
					// before the view closes.
					this.setDicePoint(curbu);
					// Reaching the last cell closes the board, and the remaining steps are not
					// walked.
					if(curbu>=redata.getCells().length) {
						curbu = 1;
						super.getParent().removeView(this.getParent().getCurrentView());
						go = false;
						stime=0;
						show = false;
					}
				} else {
					// The start button was hidden on roll. It reappears here or on a refused roll,
					// so a second roll cannot begin mid-walk.
					getUI().getComponent(LABEL_BUTTON_START).setVisiable(true);
					// Only the first entry of the list is shown, so the response must carry at
					// least one item.
					DiceItemBean[] diceItemList = this.diceData.getList();
					this.onItemOpenChestRes(diceItemList[0]);
					go=false;stime=0;show = false;
					// 最后一圈
					if(diceData.getDice().getDiceCurNum()==1) {
						go1 = true;
						time3 = 0;
					}
				}
				// Counts every tick, including the one that ends the walk.
				stime++;
			}
			
		}
	
		// The marker is drawn after the board and icons, so it appears on top of them.
		qs.paint(g,  - camX+qsX,  - camY+qsY, 0);
		
		// Periodic refresh; its reply reaches onDiceGetBeanRes and updates the count text.
		time++;
		if (time > RETIME) {
			time = 0;
			//刷新骰子
			GameMIDlet.getGameNet().getFactory().user_MBean_shuaDice(redata.getDice().getDiceLevel());
		}
		if(boxAwardUtil != null){
			boxAwardUtil.paint(g, getScreenWidth() / 2, getScreenHeight() / 2);
		}
		// UI components are drawn last, above the board and the award overlay.
		super.paint(g);
	}
	
	
	/**
	 * Builds a "$"-separated award line and hands it to the overlay. Only positive amounts appear;
	 * for example copper 100 and exp 20 give the copper label, "+100$", then the exp label,
	 * "+20$". Items and equipment without a known type are left out, and the hero entry has no
	 * "+".
	 */
	public void onItemOpenChestRes(DiceItemBean res) {
		// 物品描述
		StringBuffer buffer = new StringBuffer();
		// 铜钱奖励
		if (res.getCopper() > 0) {
			buffer.append(copper);
			buffer.append("+");
			buffer.append(res.getCopper());
			buffer.append("$");
		}

		// 粮食奖励
		if (res.getFood() > 0) {
			buffer.append(food);
			buffer.append("+");
			buffer.append(res.getFood());
			buffer.append("$");
		}

		// 黄金奖励
		if (res.getGold() > 0) {
			buffer.append(gold);
			buffer.append("+");
			buffer.append(res.getGold());
			buffer.append("$");
		}

		// 白银奖励
		if (res.getSilver() > 0) {
			buffer.append(silver);
			buffer.append("+");
			buffer.append(res.getSilver());
			buffer.append("$");
		}

		// 经验奖励
		if (res.getExp() > 0) {
			buffer.append(exp);
			buffer.append("+");
			buffer.append(res.getExp());
			buffer.append("$");
		}

		// 物品奖励
		if (res.getItems() != null) {
			for (int i = 0; i < res.getItems().length; i++) {
				// 物品信息
				PlayerItem playerItem = res.getItems()[i];
				// 获得物品类型
				ItemType type = ItemTypeManager.getInstance().getType(playerItem.getItemId());
				if (type != null) {
					buffer.append(type.getName());
					buffer.append("+");
					buffer.append(playerItem.getCount());
					buffer.append("$");
				}
				// Runs even when no item type was found for the id.
				if (playerItem.getItemId().equals("kuorongka"))
					HeroUpgradeDataManager.getInstance().setStorageNum();
			} 
		}

		// 装备奖励
		if (res.getEquips() != null) {
			for (int i = 0; i < res.getEquips().length; i++) {
				// 装备基础数据
				KeyValueBean kvb = res.getEquips()[i];
				// 获得装备类型
				EquipType type = EquipManager.getInstance().getType(kvb.getId());
				if (type != null) {
					buffer.append(type.getBean().getName());
					buffer.append("+");
					buffer.append(kvb.getValue());
					buffer.append("$");
				}
			}
		}

		// 将领奖励
		if (res.getHero() != null) {
			buffer.append(hero);
			buffer.append(res.getHero());
			buffer.append("$");
		}
		// An empty award leaves the overlay's previous text unchanged.
		if (buffer.toString().length() > 0) {
			boxAwardUtil.setText(buffer.toString());
			boxAwardUtil.clearOffset();
		}
	}
	/**
	 * Advances the dice one step and restarts it whenever play() returns true, so the shake
	 * repeats until the shake phase ends.
	 */
	private void refreshAnimation() {
		if (dicebg != null) {
			if (dicebg.play()) {
				dicebg.reset();
			}
		}
	}
	public void touchAction(Object obj) {
		if (obj instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) obj;
			if (button.getLabel() != null) {
				if (button.getLabel().equals(LABEL_BUTTON_CLOSE)) {
					// Closes whatever view is current in the parent, which is assumed to be this
					// one.
					super.getParent().removeView(this.getParent().getCurrentView());
				} else if (button.getLabel().equals(LABEL_BUTTON_START)) {
					// Hidden until the walk finishes or the roll is refused, which blocks repeat
					// rolls while a request or animation is pending.
					getUI().getComponent(LABEL_BUTTON_START).setVisiable(false);
					//摇色子
					GameMIDlet.getGameNet().getFactory().user_MBean_zhuanDice(redata.getDice().getDiceLevel());
				}
			}
		}
	}
	/**
	 * Icon slots left null in init are skipped; super runs after the board's own animations are
	 * loaded.
	 */
	protected void loadResources() {
		for (int i = 0; i < buildings.length; i++) {
			if (buildings[i] != null) {
				buildings[i].loadResources(getImages());
			}
		}

		LoadUtil.loadAnimationResources(qs, getImages());
		LoadUtil.loadAnimationResources(bg, getImages());
		LoadUtil.loadAnimationResources(bt, getImages());
		LoadUtil.loadAnimationResources(dicebg, getImages());
		super.loadResources();
	}

	/**
	 * 次数文本
	 */
	public String getText(TextComponent component) {
		// Only the count label gets text; any other component gets an empty string.
		if (LABEL_EQUIP_NAME_BEFORE.equals(component.getLabel())) {
			return equipNameBefore;
		}
		return "";
	}

	/**
	 * A drag only starts when the touch misses every component, so pressing a button does not pan
	 * the board.
	 */
	protected void pointerPressed(int absoluteX, int absoluteY) {
		super.pointerPressed(absoluteX, absoluteY);
		// 获得触摸的对象。
		Object obj = super.getTouchOn(absoluteX, absoluteY);
		if (obj == null) {
			// 设置拖动起始x位置
			pressedX = absoluteX;
			// 设置摄像机拖动相机位置X
			pressedCamX = camX;
			// 设置拖动开始
			pressed = true;
		}
	}

	/**
	 * 设置摄像机X位置。
	 * 
	 * @param x
	 *            x位置。
	 */
	private void setCamX(int x) {
		// 获得背景动画宽度
		int width = bg.getWidth(0);
		// 如果摄像机宽度不小于背景图片宽度
		if (camWidth >= width) {
			// When the screen is at least as wide as the background, it is centered, giving zero
			// or negative camX; e.g. width 700 and camWidth 800 give -50.
			camX = (width - camWidth) / 2;
		} else {
			// Otherwise x is clamped to [0, width - camWidth]; e.g. width 3500, camWidth 800 and x
			// 3000 give 2700.
			if (x < 0) {
				camX = 0;
			} else if (camWidth + x > width) {
				camX = width - camWidth;
			} else {
				camX = x;
			}
		}
	}

	/**
	 * 设置摄像机Y位置。
	 * 
	 * @param y
	 *            y位置。
	 */
	private void setCamY(int y) {
		// Vertical counterpart of setCamX, with the same centering and clamping rules.
		int height = bg.getHeight(0);
		if (camHeight >= height) {
			camY = (height - camHeight) / 2;
		} else {
			if (y < 0) {
				camY = 0;
			} else if (camHeight + y > height) {
				camY = height - camHeight;
			} else {
				camY = y;
			}
		}
	}

	/**
	 * 拖动事件
	 */
	protected void pointerDragged(int absoluteX, int absoluteY) {
		super.pointerDragged(absoluteX, absoluteY);
		// The camera moves opposite to the finger: dragging 100 px left from camX 500 requests
		// 600.
		if (pressed) {
			// 设置摄像机位置
			setCamX(pressedCamX + (pressedX - absoluteX));
		}
	}

	protected void pointerReleased(int absoluteX, int absoluteY) {
		super.pointerReleased(absoluteX, absoluteY);
		// Ends the pan, so later drags without a new press on empty space do nothing.
		if (pressed) {
			pressed = false;
		}
	}
	
	/**
	 * Set when the walk ends on cell 1; it triggers the delayed close in paint.
	 */
	private boolean go1 = false;

	protected void release() {
		super.release();
		// Unregisters the handler added in init, so server replies no longer reach this view.
		EventHandlerManager.getInstance().removeHandler(handler);
	}

	private ClientEventHandler handler = new ClientEventHandler() {

		public void onDiceGetBeanRes(DiceBeanResponse res) {
			// Only a successful reply (get_ok() == 1) updates the count; anything else is ignored.
			if(res.get_ok()==1) {
				canNum = res.getDice().getDiceCanNum();
				maxNum = res.getDice().getDiceMaxNum();
				updateText();
			}
		}

		public void onDiceActiveDiceRes(DiceResponse res) {
			// On success the response is kept in diceData, which paint reads once the shake ends
			// to pick the face and the step count.
			if(res.get_ok()==1) {
				// 设置等级
				DiceManager.getInstance().setLevel(res.getLevel());
				diceData = res;
				// 显示骰子
				diceShow =true;
				// 开始骰子动画
				show = true;
				// Restarts the shake counter so every roll shakes for the full QSRUN frames.
				time1 = 0;
				canNum = res.getDice().getDiceCanNum();
				maxNum = res.getDice().getDiceMaxNum();
				updateText();
			} else {
				// A refused roll starts no walk, so the start button comes back here.
				getUI().getComponent(LABEL_BUTTON_START).setVisiable(true);
			}
		}

	};
}
