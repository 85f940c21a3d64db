/*
 * Shows a daily lottery wheel of eight item icons, built from the OpenLotteryResponse given to the
 * constructor. init registers a network handler, reads texts from a properties file, loads the
 * icon animation group, binds the named UI components to this view as their model, and copies
 * items, amounts and the daily limit from the response. Pressing the draw button while draws
 * remain shows a loading view, sends a request and hides the button. The handler's onLotteryRes
 * then closes that view, lowers the count, shows the button again and focuses the won item's icon.
 * Names, icons and the count reach the screen through the model callbacks, matched by position in
 * the two label arrays.
 */
package com.lorlevo.wheel.view;

import com.ixlaRo.EventHandlerManager;
import com.common.controller.recharge.LotteryResponse;
import com.common.controller.recharge.OpenLotteryResponse;
import com.common.valueObject.PlayerItem;
import com.framework.load.Load;
import com.lorlevo.GameMIDlet;
import com.lorlevo.item.object.ItemType;
import com.lorlevo.item.object.ItemTypeManager;
import com.lorlevo.item.object.StorageItem;
import com.lorlevo.net.ClientEventHandler;
import com.lorlevo.util.LoadUtil;
import com.lorlevo.view.DefaultView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.Component;
import com.lzlm.component.TabComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.ButtonModel;
import com.lzlm.component.model.TabModel;
import com.lzlm.component.model.TextModel;
import com.ssj.animation.Animation;
import com.ssj.animation.AnimationGroupData;
import com.util.properties.Properties;
import com.util.text.TextUtil;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public class ZhuanMainView extends DefaultView implements TextModel, ButtonModel, TabModel {
	private AnimationGroupData group;

	private TextComponent remaintimesText;
	private final String LABEL_BUTTON_CLOSE = "关闭";
	private final String LABEL_TEXT_REMAIN_TIMES = "数数";
	private final String LABEL_BUTTON_GAIN = "抽奖";
	private final String LABEL_BUTTON_EXPLAIN = "说明";
	/**
	 * Component labels of the eight icon buttons; position i here pairs with items[i],
	 * itemTypes[i] and LABEL_ITEM_NAMES[i].
	 */
	private final String[] LABEL_ITEM_ICONS = new String[] { "图标_1", "图标_2",
			"图标_3", "图标_4", "图标_5", "图标_6", "图标_7", "图标_8", };
	private final String[] LABEL_ITEM_NAMES = new String[] { "名称_1", "名称_2",
			"名称_3", "名称_4", "名称_5", "名称_6", "名称_7", "名称_8", };

	public String[] tabNames;

	private boolean isRouletteTurn;
	public int dayMaxCount;
	private String goldText;
	private String descText;

	private ButtonComponent[] iconBtnComponents;
	private ButtonComponent gainBtnCom;

	/**
	 * Draws left today: it starts at the daily maximum minus the used count from the response and
	 * drops by one per lottery result, and draw requests are sent only while it is above zero.
	 */
	private int remainTimes;

	private StorageItem storageItem;

	public ZhuanMainView(OpenLotteryResponse res) {
		super("zhuan_view.bin");
		this.res = res;
	}

	private int index;
	
	private ClientEventHandler handler=new ClientEventHandler(){
		@Override
		public void onLotteryRes(LotteryResponse res) {
			// The current view is expected to be the LoadingView pushed in touchAction, so this
			// closes that view rather than the wheel.
			getParent().removeView(getParent().getCurrentView());// 关闭加载界面.
			remainTimes = remainTimes - 1;
			// Focus from the previous draw is cleared first; then every icon whose item id equals
			// the first returned item's id gets focus, so a repeated id lights more than one icon.
			clearItemStatus();
			gainBtnCom.setVisiable(true);
			String itemId = null;
			// 选中抽中的道具
			for(int i = 0; i < items.length; i++){
				itemId = items[i].getItemId();
				if(itemId.equals(res.getItems()[0].getItemId())){
					iconBtnComponents[i].getFocused();
				}
			}
		}
	};

	@Override
	protected void init(UI ui, Hashtable images, int componentRegion, int gap) {
		EventHandlerManager.getInstance().addHandler(handler);
		Properties properties;
		// If the properties file fails to load, the error is only printed, and tabNames, goldText
		// and descText stay null.
		try {
			properties = Properties.create(GameMIDlet.getLanguagePath()
					+ "ui-item.properties", "utf-8");
			tabNames = TextUtil.split(properties
					.getProperties("轮盘标签"), ",");
			goldText = properties.getProperties("黄金");
			descText = properties.getProperties("福利抽奖描述");
		} catch (IOException e) {
			e.printStackTrace();
		}
		group = Load.getInstance().getAni(
				GameMIDlet.getGroupPath() + "icon.bin");
		// items is assigned from the response only further down, so on a fresh view this call
		// returns at once; names and animations are really set by rouletteResData at the end of
		// init.
		initRouletteItemData();// 设置图标的数据
		
		this.remaintimesText = (TextComponent) ui.getComponent(this.LABEL_TEXT_REMAIN_TIMES);
		this.remaintimesText.setModel(this);
		this.remaintimesText.setVisiable(false);
		
		this.iconBtnComponents = new ButtonComponent[this.LABEL_ITEM_ICONS.length];
		for (int i = 0; i < this.LABEL_ITEM_ICONS.length; i++) {
			iconBtnComponents[i] = (ButtonComponent) ui
					.getComponent(this.LABEL_ITEM_ICONS[i]);
			iconBtnComponents[i].setModel(this);
		}
		for (int i = 0; i < this.LABEL_ITEM_NAMES.length; i++) {
			((TextComponent) ui.getComponent(this.LABEL_ITEM_NAMES[i]))
					.setModel(this);
		}
		this.gainBtnCom = (ButtonComponent) ui.getComponent(this.LABEL_BUTTON_GAIN);
		this.gainBtnCom.setModel(this);
		
		items = res.getItems();
		this.chanceItems = res.getChanceItems();
		this.dayMaxCount = res.getDayMaxCount();
		
		this.remaintimesText.setVisiable(true);
		// Example: a daily maximum of 5 with 2 already used gives 3 draws left.
		this.remainTimes = res.getDayMaxCount() - res.getUsedCount();
		if (items != null) {
			rouletteResData();
		}
	}
	
	private void initRouletteItemData() {
		if (items == null) {
			return;
		}
		// Builds itemTypes parallel to items; an id unknown to ItemTypeManager leaves a null slot,
		// which getText shows as an empty name and paintOnComponent as no icon.
		this.itemTypes = new ItemType[items.length];
		for (int i = 0; i < items.length; i++) {
			String id = items[i].getItemId();
			ItemType type = ItemTypeManager.getInstance().getType(id);
			if (type != null) {
				// The name becomes the chanceItems amount at the same position followed by the
				// gold text, so chanceItems needs at least as many entries as items.
				type.setName(this.chanceItems[i] + this.goldText);// 名称显示为数量加黄金
			}
			String aniName = "道具_" + id;
			int index = 0;
			index = group.getAnimationIndex(aniName);
			// An item without its own animation falls back to the default one; paintOnComponent
			// repeats the same lookup when drawing.
			if (index == -1) {
				index = group.getAnimationIndex("道具默认");
			}
			Animation ani = new Animation(index, group, null);
			if (type != null && ani != null) {
				// Image resources are loaded only for items with a known type, the same items that
				// paintOnComponent draws.
				LoadUtil.loadAnimationResources(ani, getImages());
			}
			this.itemTypes[i] = type;// 将道具类型保存
		}
	}

	/**
	 * 刷新按钮状态
	 */
	private void refreshButtonStatus() {
	}

	/**
	 * 清除选中状态
	 */
	private void clearItemStatus() {
		int i=0;
		if (this.iconBtnComponents != null) {
			for (i = 0; i < iconBtnComponents.length; i++) {
				this.iconBtnComponents[i].loseFocused();
			}
		}
	}

	@Override
	protected void touchAction(Object object) {

		if (object instanceof ButtonComponent) {
			ButtonComponent btn = (ButtonComponent) object;
			if (LABEL_BUTTON_CLOSE.equals(btn.getLabel())) {
				getParent().removeView(this);
			} else if (LABEL_BUTTON_GAIN.equals(btn.getLabel())) {
				// With no draws left the press does nothing: no loading view and no request.
				if (this.remainTimes > 0) {
					getParent().addView(new LoadingView());// 显示加载界面.
					GameMIDlet.getGameNet().getFactory().user_MBean_zhuan();
					// Hidden until the response, so that one press sends one request.
					this.gainBtnCom.setVisiable(false);
				}
			} else if (LABEL_BUTTON_EXPLAIN.equals(btn.getLabel())) {
				getParent().addView(new InfoDialogView(this.descText, true));
			}
		}
	}

	private void rouletteResData() {
		refreshButtonStatus();
		initRouletteItemData();
	}

	@Override
	public String getText(TextComponent text) {
		String label = text.getLabel();
		// The count is returned as a string; a name label returns the type name at the same array
		// position, or an empty string when that slot has no type.
		if (LABEL_TEXT_REMAIN_TIMES.equals(label)) {
			return this.remainTimes + "";
		} else {
			for (int i = 0; i < this.LABEL_ITEM_NAMES.length; i++) {
				if (this.LABEL_ITEM_NAMES[i].equals(label)) {
					if (itemTypes == null || i >= itemTypes.length || itemTypes[i] == null) {
						return "";
					}
					return itemTypes[i].getName();
				}
			}
		}
		// Reached only for labels that are neither the count nor an item name.
		text.update();
		return "";
	}

	@Override
	protected void pressOn(Object object) {
		if (object instanceof ButtonComponent) {
			ButtonComponent btn = (ButtonComponent) object;
			String label = btn.getLabel();
			// Unlabelled buttons keep the default press behaviour; icon buttons return without
			// calling it, and any other labelled button falls through to it below.
			if (label == null || "".equals(label)) {
				super.pressOn(object);
				return;
			}
			// 道具图标按钮不响应按下
			for (int i = 0; i < this.LABEL_ITEM_ICONS.length; i++) {
				if (this.LABEL_ITEM_ICONS[i].equals(label)) {
					return;
				}
			}
		}
		super.pressOn(object);
	}

	private ItemType[] itemTypes;

	@Override
	public void paintOnComponent(Component com, boolean focued, Graphics g,
			final int x, final int y, final int width, final int height) {
		String label = com.getLabel();
		for (int i = 0; i < this.LABEL_ITEM_ICONS.length; i++) {
			if (this.LABEL_ITEM_ICONS[i].equals(label)) {
				// Icons without a type draw nothing, and components whose label is not an icon
				// label are not painted here at all.
				if (itemTypes != null && i < itemTypes.length && itemTypes[i] != null) {
					int index = 0;
					String aniName = "";
					
					aniName = "道具_" + itemTypes[i].getItemId();
					index = group.getAnimationIndex(aniName);
		
					if (index == -1) {
						index = group.getAnimationIndex("道具默认");
					}
					Animation ani = new Animation(index, group, null);
					int frameIndex = 0;
					// Frame 0 is centred in the component box, then shifted by its left and top
					// offsets; for example, x 10, width 60, frame width 40 and left offset 4 give
					// x1 = 20 and x0 = 16.
					int x1 = x + (width - ani.getWidth(frameIndex)) / 2;
					int y1 = y + (height - ani.getHeight(frameIndex)) / 2;
					int x0 = x1 - ani.getLeft(frameIndex);
					int y0 = y1 - ani.getTop(frameIndex);
					ani.paint(g, x0, y0, frameIndex, getImages());
				}
				return;
			}
		}
	}

	@Override
	public String getButtonText(ButtonComponent com) {
		String label = com.getLabel();
		return null;
	}

	@Override
	protected void release() {
		EventHandlerManager.getInstance().removeHandler(handler);
		super.release();
	}
	
	@Override
	public int getTabNum(final TabComponent com) {
		// tabNames comes from the properties file in init and is still null if that load failed.
		return this.tabNames.length;
	}

	@Override
	public int getSelectedIndex(final TabComponent com) {
		// The index field is not assigned anywhere in this class, so the first tab is always
		// reported as selected.
		return this.index;//当前列表
	}

	@Override
	public void paintTabContent(final TabComponent com, final Graphics g, final int index, final int x,
			final int y, final int width, final int height) {

		
	}

	@Override
	public String getTabText(final TabComponent com, final int index) {
		return this.tabNames[index];
	}

	private OpenLotteryResponse res;
	public PlayerItem []items;
	public int[] chanceItems;
	
	@Override
	public boolean isPaintByDefault() {
		return true;
	}
}
