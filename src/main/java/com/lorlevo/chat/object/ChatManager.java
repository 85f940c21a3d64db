/*
 * Keeps the client's chat history and turns chat events into tagged display strings. One shared
 * instance registers an event handler that files each incoming chat or system event into a
 * combined list and a per-channel list, each capped at 50 by dropping the oldest; addSystemMsg
 * feeds the same lists locally. Views fetch a list through getMessages and render entries with
 * getChatMessage or getSystemMessage, which wrap text in tags and read labels from the chat
 * properties file. getChannel and getType convert between tab indices and server channel numbers,
 * and the selected view and send tabs are static state.
 */
package com.lorlevo.chat.object;

import com.ixlaRo.EventHandlerManager;
import com.common.events.ChatMsgEvent;
import com.common.events.SystemMsgEvent;
import com.common.valueObject.BuildingBean;
import com.common.valueObject.FiefDataBean;
import com.framework.view.View;
import com.framework.view.ViewManager;
import com.lorlevo.GameMIDlet;
import com.lorlevo.building.object.BuildingInfo;
import com.lorlevo.chat.view.ChatMainView;
import com.lorlevo.net.ClientEventHandler;
import com.lorlevo.vip.object.VipInfo;
import com.util.properties.Properties;
import com.util.text.TextUtil;

import java.io.IOException;
import java.util.Vector;

/**
 * The CHAT_ constants are tab positions from 0 to 5, not server channels; getChannel maps them to
 * channel numbers 1 to 4 and 8.
 */
public class ChatManager {
	//频道主界面选中的tab索引
	public static final int CHAT_MAIN_TAB = 0;
	//世界频道
	public static final int CHAT_WORLD = 1;
	//国家频道
	public static final int CHAT_NATION = 2;
	//军团频道
	public static final int CHAT_LEGION = 3;	
	//私聊频道
	public static final int CHAT_PRIVATE = 4;
	//系统频道
	public static final int CHAT_SYSTEM = 5;
	
	//频道等级
	public static final int WORLD_CHANNEL_LEVEL = 20;
	
	//最大频道消息数
	public static final int MESSAGE_COUNT_MAX = 50;
	/**
	 * Caps allMsg on its own, so the combined list holds only the newest 50 events across all
	 * channels, while each channel list keeps its own 50.
	 */
	public static final int ALL_MESSAGE_MAX = 50;
	
	private static ChatManager instance;
	
	//界面显示选中频道
	private static int viewType = CHAT_MAIN_TAB;
	
	//发言选中频道
	private static int sendType = CHAT_NATION;
	
	private ViewManager manager;
	private View view;
	private String message;
	
	private Vector allMsg = new Vector<ChatMsgEvent>(ALL_MESSAGE_MAX);
	private Vector worldMsg = new Vector<ChatMsgEvent>(MESSAGE_COUNT_MAX);
	private Vector nationMsg = new Vector<ChatMsgEvent>(MESSAGE_COUNT_MAX);
	private Vector legionMsg = new Vector<ChatMsgEvent>(MESSAGE_COUNT_MAX);
	private Vector privateMsg = new Vector<ChatMsgEvent>(MESSAGE_COUNT_MAX);
	private Vector cityMsg = new Vector<ChatMsgEvent>(MESSAGE_COUNT_MAX);
	private Vector pupilMsg = new Vector<ChatMsgEvent>(MESSAGE_COUNT_MAX);
	private Vector brothersMsg = new Vector<ChatMsgEvent>(MESSAGE_COUNT_MAX);
	private Vector systemMsg = new Vector<SystemMsgEvent>(MESSAGE_COUNT_MAX);
	
	public int index = -1;

