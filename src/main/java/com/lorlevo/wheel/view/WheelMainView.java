/*
 * Runs a prize-wheel screen with eight item slots. init loads the texts, shuffles which reward
 * bean each slot shows and binds every labelled component to this object as its model. The
 * component callbacks then read the shared fields to draw texts, icons, the button caption and
 * tabs. Pressing the draw button sends a spin request: free on tab 0, paid with a held item on any
 * other tab. The registered handler receives the landing position and starts the spin. update then
 * moves a highlight around the slots frame by frame and, when it stops, enables the button and
 * fills in the award text.
 */
package com.lorlevo.wheel.view;

import com.ixlaRo.EventHandlerManager;
import com.common.controller.roulette.RouletteResponse;
import com.common.valueObject.RouletteItemBean;
import com.framework.load.Load;
import com.lorlevo.GameMIDlet;
import com.lorlevo.func.object.FuncViewManager;
import com.lorlevo.item.object.ItemStorage;
import com.lorlevo.item.object.ItemType;
import com.lorlevo.item.object.ItemTypeManager;
import com.lorlevo.item.object.StorageItem;
import com.lorlevo.net.ClientEventHandler;
import com.lorlevo.resources.object.Resources;
import com.lorlevo.util.LoadUtil;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.DefaultView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.lorlevo.view.MessageListener;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.Component;
import com.lzlm.component.TabComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.TextFieldComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.ButtonModel;
import com.lzlm.component.model.TabModel;
import com.lzlm.component.model.TextFieldModel;
import com.lzlm.component.model.TextModel;
import com.lzlm.component.selection.Tab;
import com.ssj.animation.Animation;
import com.ssj.animation.AnimationGroupData;
import com.util.properties.Properties;
import com.util.text.TextUtil;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class WheelMainView extends DefaultView implements TextModel,
		TextFieldModel, ButtonModel, TabModel {
	/**
	 * Draws left today: the day maximum minus the used count, lowered by one on each successful
	 * spin. The draw button is enabled only while this is above zero.
	 */
	private int remainTimes;
	private RouletteItemBean[] rouletteItemBeans;
	private TextComponent remaintimesText;

	private TextComponent goldsText;
	private TextComponent luckcoinText;
	private AnimationGroupData group;
	private ButtonComponent[] iconBtnComponents;
	private ButtonComponent gainBtnCom;
	/**
	 * Selected tab, which getSelectedIndex also returns. 0 means free draws; any other value means
	 * draws paid with the response's needed item.
	 */
	private int index;
	public String[] sweepBtText;
	public String[] tabNames;

	private TextComponent infoText;
	private final String LABEL_TEXT_CONTEN = "信息";
	private final String LABEL_TAB = "标签";
	private final String LABEL_BUTTON_CLOSE = "关闭";
	private final String LABEL_TEXT_AWARD = "奖励内容";
	private final String LABEL_TEXT_REMAIN_TIMES = "剩余次数";
	private final String LABEL_TEXT_GOLD = "黄金";
	private final String LABEL_TEXT_LUCKCOIN = "幸运币";
	private final String LABEL_BUTTON_EXPLAIN = "说明";
	private final String LABEL_BUTTON_GAIN = "抽奖";
	private final String[] LABEL_ITEM_ICONS = { "图标_1", "图标_2", "图标_3", "图标_4",
			"图标_5", "图标_6", "图标_7", "图标_8", };

	private final String[] LABEL_ITEM_NAMES = { "名称_1", "名称_2", "名称_3", "名称_4",
			"名称_5", "名称_6", "名称_7", "名称_8", };

	private String awardText;
	private String itemAwardInfo = "";
	private String itemAwardFormat;

	private String goldAwardDesc;

	private String goldNotEnough;

	/**
	 * Count of the needed item. It is set only inside getText when the lucky-coin text is drawn,
	 * so touchAction sees the value from the last paint.
	 */
	private int remainCoin;
	/**
	 * True while the highlight animation runs. Blocks the draw button and tab switching.
	 */
	private boolean isRouletteTurn;

	/**
	 * Display slot (0..7) that currently holds the highlight.
	 */
	private int focusIndex;
	/**
	 * Frames the highlight still stays on focusIndex before it moves on.
	 */
	private int remainCD;
	private int standingFrames;
	private static final int MIN_STANDING_TIME = 4;
	private static final int MAX_STANDING_FRAME = 10;
	/**
	 * Laps finished by the highlight. It goes up each time focusIndex wraps to 0, and the spin can
	 * stop only while it equals MAX_ROULETTE_NUMBER.
	 */
	private int rouletteTurnNumber;
	private static final int MAX_ROULETTE_NUMBER = 5;
	private int gold;
	/**
	 * Display slot whose itemList entry equals the server position. Stays -1 until the first
	 * successful spin.
	 */
	private int luckyItemPos = -1;
	/**
	 * Position returned by the server, used directly as an index into rouletteItemBeans.
	 */
	private int itemgetPos = -1;
	private StorageItem storageItem;

	// 随机排列的显示顺序: 第 i 个图标显示 rouletteItemBeans[itemList[i]]
	private Vector itemList = new Vector();

	/**
	 * Item type for each display slot, in itemList order rather than bean order. Entries are null
	 * when the item id is unknown.
	 */
	private ItemType[] itemTypes;
	private RouletteResponse rouletteRes;

	/**
	 * Registered in init and removed in release, so server replies reach this view only while it
	 * is active.
	 */
	private ClientEventHandler handler = new ClientEventHandler() {
		public void roulette_refreshRouleteResponse(RouletteResponse res) {
			rouletteItemBeans = res.getRris();
			initRouletteItemData();
			itemAwardInfo = "";
			getParent().removeLoadingViews();
		}

		// On success this resets the animation counters and starts the spin. remainTimes drops at
		// once, but the award text waits until update stops on the slot.
		public void roulette_turnOneTimeResponse(int success, int position) {
			getParent().removeLoadingViews();
			if (success == 1) {// 成功
				storageItem = ItemStorage.getInstance().getItem(
						rouletteRes.getNeedItem());
				// 设定位置
				itemgetPos = position;
				// Converts the server's bean index to its shuffled display slot. For example,
				// itemList [3,7,0,…] with position 7 gives slot 1.
				luckyItemPos = itemList.indexOf(new Integer(position));
				isRouletteTurn = true;
				rouletteTurnNumber = 0;
				remainCD = 0;
				focusIndex = 0;
				remainTimes = remainTimes - 1;
				refreshButtonStatus();
			}
		}
	};

	/**
	 * Only logs the response fields and each bean. Components are not available until init runs.
	 */
	public WheelMainView(RouletteResponse rouletteRes, int index) {
		super("wheel_view.bin");
		this.index = index;
		this.rouletteRes = rouletteRes;
		System.out.println("rouletteRes.getDayMaxCount():"
				+ rouletteRes.getDayMaxCount());
		System.out.println("rouletteRes.getDesc():" + rouletteRes.getDesc());
		System.out.println("rouletteRes.getNeedItem():"
				+ (rouletteRes.getNeedItem()));
		System.out.println("rouletteRes.getNeedItemCount():"
				+ rouletteRes.getNeedItemCount());
		System.out.println("rouletteRes.getRefreshGold():"
				+ rouletteRes.getRefreshGold());
		System.out.println("rouletteRes.getUsedCount():"
				+ rouletteRes.getUsedCount());
		System.out.println("rouletteRes.getTurnNeedGold():"
				+ rouletteRes.getTurnNeedGold());
		RouletteItemBean[] rris = rouletteRes.getRris();
		RouletteItemBean bb;
		for (int i = 0; i < rris.length; i++) {
			bb = rris[i];
			System.out.println("i:" + i);
			System.out.println("bean.getIndex():" + bb.getIndex());
			System.out.println("bean.getPaySumAbleGot():"
					+ bb.getPaySumAbleGot());
			System.out.println("bean.getPosition():" + bb.getPosition());
			System.out.println("bean.isGoodItem():" + bb.isGoodItem());
			System.out.println("bean.getItem():" + bb.getItem());
		}

	}

	/**
	 * Order matters here. The icon group and itemList must exist before initRouletteItemData, and
	 * gainBtnCom must be bound before refreshButtonStatus. rouletteResData then recomputes the
	 * same state and sets infoText visibility again.
	 */
	protected void init(UI ui, Hashtable images, int width, int height) {
		EventHandlerManager.getInstance().addHandler(handler);

		try {
			Properties p = Properties.create(GameMIDlet.getLanguagePath()
					+ "ui-item.properties", "utf-8");
			tabNames = TextUtil.split(p.getProperties("轮盘标签"), ",");
			sweepBtText = TextUtil.split(p.getProperties("抽奖文本"), ",");

			goldNotEnough = p.getProperties("黄金不足");
			itemAwardFormat = p.getProperties("获得道具奖励");
			awardText = p.getProperties("抽奖剩余次数");

			goldAwardDesc = p.getProperties("金币抽奖描述");
			goldAwardDesc = TextUtil.replace(goldAwardDesc, "${gold}",
					String.valueOf(rouletteRes.getTurnNeedGold()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		Random r = new Random();
		// Rejection shuffle: it draws 0..7 and keeps only values not yet present, stopping once
		// all eight are held.
		while (itemList.size() < 8) {
			int i = r.nextInt(8);
			Integer k = new Integer(i);
			int indexof = itemList.indexOf(k);

			if (indexof == -1) {
				itemList.addElement(k);
			}
		}

		group = Load.getInstance().getAni(
				GameMIDlet.getGroupPath() + "icon.bin");// 加载图标

		remainTimes = rouletteRes.getDayMaxCount() - rouletteRes.getUsedCount();

		rouletteItemBeans = rouletteRes.getRris();

		// Tab 1 needs the held item's count for the lucky-coin text.
		if (index == 1) {
			storageItem = ItemStorage.getInstance().getItem(
					rouletteRes.getNeedItem());

		}
		initRouletteItemData();
		initData();

		remaintimesText = (TextComponent) ui.getComponent("剩余次数");
		goldsText = (TextComponent) ui.getComponent("黄金");
		luckcoinText = (TextComponent) ui.getComponent("幸运币");
		infoText = (TextComponent) ui.getComponent("信息");

		remaintimesText.setModel(this);
		goldsText.setModel(this);
		luckcoinText.setModel(this);
		infoText.setModel(this);

		infoText.setVisiable(index == 1);
		TextFieldComponent areaComponent = (TextFieldComponent) ui
				.getComponent("奖励内容");
		areaComponent.setModel(this);
		((TabComponent) ui.getComponent("标签")).setModel(this);
		iconBtnComponents = new ButtonComponent[LABEL_ITEM_ICONS.length];
		for (int i = 0; i < LABEL_ITEM_ICONS.length; i++) {
			iconBtnComponents[i] = (ButtonComponent) ui
					.getComponent(LABEL_ITEM_ICONS[i]);
			iconBtnComponents[i].setModel(this);
		}

		for (int i = 0; i < LABEL_ITEM_NAMES.length; i++) {
			TextComponent textCom = (TextComponent) ui
					.getComponent(LABEL_ITEM_NAMES[i]);
			textCom.setModel(this);
		}

		gainBtnCom = (ButtonComponent) ui.getComponent(LABEL_BUTTON_GAIN);
		gainBtnCom.setModel(this);

		refreshButtonStatus();
		rouletteResData();
	}

	/**
	 * Slot i shows bean itemList[i]. This relies on exactly eight beans, because itemList is a
	 * permutation of 0..7.
	 */
	private void initRouletteItemData() {
		if (rouletteItemBeans != null) {
			itemTypes = new ItemType[rouletteItemBeans.length];
			for (int i = 0; i < rouletteItemBeans.length; i++) {
				int index = ((Integer) itemList.elementAt(i)).intValue();

				String tempIndex = rouletteItemBeans[index].getItem()
						.getItemId();
				ItemType type = ItemTypeManager.getInstance().getType(tempIndex);
				String iconName = "道具_" + tempIndex;

				// Items without their own icon fall back to the default icon animation.
				int tempI = group.getAnimationIndex(iconName);
				if (tempI == -1) {
					tempI = group.getAnimationIndex("道具默认");
				}
				Animation ani = new Animation(tempI, group, null);
				// Image resources are preloaded only for items whose type is known.
				if (type != null && ani != null) {
					LoadUtil.loadAnimationResources(ani, getImages());
				}
				itemTypes[i] = type;
			}
		}
	}

	private void initData() {

	}

	/**
	 * Disabled throughout a spin; otherwise enabled only while draws remain.
	 */
	private void refreshButtonStatus() {
		gainBtnCom.setEnable(!isRouletteTurn);
		if (!isRouletteTurn) {
			gainBtnCom.setEnable(remainTimes > 0);
		}
	}

	/**
	 * For the draw button, tab 0 sends a free spin behind a loading view. Other tabs first check
	 * remainCoin: with none left, a confirm dialog is shown whose first option refreshes the
	 * wheel; otherwise a paid spin is sent.
	 */
	protected void touchAction(Object target) {
		if (target instanceof ButtonComponent) {
			ButtonComponent buttonCom = (ButtonComponent) target;
			if (LABEL_BUTTON_CLOSE.equals(buttonCom.getLabel())) {
				getParent().removeView(this);
			} else if (LABEL_BUTTON_GAIN.equals(buttonCom.getLabel())) {
				clearItemStatus();
				if (index == 0) {
					getParent().addView(new LoadingView());
					GameMIDlet.getGameNet().getFactory()
							.roulette_turnOneTimeByFree();
				} else {
					// remainCoin comes from the last lucky-coin paint in getText, not from a fresh
					// storage lookup.
					if (remainCoin <= 0) {

						getParent().addView(
								new ConfirmDialogView(new MessageListener() {

									// Only choice 0 triggers a refresh. Any other choice just
									// closes the dialog.
									public void touch(int index) {
										if (index == 0) {
											refreshItems();
										}
									}

								}));
					} else {
						getParent().addView(new LoadingView());
						GameMIDlet.getGameNet().getFactory()
								.roulette_turnOneTime();
					}

				}

			} else if (LABEL_BUTTON_EXPLAIN.equals(buttonCom.getLabel())) {
				if (rouletteRes.getDesc() != null
						&& !"".equals(rouletteRes.getDesc())) {
					getParent().addView(
							new InfoDialogView(rouletteRes.getDesc(), true));
				}
			}
		} else if (target instanceof Tab) {
			Tab tab = (Tab) target;
			// Tab changes are ignored during a spin, so the animation cannot be torn down mid-run.
			if (tab.getIndex() != index) {
				if (!isRouletteTurn)
					FuncViewManager.getInstance()
							.switchTo(this.getParent(), this, tab.getIndex());
			}
		}
	}

	/**
	 * Rebuilds draw count, beans, slot types and button state from rouletteRes.
	 */
	private void rouletteResData() {
		if (index != 0) {
			storageItem = ItemStorage.getInstance().getItem(
					rouletteRes.getNeedItem());
		}

		remainTimes = rouletteRes.getDayMaxCount() - rouletteRes.getUsedCount();

		rouletteItemBeans = rouletteRes.getRris();
		itemAwardInfo = "";
		refreshButtonStatus();
		initRouletteItemData();
		initData();
		infoText.setVisiable(index != 0);
	}

	/**
	 * Asks the server to re-roll the wheel. The reply arrives through
	 * roulette_refreshRouleteResponse, which rebuilds the slot data.
	 */
	private void refreshItems() {
		clearItemStatus();

		getParent().addView(new LoadingView());
		GameMIDlet.getGameNet().getFactory().roulette_refreshRoulette();
	}

	private void clearItemStatus() {
		// 清理道具信息
		if (iconBtnComponents != null) {
			for (int i = 0; i < iconBtnComponents.length; i++) {
				iconBtnComponents[i].loseFocused();
			}
		}
	}

	/**
	 * Each frame either counts down remainCD while keeping the current slot focused, or moves to
	 * the next slot and picks how many frames to stay there. The spin ends on lap
	 * MAX_ROULETTE_NUMBER at luckyItemPos, once that slot's wait has run out.
	 */
	protected void update() {
		super.update();
		if (isRouletteTurn) {
			// Once the stop has pushed the lap past the maximum, nothing more happens here.
			if (rouletteTurnNumber > MAX_ROULETTE_NUMBER) {
			} else {
				if (remainCD > 0) {
					remainCD--;
					iconBtnComponents[focusIndex].getFocused();
				} else {
					// The stop check runs only after the lucky slot's wait is used up, so the
					// highlight visibly rests on it before the result is shown.
					if (rouletteTurnNumber == MAX_ROULETTE_NUMBER) {
						if (luckyItemPos == focusIndex) {
							rouletteTurnNumber += 1;
							isRouletteTurn = false;
							refreshButtonStatus();
							showWheelAwardInfo();

							return;
						}
					}
					// Moving off the last slot wraps to slot 0 and counts one more lap.
					iconBtnComponents[focusIndex].loseFocused();
					focusIndex += 1;
					if (focusIndex == LABEL_ITEM_ICONS.length) {
						rouletteTurnNumber += 1;
						focusIndex = 0;
					}
					// 根据圈数和目标位置调整每格停留帧数
					if (rouletteTurnNumber == 1) {
						// First lap: longer waits on the opening slots make the wheel appear to
						// speed up.
						switch (focusIndex) {
						case 0:
							standingFrames = 10;
							break;
						case 1:
							standingFrames = 8;
							standingFrames = 6;
							break;
						case 2:
							standingFrames = 6;
							break;
						default:
							standingFrames = 4;
							break;
						}
					} else {
						// For targets 1 and 2, the slowdown starts late in lap 4 and carries into
						// lap 5. For target 0 no branch assigns, so the previous wait is reused.
						if (luckyItemPos <= 2) {
							if (luckyItemPos == 2) {
								if (rouletteTurnNumber == 4) {
									if (focusIndex == LABEL_ITEM_ICONS.length - 1) {
										standingFrames = 8;
									} else {
										standingFrames = 4;
									}

								} else if (rouletteTurnNumber == 5) {
									if (focusIndex == 0) {
										standingFrames = 6;
									} else if (focusIndex == 1) {
										standingFrames = 10;
									}

								} else {
									standingFrames = 4;
								}
							} else if (luckyItemPos == 1) {
								if (rouletteTurnNumber == 4) {

									if (focusIndex == LABEL_ITEM_ICONS.length - 2) {
										standingFrames = 8;
									} else if (focusIndex == LABEL_ITEM_ICONS.length - 1) {
										standingFrames = 6;
									} else {
										standingFrames = 4;
									}

								} else if (rouletteTurnNumber == 5) {
									if (focusIndex == 0) {
										standingFrames = 10;
									} else {
										standingFrames = 4;
									}
								} else {
									standingFrames = 4;
								}

							}

						} else {
							// Lap 5 slows down just before the target. With luckyItemPos 5, slot 2
							// waits 8 frames, slot 3 waits 6, slot 4 waits 10 and slot 5 waits 4,
							// and then the wheel stops.
							if (rouletteTurnNumber == 5) {
								if (focusIndex + 1 == luckyItemPos - 2) {
									standingFrames = 8;
								} else if (focusIndex + 1 == luckyItemPos - 1) {
									standingFrames = 6;
								} else if (focusIndex + 1 == luckyItemPos) {
									standingFrames = 10;
								} else {
									standingFrames = 4;
								}
							}
						}
					}
					// The wait is used from the next frame on; until it reaches 0 the highlight
					// stays put.
					remainCD = standingFrames;
				}
			}
		}
	}

	/**
	 * The name comes from the display slot and the count from the server position. Both point at
	 * the same bean through itemList. For example, with name N and count 3, ${item} in the format
	 * becomes "Nx3".
	 */
	private void showWheelAwardInfo() {

		if (luckyItemPos >= 0) {
			if (itemTypes != null && rouletteItemBeans != null
					&& luckyItemPos < itemTypes.length && itemTypes[luckyItemPos] != null
					&& luckyItemPos < rouletteItemBeans.length) {
				String item = itemTypes[luckyItemPos].getName();
				item += "x";
				item += rouletteItemBeans[itemgetPos].getItem().getCount();
				itemAwardInfo = itemAwardFormat;
				itemAwardInfo = TextUtil.replace(itemAwardInfo, "${item}", item);

			}
		}
	}

	/**
	 * Each text component is matched by its label from the layout file. Any other label is treated
	 * as a slot-name text, and unknown slots give an empty string.
	 */
	public String getText(TextComponent component) {
		String result = "";
		if (LABEL_TEXT_REMAIN_TIMES.equals(component.getLabel())) {
			result += remainTimes;
		} else if (component.getLabel().equals(LABEL_TEXT_CONTEN)) {
			result = awardText;
		} else if (component.getLabel().equals(LABEL_TEXT_GOLD)) {
			result = String.valueOf(Resources.getInstance().getBean().getGold());

		} else if (component.getLabel().equals(LABEL_TEXT_LUCKCOIN)) {
			// With no stored item, the count is 0, which routes the next draw on a paid tab to the
			// refresh dialog.
			if (storageItem != null) {
				remainCoin = storageItem.getItem().getCount();

			} else {
				remainCoin = 0;
			}
			result = String.valueOf(remainCoin);
		} else {
			for (int i = 0; i < LABEL_ITEM_NAMES.length; i++) {
				if (LABEL_ITEM_NAMES[i].equals(component.getLabel())) {
					if (itemTypes != null && i < itemTypes.length && itemTypes[i] != null) {
						result = itemTypes[i].getName();

					}
					break;
				}
			}

		}
		return result;
	}

	public String getContent(TextFieldComponent component) {
		String result = "";
		if (LABEL_TEXT_AWARD.equals(component.getLabel())) {
			result = itemAwardInfo;
		}
		return result;
	}

	/**
	 * Presses on the eight icon buttons are swallowed, so they never reach the default handling.
	 */
	protected void pressOn(Object target) {
		if (target instanceof ButtonComponent) {
			ButtonComponent buttonCom = (ButtonComponent) target;
			String label = buttonCom.getLabel();
			if (label == null || "".equals(label)) {
			} else {
				for (int i = 0; i < LABEL_ITEM_ICONS.length; i++) {
					if (LABEL_ITEM_ICONS[i].equals(label)) {
						return;
					}
				}
			}
		}
		super.pressOn(target);
	}

	/**
	 * Draws the slot's item icon, or the default icon, centred in the button's rectangle.
	 */
	public void paintOnComponent(Component component, boolean bFocus,
			Graphics g, int x, int y, int w, int h) {
		String label = component.getLabel();
		for (int i = 0; i < LABEL_ITEM_ICONS.length; i++) {

			if (LABEL_ITEM_ICONS[i].equals(label)) {
				if (itemTypes != null && i < itemTypes.length && itemTypes[i] != null) {
					int tempI = group.getAnimationIndex("道具_"
							+ itemTypes[i].getItemId());
					if (tempI == -1) {
						tempI = group.getAnimationIndex("道具默认");
					}
					Animation ani = new Animation(tempI, group, null);
					int trans = 0;
					// Centring example: x=10, w=40 and an icon 24 wide give px=18. The icon's left
					// offset is then subtracted so its frame origin lines up.
					int px = x + (w - ani.getWidth(trans)) / 2;
					int py = y + (h - ani.getHeight(trans)) / 2;
					ani.paint(g, px - ani.getLeft(trans),
							py - ani.getTop(trans), trans, getImages());
				}
				break;

			}
		}

	}

	/**
	 * Returns null for every button except draw. Its caption is entry 0 of sweepBtText on the free
	 * tab and entry 1 otherwise.
	 */
	public String getButtonText(ButtonComponent component) {
		String buttontext = null;
		if (component.getLabel().equals(LABEL_BUTTON_GAIN)) {
			if (index == 0) {
				buttontext = sweepBtText[0];
			} else {
				buttontext = sweepBtText[1];
			}
		}
		return buttontext;
	}

	/**
	 * Unregisters the handler before the base release, so later server replies no longer touch
	 * this view.
	 */
	protected void release() {
		EventHandlerManager.getInstance().removeHandler(handler);
		super.release();
	}

	public int getTabNum(TabComponent tab) {
		return tabNames.length;
	}

	public int getSelectedIndex(TabComponent tab) {
		return index;
	}

	public boolean isPaintByDefault() {
		return true;
	}

	public void paintTabContent(TabComponent component, Graphics g, int index,
			int x, int y, int w, int h) {
	}

	/**
	 * The index must be below the number of comma-separated names loaded from the properties file.
	 */
	public String getTabText(TabComponent component, int index) {
		return tabNames[index];
	}
}