	/**
	 * Registered in the constructor; the lists it fills are the same objects the getters and
	 * getMessages return.
	 */
	private ClientEventHandler handler = new ClientEventHandler() {
		public void onChatMsg(ChatMsgEvent msg) {
			//所有记录限制为50条
			if(allMsg.size() >= ALL_MESSAGE_MAX) {
				// Removing index 0 before adding keeps the list at no more than 50 entries,
				// ordered oldest first.
				allMsg.removeElementAt(0);
			}
			// Added before the channel check, so an event on any channel, including 8 or an
			// unknown one, still appears in allMsg.
			allMsg.addElement(msg);
			
			Vector vector;
			switch(msg.getChannel()) {
			case 1:
				vector = worldMsg;
				break;
			case 2:
				vector = nationMsg;
				break;
			case 3:
				vector = legionMsg;
				break;
			case 4:
				vector = privateMsg;
				break;
			default:
				// Channels other than 1 to 4 stop here, having been stored only in allMsg.
				return;
			}
			
			//频道记录限制为50条
			if(vector.size() >= MESSAGE_COUNT_MAX) {
				vector.removeElementAt(0);
			}
			vector.addElement(msg);
		}
		
		public void onSystemMsg(SystemMsgEvent msg) {
			// A null event is ignored; otherwise it goes into systemMsg and allMsg with the same
			// drop-oldest cap.
			if(msg != null) {
				if(systemMsg.size() >= MESSAGE_COUNT_MAX) {
					systemMsg.removeElementAt(0);
				}
				systemMsg.addElement(msg);
				
				if(allMsg.size() >= ALL_MESSAGE_MAX) {
					allMsg.removeElementAt(0);
				}
				allMsg.addElement(msg);
			}
		}
	};
	
	private Properties properties;
	private String[] tabNames;
	private String useLegionChannelError;
	private String toPlayerTitle;
	private String fromPlayerTitle;
	private String buildingUpgradeTmp;
	private ChatManager() {
		// The handler is registered before the properties load, so events are still collected if
		// loading fails; on IOException, properties and every text field stay null and
		// combineSystemMsg returns an empty string.
		EventHandlerManager.getInstance().addHandler(handler);
		try {
			properties = Properties.create(GameMIDlet.getLanguagePath() + "ui_chat.properties", "utf-8");
			tabNames = TextUtil.split(properties.getProperties("ui_chat.标签"), ",");
			useLegionChannelError = properties.getProperties("chat_main.没有加入军团提示");
			toPlayerTitle = properties.getProperties("自己对玩家的私聊消息主题");
			fromPlayerTitle = properties.getProperties("玩家对自己的私聊消息主题");
			buildingUpgradeTmp = properties.getProperties("chat_system.建筑升级完成提示");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void init() {
		// Always builds a new instance and replaces any earlier one, whereas getInstance builds
		// one only when none exists yet.
		instance = new ChatManager();
	}
	
	public static ChatManager getInstance() {
		if(instance == null) {
			instance = new ChatManager();
		}		
		return instance;
	}
	public static int getViewType() {
		return ChatManager.viewType;
	}
	
	public static void setViewType(int viewType) {
		ChatManager.viewType = viewType;
	}
	public static int getSendType() {
		return sendType;
	}

	public static void setSendType(int sendType) {
		ChatManager.sendType = sendType;
	}
	
	public void switchTo(ViewManager manager, int index) {
		open(manager, null, index);
	}
	
	public void open(ViewManager manager, View view, int index) {
		this.manager = manager;
		this.view = view;
		// An index of -1 is stored as 0.
		this.index = index == -1 ? 0 : index;
		if(view != null) {
			// A calling view, when given, is removed first so the chat view takes its place;
			// switchTo passes null and just adds the chat view on top.
			manager.removeView(view);
		}
		
		manager.addView(new ChatMainView());
	}
	
	//添加系统消息
	public void addSystemMsg(FiefDataBean fief, BuildingBean buliding) {
		String message = combineSystemMsg(fief, buliding);
		addSystemMsg(message);
	}
	
	//添加系统消息
	public void addSystemMsg(String message) {
		SystemMsgEvent systemMsgEvent = new SystemMsgEvent();
		// Channel 8 is the system channel, matching getChannel(CHAT_SYSTEM) and the 聊天消息.8.类型
		// label key.
		systemMsgEvent.setChannel(8);
		systemMsgEvent.setMsg(message);				
		
		if(systemMsg.size() >= MESSAGE_COUNT_MAX) {
			systemMsg.removeElementAt(0);
		}
		
		systemMsg.addElement(systemMsgEvent);
		
		//添加到全频道中,所有记录限制为50条
		if(allMsg.size() >= ALL_MESSAGE_MAX) {
			allMsg.removeElementAt(0);
		}
		allMsg.addElement(systemMsgEvent);					
	}
	
	
	//组合系统消息
	public String combineSystemMsg(FiefDataBean fief, BuildingBean buliding) {
		String msg = "";
		if(buildingUpgradeTmp != null) {
			// Fills the ${fief} and ${building} placeholders; a template "${fief}: ${building}
			// done" with fief name A and a building whose type name is Farm gives "A: Farm done".
			msg = TextUtil.replace(buildingUpgradeTmp, "${fief}", fief.getFief().getFiefName());
			msg = TextUtil.replace(msg, "${building}", BuildingInfo.getInstance().getName(buliding.getType()));
		}
		return msg;
	}
	
	
	public String getSystemMessage(FiefDataBean fief, BuildingBean buliding) {
		String msg = combineSystemMsg(fief, buliding);
		return getSystemMessage(msg);
	}
	
	//得到系统消息
	public String getSystemMessage(SystemMsgEvent event) {
		//<【聊天系统】系统>消息</【聊天系统】系统>
		StringBuffer sb = new StringBuffer("");
		sb.append("<【聊天系统】系统>");
		// The label key is built from the event's channel, so channel 8 reads 聊天消息.8.类型.
		String str = properties.getProperties("聊天消息." + event.getChannel() + ".类型");
		sb.append(str);
		sb.append(event.getMsg());
		sb.append("</【聊天系统】系统>");		
		return sb.toString();
	};
	
	//得到系统消息
	public String getSystemMessage(String message) {
		//<【聊天系统】系统>消息</【聊天系统】系统>
		StringBuffer sb = new StringBuffer("");
		sb.append("<【聊天系统】系统>");
		String str = properties.getProperties("聊天消息.8.类型");
		sb.append(str);
		sb.append(message);
		sb.append("</【聊天系统】系统>");		
		return sb.toString();
	}
	
	
	private String getTitle(ChatMsgEvent event){
		String title=null;
		System.out.println("event.getSpecialTitle():"+event.getSpecialTitle()+"|event.getFromPlayerType()"+event.getFromPlayerType()+"|event.getFromPlayerTitle():"+event.getFromPlayerTitle()+"|event.getFromPlayerVipLv():"+event.getFromPlayerVipLv());
		// Checks run in priority order and the first match wins: special title for sender type 14
		// or 10, then types 15 and 16, GM (1), instructor (2), a non-empty player title, legion
		// leader in channel 3, then VIP level; null means no title is shown.
		if(event.getSpecialTitle()!=null&&!"".equals(event.getSpecialTitle())&&(event.getFromPlayerType()==14||event.getFromPlayerType()==10)){//特殊头衔显示的同时不再显示大将军头衔
			title="<【聊天系统】决斗之王>["+event.getSpecialTitle()+"]</【聊天系统】决斗之王>";
			return title;
		}else if(event.getFromPlayerType()==15){
			title="<【聊天系统】称号1>"+event.getFromPlayerTitle()+"</【聊天系统】称号1>";
			return title;
		}else if(event.getFromPlayerType()==16){
			title="<【聊天系统】称号2>"+event.getFromPlayerTitle()+"</【聊天系统】称号2>";
			return title;
		}else if(event.getFromPlayerType()==1){//GM
			title="<【聊天系统】GM>["+properties.getProperties("GM")+"]</【聊天系统】GM>";
			return title;
		}else if(event.getFromPlayerType()==2){//指导员
			title="<【聊天系统】指导员>["+properties.getProperties("指导员")+"]</【聊天系统】指导员>";
			return title;
		}else if(event.getFromPlayerTitle() != null&&event.getFromPlayerTitle().length()>0){//玩家称号
			
			// Both branches build the same string, so the channel does not change the player title
			// markup.
			if(event.getChannel()==1||event.getChannel()==4){
				title="<【聊天系统】大将军>" + event.getFromPlayerTitle() + "</【聊天系统】大将军>";
			}else{
				
				title="<【聊天系统】大将军>"+ event.getFromPlayerTitle()+ "</【聊天系统】大将军>";
			}
			return title;
		}else if(event.getLeader()&&event.getChannel()==3){//军团长
			title="<【聊天系统】军团长>["+properties.getProperties("军团长")+"]</【聊天系统】军团长>";
			return title;
		}else if(event.getFromPlayerVipLv()>0){//VIP显示
			String color=null;
			
			// The VIP level is mapped to an index where 1 to 4 pick green, blue, purple or gold
			// and anything else falls back to green; for VIP level 5 the text has ${level}
			// replaced by 5.
			int VipLvindex=VipInfo.getInstance().getIndex(event.getFromPlayerVipLv());
			System.out.println("VipLvindex:"+VipLvindex);
			switch(VipLvindex){
			case 1:color="【聊天系统】VIP绿";break;
			case 2:color="【聊天系统】VIP蓝";break;
			case 3:color="【聊天系统】VIP紫";break;
			case 4:color="【聊天系统】VIP金";break;
			default:color="【聊天系统】VIP绿";
			}
			String temp=properties.getProperties("VIP");
			temp=TextUtil.replace(temp, "${level}",String.valueOf(event.getFromPlayerVipLv()));
			System.out.println("temp:"+temp);
			title="<"+color+">["+temp+"]</"+color+">";
			return title;
		}else{
			return null;
		}				
	}
	
	
	//得到聊天消息
	public String getChatMessage(ChatMsgEvent event) {
		int type = event.getChannel();
		StringBuffer sb = new StringBuffer("");
		String chatTheme = properties.getProperties("聊天消息." + type + ".类型");//得到聊天主题
		String title=getTitle(event);//得到称呼
		// The result is built in three parts: channel label, sender, then message body; channel 8
		// writes its body here and gets no sender part.
		switch(type) {
		case 4:
			sb.append("<【聊天系统】私聊>");
			sb.append(chatTheme);
			sb.append("</【聊天系统】私聊>");
			break;
		case 1:
			sb.append("<【聊天系统】世界>");
			sb.append(chatTheme);
			sb.append("</【聊天系统】世界>");
			break;
		case 3:
			sb.append("<【聊天系统】军团>");
			sb.append(chatTheme);
			sb.append("</【聊天系统】军团>");
			break;
		case 2:
			sb.append("<【聊天系统】国家>");
			sb.append(chatTheme);
			sb.append("</【聊天系统】国家>");
			break;
		case 8:
			sb.append("<【聊天系统】系统>");
			sb.append(chatTheme);
			sb.append(event.getMsg());
			sb.append("</【聊天系统】系统>");
			break;
		}
		
		// Channels 1 to 3, and any unknown channel, get the optional title, the sender name and a
		// colon, each wrapped in player-name tags.
		if(type != 8 && type != 4) {
			if(title!=null){
				sb.append(title);				
			}
			sb.append("<【聊天系统】玩家名>");
			sb.append(event.getFromPlayer());
			sb.append("</【聊天系统】玩家名>");
			sb.append("<【聊天系统】玩家名>");
			sb.append(":");
			sb.append("</【聊天系统】玩家名>");
		} 
		else {
			if(type == 4){
				sb.append("<【聊天系统】玩家名>");
				String temp;
				// getSelfWords selects the outgoing template naming the recipient; otherwise the
				// incoming template names the sender.
				if(event.getSelfWords()) {
					if(title != null){
						temp=title;
						// The name is followed by a closing and a reopened player-name tag, so
						// template text after ${player} lands in a second player-name element,
						// closed by the append after the template.
						temp+=event.getToPlayer() + "</【聊天系统】玩家名>";
						temp+="<【聊天系统】玩家名>";
					}
					else{
						temp=event.getToPlayer() + "</【聊天系统】玩家名>";
						temp+="<【聊天系统】玩家名>";
					}
					sb.append(TextUtil.replace(toPlayerTitle, "${player}", temp));
				} else {
					if(title != null){
						temp=title;
						temp+=event.getFromPlayer() + "</【聊天系统】玩家名>";
						temp+="<【聊天系统】玩家名>";
					}
					else{
						temp=event.getFromPlayer() + "</【聊天系统】玩家名>";
						temp+="<【聊天系统】玩家名>";
					}
					sb.append(TextUtil.replace(fromPlayerTitle, "${player}", temp));
				}
				
				sb.append("</【聊天系统】玩家名>");
			}
		}
		
		// No default case: channel 8 already has its body, and an unknown channel ends up with
		// only the sender part and no body.
		switch(type) {
		case 4:
			sb.append("<【聊天系统】私聊>");
			sb.append(event.getMsg());
			sb.append("</【聊天系统】私聊>");
			break;
		case 1:
			sb.append("<【聊天系统】世界>");			
			sb.append(event.getMsg());
			sb.append("</【聊天系统】世界>");
			break;
		case 3:
			sb.append("<【聊天系统】军团>");
			sb.append(event.getMsg());
			sb.append("</【聊天系统】军团>");
			break;
		case 2:
			sb.append("<【聊天系统】国家>");
			sb.append(event.getMsg());
			sb.append("</【聊天系统】国家>");
			break;
		}
		 
		return sb.toString();
	}
	/**
	 * Every getter returns the stored Vector itself, so callers see later additions and any change
	 * they make alters the history.
	 */
	public Vector getAllMsg() {
		return allMsg;
	}

	public Vector getWorldMsg() {
		return worldMsg;
	}

	public Vector getNationMsg() {
		return nationMsg;
	}

	public Vector getLegionMsg() {
		return legionMsg;
	}

	public Vector getPrivateMsg() {
		return privateMsg;
	}

	public Vector getCityMsg() {
		return cityMsg;
	}

	public Vector getPupilMsg() {
		return pupilMsg;
	}

	public Vector getBrothersMsg() {
		return brothersMsg;
	}
	
	public Vector getSystemMsg() {
		return systemMsg;
	}
	
	public String[] getTabNames() {
		return tabNames;
	}
	
	//界面类型转换为消息频道
	public static int getChannel(int type) {
		int channel;
		// CHAT_MAIN_TAB falls to the default and becomes world channel 1, so
		// getType(getChannel(0)) gives CHAT_WORLD, not 0.
		switch(type) {
		case CHAT_PRIVATE:
			channel = 4;
			break;
		case CHAT_LEGION:
			channel = 3;
			break;
		case CHAT_NATION:
			channel = 2;
			break;
		case CHAT_WORLD:
			channel = 1;
			break;
		case CHAT_SYSTEM:
			channel = 8;
			break;
		default:
			channel = 1;
			break;
		}
		return channel;
	}
	
	//消息频道转换为界面类型
	public static int getType(int channel) {
		int type;
		// Unknown channel numbers, such as 5, map to CHAT_WORLD.
		switch(channel) {
		case 4:
			type = CHAT_PRIVATE;
			break;
		case 3:
			type = CHAT_LEGION;
			break;
		case 2:
			type = CHAT_NATION;
			break;
		case 1:
			type = CHAT_WORLD;
			break;
		case 8:
			type = CHAT_SYSTEM;
			break;
		default:
			type = CHAT_WORLD;
			break;
		}
		return type;
	}
	
	/**
	 * Tabs without a list of their own, including CHAT_MAIN_TAB, get allMsg.
	 */
	public Vector getMessages(int currentChannel) {
		Vector vector;
		switch(currentChannel) {
		case CHAT_PRIVATE:
			vector = privateMsg;
			break;
		case CHAT_LEGION:
			vector = legionMsg;
			break;
		case CHAT_NATION:
			vector = nationMsg;
			break;
		case CHAT_WORLD:
			vector = worldMsg;
			break;
		case CHAT_MAIN_TAB:
			vector = allMsg;
			break;
		case CHAT_SYSTEM:
			vector = systemMsg;
			break;
		default:
			vector = allMsg;
			break;
		}
		return vector;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	private void clear() {
		// Empties all nine lists but leaves index and the static tab selections unchanged.
		allMsg.removeAllElements();
		worldMsg.removeAllElements();
		nationMsg.removeAllElements();
		legionMsg.removeAllElements();
		privateMsg.removeAllElements();
		cityMsg.removeAllElements();
		pupilMsg.removeAllElements();
		brothersMsg.removeAllElements();
		systemMsg.removeAllElements();
	}
}
