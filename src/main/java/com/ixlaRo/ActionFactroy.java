/*
 * Converts calls into framed binary requests and incoming frames into typed objects for
 * IEventHandler. A request method writes its id and fields into a byte buffer, encode shifts the
 * bytes by a random key and prefixes the length and key, and the IMessageSender sends the frame.
 * eventDispath reverses the framing, reads the id and runs the reader the constructor registered
 * in readerArray for it. Readers share the static read helpers, parse fields in a fixed order that
 * must match the sender's, and end by passing the result to a handler method. readerArray is
 * filled once in the constructor and only read afterwards.
 */
package com.ixlaRo;

import com.common.controller.dice.DiceBeanResponse;
import com.common.controller.dice.DiceListResponse;
import com.common.controller.dice.DiceResponse;
import com.common.controller.hero.NamedHeroTipsResponse;
import com.common.controller.plat.SignInResponse;
import com.common.controller.quest.ActivityListResponse;
import com.common.controller.recharge.LotteryResponse;
import com.common.controller.recharge.OpenLotteryResponse;
import com.common.controller.roulette.RouletteResponse;
import com.common.controller.title.TitleActiveResponse;
import com.common.controller.title.TitleListResponse;
import com.common.controller.user.LoginInfoResponse;
import com.common.controller.user.VersionResponse;
import com.common.events.ActivityUpdate;
import com.common.events.ChatMsgEvent;
import com.common.events.PlayerUpdate;
import com.common.events.SystemMsgEvent;
import com.common.valueObject.ActivityBean;
import com.common.valueObject.ActivityPageBean;
import com.common.valueObject.DiceCellBean;
import com.common.valueObject.DiceInfoBean;
import com.common.valueObject.DiceItemBean;
import com.common.valueObject.FiefBean;
import com.common.valueObject.FiefDataBean;
import com.common.valueObject.NamedHeroTipBean;
import com.common.valueObject.PlayerBean;
import com.common.valueObject.PlayerItem;
import com.common.valueObject.ResourceBean;
import com.common.valueObject.RouletteItemBean;
import com.common.valueObject.ServerBean;
import com.common.valueObject.TitleObjectBean;
import com.ixlaRo.bean.reader.DiceCellBeanReader;
import com.ixlaRo.bean.reader.DiceInfoBeanReader;
import com.ixlaRo.bean.reader.DiceItemBeanReader;
import com.ixlaRo.bean.reader.PlayerItemReader;
import com.ixlaRo.bean.reader.RouletteItemBeanReader;
import com.ixlaRo.bean.reader.TitleObjectBeanReader;

import framework.server.game.BitUtils;
import framework.server.game.ControllerResponse;
import framework.server.game.IMessageSender;
import framework.server.game.IReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;

/**
 * The game's requests and replies, framed as ResourceActionFactroy frames them. A request's
 * payload is its command id and its fields; a reply carries its request's id and starts with the
 * ControllerResponse header; pushed events (ids 100 to 103) have no header. Strings, objects and
 * arrays are preceded by a presence flag, arrays then by a count and each element by its own flag.
 *
 * Ids: 1 sign-in, 2 version, 3 login, 4 create role, 10-12 dice list/roll/refresh, 13-14 lottery
 * open/draw, 20-24 roulette items/free items/turn/free turn/refresh, 30 activities, 31 hero tips,
 * 40-41 title list/activate; pushed: 100 chat, 101 system message, 102 activity update, 103 the
 * player's changed items and gold.
 */
public class ActionFactroy {

	/**
	 * Receives every parsed reply and event; each reader ends by calling one of its methods.
	 */
	private final IEventHandler handler;

	/**
	 * Receives each encoded request frame from send and user_newLogin.
	 */
	private final IMessageSender sender;

	/**
	 * Indexed by command id. Ids outside 0..359 are dropped in eventDispath.
	 */
	private IReader[] readerArray = new IReader[360];

	/** The value of a request that has no field. */
	private static final Object NO_FIELD = new Object();

	/**
	 * Wires the handler and sender and fills readerArray; eventDispath reads that array, so an id
	 * left unset here is silently ignored on receipt.
	 */
	public ActionFactroy(IEventHandler handler, IMessageSender sender){
		this.handler = handler;
		this.sender = sender;
		// These ids must match the ids that the request methods write first.
		readerArray[1] = new Plat_signIn_Reader();
		readerArray[2] = new User_version_Reader();
		// Ids 3 and 4 share one parser; the flag only selects which handler method gets the
		// result.
		readerArray[3] = new User_login_Reader(false);
		readerArray[4] = new User_login_Reader(true);
		readerArray[10] = new Dice_getList_Reader();
		readerArray[11] = new Dice_activeDice_Reader();
		readerArray[12] = new Dice_getBean_Reader();
		readerArray[13] = new Lottery_open_Reader();
		readerArray[14] = new Lottery_draw_Reader();
		// The roulette reader keeps its id so that ids 20, 21 and 24 reach different handler
		// methods with the same response type.
		readerArray[20] = new Roulette_Reader(20);
		readerArray[21] = new Roulette_Reader(21);
		// Paid and free turns use separate instances of one reader that calls the same handler
		// method, so the handler cannot tell them apart.
		readerArray[22] = new Roulette_turn_Reader();
		readerArray[23] = new Roulette_turn_Reader();
		readerArray[24] = new Roulette_Reader(24);
		readerArray[30] = new Quest_activityList_Reader();
		readerArray[31] = new Hero_heroTips_Reader();
		readerArray[40] = new Title_list_Reader();
		readerArray[41] = new Title_active_Reader();
		readerArray[100] = new ChatMsg_Reader();
		readerArray[101] = new SystemMsg_Reader();
		readerArray[102] = new ActivityUpdate_Reader();
		readerArray[103] = new PlayerUpdate_Reader();
	}

	/** Sign-in with the channel's login string uid#token#channelType. */
	public void plat_signIn(String loginString){
		// A null loginString is still sent, as a false presence flag with no text.
		send(1, loginString);
	}

	public void user_version(String version){
		send(2, version);
	}

	/**
	 * Writes its fields by hand because send carries at most one field; the three strings are
	 * flagged and the two ints bare, in this exact order.
	 */
	public void user_newLogin(String account, String nickName, String passToken, int phoneType, int serverId){
		try {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			DataOutputStream dataOutStream = new DataOutputStream(outStream);
			// Id 3 must match readerArray[3], whose reader answers through onUserNewLoginRes.
			dataOutStream.writeInt(3);
			writeString(dataOutStream, account);
			writeString(dataOutStream, nickName);
			writeString(dataOutStream, passToken);
			dataOutStream.writeInt(phoneType);
			dataOutStream.writeInt(serverId);
			dataOutStream.flush();
			// Any exception while writing or sending ends the call without telling the caller.
			sender.sendMessage(encode(outStream.toByteArray()));
		} catch (Exception e) {
		}
	}

	/** Creates the role on the server of the last user_newLogin on this connection. */
	public void user_newCreatePlayer(String playerName){
		send(4, playerName);
	}

	/** index 0 asks for the dice level only; 1..10 for that board's cells as well. */
	public void user_MBean_getDice(int index){
		// Boxing to Integer makes send write the value as a four-byte int rather than a string.
		send(10, Integer.valueOf(index));
	}

	public void user_MBean_zhuanDice(int level){
		send(11, Integer.valueOf(level));
	}

	public void user_MBean_shuaDice(int level){
		send(12, Integer.valueOf(level));
	}

	public void user_MBean_getZhuan(){
		// NO_FIELD makes the payload just the four-byte id.
		send(13, NO_FIELD);
	}

	public void user_MBean_zhuan(){
		send(14, NO_FIELD);
	}

	public void roulette_getRouletteItems(){
		send(20, NO_FIELD);
	}

	public void roulette_getRouletteFreeItems(){
		send(21, NO_FIELD);
	}

	public void roulette_turnOneTime(){
		send(22, NO_FIELD);
	}

	public void roulette_turnOneTimeByFree(){
		send(23, NO_FIELD);
	}

	public void roulette_refreshRoulette(){
		send(24, NO_FIELD);
	}

	public void quest_activityList(){
		send(30, NO_FIELD);
	}

	public void hero_heroTips(){
		send(31, NO_FIELD);
	}

	public void title_getTitleList(){
		send(40, NO_FIELD);
	}

	public void title_activeTitle(int titleId){
		send(41, Integer.valueOf(titleId));
	}
	/** Writes a request with no field, or with one int or flagged string field. */
	private void send(int cmd, Object value){
		// Payload layout: int id, then nothing, a bare int or a flagged string; e.g.
		// title_activeTitle(7) gives the int 41 followed by the int 7.
		try {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			DataOutputStream dataOutStream = new DataOutputStream(outStream);
			dataOutStream.writeInt(cmd);
			if(value instanceof Integer){
				dataOutStream.writeInt(((Integer) value).intValue());
			}else if(value != NO_FIELD){
				// Any other value is cast to String; a null value also lands here, because null is
				// neither an Integer nor NO_FIELD, and is written as a false flag.
				writeString(dataOutStream, (String) value);
			}
			dataOutStream.flush();
			// An exception from casting, writing or sending is caught and the request is simply
			// not sent.
			sender.sendMessage(encode(outStream.toByteArray()));
		} catch (Exception e) {
		}
	}

	/**
	 * The flag lets null survive the trip and readString reads the same layout back; writeUTF then
	 * writes a two-byte length and modified UTF-8, and throws if the encoded text exceeds 65535
	 * bytes.
	 */
	private static void writeString(DataOutputStream out, String value) throws IOException {
		if(value == null){
			out.writeBoolean(false);
		}else{
			out.writeBoolean(true);
			out.writeUTF(value);
		}
	}

	/**
	 * Shared by every encode call to pick the shift key.
	 */
	private final Random ran = new Random();

	// Shifts the payload bits by a random key and prefixes it with its length and the key
	private byte[] encode(byte[] ba){
		// Key between 1 and 999999, never a multiple of 8.
		int key = (ran.nextInt() >>> 1) % 1000000;
		// The unsigned shift makes the raw value non-negative; e.g. a remainder of 0 or 16 becomes
		// 1 or 17, and 999992 becomes 999993.
		if(key % 8 == 0)key++;
		// The receiver must shift right by the same key, which is why the key is written into the
		// frame header below.
		BitUtils.shiftLeft(ba, key);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		byte[] bs = null;
		try {
			// Frame: payload byte count, key, then the shifted payload; eventDispath reads these
			// three parts in the same order. The count is unchanged by the shift, since an array's
			// length is fixed.
			dos.writeInt(ba.length);
			dos.writeInt(key);
			dos.write(ba);
			dos.flush();
			bs = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null only if writing to the in-memory stream failed.
		return bs;
	}

	/**
	 * Reads one frame from the stream, undoes encode's shift and hands the payload to the reader
	 * registered for its id. Throws IOException for a negative length or a stream that ends early;
	 * runtime exceptions from a reader or the handler are not caught and reach the caller, though
	 * the payload stream is still closed.
	 */
	public void eventDispath(DataInputStream input) throws IOException {
		int length = input.readInt();
		// The key is read before the length is checked, so a bad frame still consumes both header
		// ints.
		int key = input.readInt();
		if (length < 0) {
			throw new IOException("Invalid message length: " + length);
		}
		// Read in chunks rather than allocated at once, so a large claimed length costs memory
		// only as bytes actually arrive.
		byte[] by = readBytes(input, length);
		BitUtils.shiftRight(by, key);

		DataInputStream input1 = new DataInputStream(new ByteArrayInputStream(by));
		try {
			// The id is the first int of the unshifted payload, matching what the request methods
			// write first.
			int cmd = input1.readInt();
			// Unknown ids are ignored. Reader IOExceptions are printed, not propagated.
			if (cmd < 0 || cmd >= readerArray.length) {
				return;
			}
			IReader reader = readerArray[cmd];
			// An id inside the range with no registered reader is dropped the same way as one
			// outside it.
			if (reader != null) {
				try {
					// An IOException here, e.g. from readCount or a short payload, is printed and
					// the frame is treated as handled.
					reader.read(input1);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} finally {
			// Closing the in-memory stream in finally runs even when a reader throws.
			input1.close();
		}
	}

	/**
	 * Copies exactly length bytes, looping because read may return fewer than requested; e.g.
	 * length 20000 takes at least three reads of up to 8192, 8192 and 3616 bytes.
	 */
	private static byte[] readBytes(DataInputStream input, int length) throws IOException {
		// Initial capacity is capped, and length 0 skips the loop and returns an empty array.
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
		byte[] buf = new byte[8192];
		int remaining = length;
		while (remaining > 0) {
			int n = input.read(buf, 0, Math.min(buf.length, remaining));
			// A stream that ends before length bytes raises EOFException instead of returning a
			// short array.
			if (n < 0) {
				throw new EOFException();
			}
			out.write(buf, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	/**
	 * Rejects negative counts and counts larger than the bytes still available (every element
	 * needs at least one byte), as DiceItemBeanReader does.
	 */
	private static int readCount(DataInputStream _in) throws IOException {
		int count = _in.readInt();
		// Every caller reads from the in-memory payload stream, so available() is exactly the
		// bytes left; e.g. count 6 with 5 bytes left is rejected. For the int array in
		// Lottery_open_Reader each element takes four bytes, so a count that passes here can still
		// fail later with EOFException.
		if (count < 0 || count > _in.available()) {
			throw new IOException("Invalid element count: " + count);
		}
		return count;
	}

	private static String readString(DataInputStream _in) throws IOException {
		// Mirrors writeString: a false flag yields null and consumes nothing more.
		return _in.readBoolean() ? _in.readUTF() : null;
	}

	private static PlayerItem[] readPlayerItems(DataInputStream _in) throws IOException {
		// An absent array gives null; a present array gives a sized array whose slots stay null
		// where an element flag is false, so callers must check both.
		if(!_in.readBoolean()){
			return null;
		}
		PlayerItem[] items = new PlayerItem[readCount(_in)];
		for(int i=0;i<items.length;i++){
			if(_in.readBoolean()){
				items[i] = new PlayerItem();
				// PlayerItemReader reads the item's own fields; this method only handles the flags
				// and count.
				PlayerItemReader.read(items[i], _in);
			}
		}
		return items;
	}

	private static DiceInfoBean readDiceInfo(DataInputStream _in) throws IOException {
		// Same single-flag pattern as readTitle and readServer: false means null and no further
		// bytes.
		if(!_in.readBoolean()){
			return null;
		}
		DiceInfoBean bean = new DiceInfoBean();
		DiceInfoBeanReader.read(bean, _in);
		return bean;
	}

	private static TitleObjectBean readTitle(DataInputStream _in) throws IOException {
		if(!_in.readBoolean()){
			return null;
		}
		TitleObjectBean bean = new TitleObjectBean();
		TitleObjectBeanReader.read(bean, _in);
		return bean;
	}

	/** id, name, ip, port, status, recommend. */
	private static ServerBean readServer(DataInputStream _in) throws IOException {
		// Handles its own presence flag, which is why the servers loop in Plat_signIn_Reader reads
		// no element flag of its own.
		if(!_in.readBoolean()){
			return null;
		}
		ServerBean bean = new ServerBean();
		bean.setId(_in.readInt());
		bean.setName(readString(_in));
		bean.setIp(readString(_in));
		bean.setPort(_in.readInt());
		bean.setStatus(_in.readInt());
		bean.setRecommend(_in.readBoolean());
		return bean;
	}

	/** success, failDesc, account, nickname, passToken, test, lastServer, servers. */
	public class Plat_signIn_Reader implements IReader {
		/**
		 * Parses the sign-in reply; servers stays unset when its array flag is false.
		 */
		public void read(DataInputStream input) throws IOException {
			SignInResponse res = new SignInResponse();
			ControllerResponse.read(res, input);
			res.setSuccess(input.readBoolean());
			res.setFailDesc(readString(input));
			res.setAccount(readString(input));
			res.setNickname(readString(input));
			res.setPassToken(readString(input));
			res.setTest(input.readBoolean());
			// lastServer uses the same flagged layout as each servers element.
			res.setLastServer(readServer(input));
			if(input.readBoolean()){
				ServerBean[] servers = new ServerBean[readCount(input)];
				for(int i=0;i<servers.length;i++){
					servers[i] = readServer(input);
				}
				res.setServers(servers);
			}
			handler.onPlatSignInRes(res);
		}
	}

	/** serverVersion, strongUpdate, updateAdvice. */
	public class User_version_Reader implements IReader {
		/**
		 * The boolean sits between the two flagged strings, so all three must be read in this
		 * order.
		 */
		public void read(DataInputStream input) throws IOException {
			VersionResponse res = new VersionResponse();
			ControllerResponse.read(res, input);
			res.setServerVersion(readString(input));
			res.setStrongUpdate(input.readBoolean());
			res.setUpdateAdvice(readString(input));
			handler.onUserVersionRes(res);
		}
	}

	/**
	 * needCreatePlayer, hasFinishedActivity, activityPages (id, title), accountName, serverId,
	 * playerInfo (playerName, level), lastviewFiefId, resource (gold), items, fiefs (fief: fiefId,
	 * fiefName). The same reply answers a login and a role creation.
	 */
	public class User_login_Reader implements IReader {
		private final boolean created;

		User_login_Reader(boolean created) {
			this.created = created;
		}

		/**
		 * Parses the reply shared by login and role creation; every field is read whatever
		 * needCreatePlayer says, since the stream layout does not depend on it.
		 */
		public void read(DataInputStream input) throws IOException {
			LoginInfoResponse res = new LoginInfoResponse();
			ControllerResponse.read(res, input);
			res.setNeedCreatePlayer(input.readBoolean());
			res.setHasFinishedActivity(input.readBoolean());
			// Page elements are read inline: flag, int id, flagged title.
			if(input.readBoolean()){
				ActivityPageBean[] pages = new ActivityPageBean[readCount(input)];
				for(int i=0;i<pages.length;i++){
					if(input.readBoolean()){
						pages[i] = new ActivityPageBean();
						pages[i].setId(input.readInt());
						pages[i].setTitle(readString(input));
					}
				}
				res.setActivityPages(pages);
			}
			res.setAccountName(readString(input));
			res.setServerId(readString(input));
			// PlayerBean and ResourceBean use one object flag each and bare fields inside.
			if(input.readBoolean()){
				PlayerBean player = new PlayerBean();
				player.setPlayerName(readString(input));
				player.setLevel(input.readInt());
				res.setPlayerInfo(player);
			}
			// This int is read unconditionally, between playerInfo and resource.
			res.setLastviewFiefId(input.readInt());
			if(input.readBoolean()){
				ResourceBean resource = new ResourceBean();
				resource.setGold(input.readInt());
				res.setResource(resource);
			}
			res.setItems(readPlayerItems(input));
			// Two nested flags per fief: e.g. element flag true and fief flag false gives a
			// FiefDataBean whose fief is null.
			if(input.readBoolean()){
				FiefDataBean[] fiefs = new FiefDataBean[readCount(input)];
				for(int i=0;i<fiefs.length;i++){
					if(input.readBoolean()){
						fiefs[i] = new FiefDataBean();
						if(input.readBoolean()){
							FiefBean fief = new FiefBean();
							fief.setFiefId(input.readInt());
							fief.setFiefName(readString(input));
							fiefs[i].setFief(fief);
						}
					}
				}
				res.setFiefs(fiefs);
			}
			// created is true only for the instance at readerArray[4].
			if(created){
				handler.onUserNewCreatePlayerRes(res);
			}else{
				handler.onUserNewLoginRes(res);
			}
		}
	}

	/** diceLevel, dice, cells. */
	public class Dice_getList_Reader implements IReader {
		public void read(DataInputStream input) throws IOException {
			DiceListResponse res = new DiceListResponse();
			ControllerResponse.read(res, input);
			// diceLevel is a bare int read before the flagged dice object.
			res.setDiceLevel(input.readInt());
			res.setDice(readDiceInfo(input));
			// Cells follow the usual array layout; DiceCellBeanReader parses each present cell.
			if(input.readBoolean()){
				DiceCellBean[] cells = new DiceCellBean[readCount(input)];
				for(int i=0;i<cells.length;i++){
					if(input.readBoolean()){
						cells[i] = new DiceCellBean();
						DiceCellBeanReader.read(cells[i], input);
					}
				}
				res.setCells(cells);
			}
			handler.onDiceGetListRes(res);
		}
	}

	/** dice, diceNum, level, list. */
	public class Dice_activeDice_Reader implements IReader {
		public void read(DataInputStream input) throws IOException {
			DiceResponse res = new DiceResponse();
			ControllerResponse.read(res, input);
			res.setDice(readDiceInfo(input));
			// Two bare ints sit between the dice object and the item list.
			res.setDiceNum(input.readInt());
			res.setLevel(input.readInt());
			if(input.readBoolean()){
				DiceItemBean[] list = new DiceItemBean[readCount(input)];
				for(int i=0;i<list.length;i++){
					if(input.readBoolean()){
						list[i] = new DiceItemBean();
						DiceItemBeanReader.read(list[i], input);
					}
				}
				res.setList(list);
			}
			handler.onDiceActiveDiceRes(res);
		}
	}

	/** dice. */
	public class Dice_getBean_Reader implements IReader {
		/**
		 * Only the flagged dice object follows the header.
		 */
		public void read(DataInputStream input) throws IOException {
			DiceBeanResponse res = new DiceBeanResponse();
			ControllerResponse.read(res, input);
			res.setDice(readDiceInfo(input));
			handler.onDiceGetBeanRes(res);
		}
	}

	/** items, chanceItems, dayMaxCount, usedCount. */
	public class Lottery_open_Reader implements IReader {
		public void read(DataInputStream input) throws IOException {
			OpenLotteryResponse res = new OpenLotteryResponse();
			ControllerResponse.read(res, input);
			res.setItems(readPlayerItems(input));
			// The chance values are bare ints with no per-element flag, so no slot can be null.
			if(input.readBoolean()){
				int[] chance = new int[readCount(input)];
				for(int i=0;i<chance.length;i++){
					chance[i] = input.readInt();
				}
				res.setChanceItems(chance);
			}
			// The day counters are read after both arrays.
			res.setDayMaxCount(input.readInt());
			res.setUsedCount(input.readInt());
			handler.onOpenLotteryRes(res);
		}
	}

	/** success, failDesc, items. */
	public class Lottery_draw_Reader implements IReader {
		public void read(DataInputStream input) throws IOException {
			LotteryResponse res = new LotteryResponse();
			ControllerResponse.read(res, input);
			// success is a boolean here, unlike the int success in Roulette_turn_Reader.
			res.setSuccess(input.readBoolean());
			res.setFailDesc(readString(input));
			res.setItems(readPlayerItems(input));
			handler.onLotteryRes(res);
		}
	}

	/**
	 * rris, dayMaxCount, usedCount, desc, needItem, needItemCount, refreshGold, turnNeedGold; for
	 * the paid items (20), the free items (21) and a refresh (24).
	 */
	public class Roulette_Reader implements IReader {
		/**
		 * The stored id decides the handler; the parse is identical for every id.
		 */
		private final int cmd;

		Roulette_Reader(int cmd) {
			this.cmd = cmd;
		}

		public void read(DataInputStream input) throws IOException {
			RouletteResponse res = new RouletteResponse();
			ControllerResponse.read(res, input);
			// rris uses the flagged array layout; RouletteItemBeanReader parses each present slot.
			if(input.readBoolean()){
				RouletteItemBean[] rris = new RouletteItemBean[readCount(input)];
				for(int i=0;i<rris.length;i++){
					if(input.readBoolean()){
						rris[i] = new RouletteItemBean();
						RouletteItemBeanReader.read(rris[i], input);
					}
				}
				res.setRris(rris);
			}
			res.setDayMaxCount(input.readInt());
			res.setUsedCount(input.readInt());
			res.setDesc(readString(input));
			res.setNeedItem(readString(input));
			res.setNeedItemCount(input.readInt());
			res.setRefreshGold(input.readInt());
			res.setTurnNeedGold(input.readInt());
			// Any id other than 20 or 21 goes to the refresh handler; the constructor registers
			// this reader only with 20, 21 and 24.
			if(cmd == 20){
				handler.onRouletteGetRouletteItemsRes(res);
			}else if(cmd == 21){
				handler.onRouletteGetRouletteFreeItemsRes(res);
			}else{
				handler.roulette_refreshRouleteResponse(res);
			}
		}
	}

	/** The header, then success and position as two ints. */
	public class Roulette_turn_Reader implements IReader {
		/**
		 * The header is parsed into a throwaway object only to move the stream past it; the
		 * handler receives just the two ints.
		 */
		public void read(DataInputStream input) throws IOException {
			ControllerResponse res = new ControllerResponse();
			ControllerResponse.read(res, input);
			// success is an int, not a boolean, and is passed on unchanged.
			int success = input.readInt();
			int position = input.readInt();
			handler.roulette_turnOneTimeResponse(success, position);
		}
	}

	/** activities (name, desc, finished). */
	public class Quest_activityList_Reader implements IReader {
		/**
		 * Activity elements are read inline: two flagged strings, then the finished boolean.
		 */
		public void read(DataInputStream input) throws IOException {
			ActivityListResponse res = new ActivityListResponse();
			ControllerResponse.read(res, input);
			if(input.readBoolean()){
				ActivityBean[] activities = new ActivityBean[readCount(input)];
				for(int i=0;i<activities.length;i++){
					if(input.readBoolean()){
						activities[i] = new ActivityBean();
						activities[i].setName(readString(input));
						activities[i].setDesc(readString(input));
						activities[i].setFinished(input.readBoolean());
					}
				}
				res.setActivities(activities);
			}
			handler.onQuestActivityListRes(res);
		}
	}

	/** tips (heroName, tip). */
	public class Hero_heroTips_Reader implements IReader {
		/**
		 * Tips are read inline, heroName before tip, both possibly null.
		 */
		public void read(DataInputStream input) throws IOException {
			NamedHeroTipsResponse res = new NamedHeroTipsResponse();
			ControllerResponse.read(res, input);
			if(input.readBoolean()){
				NamedHeroTipBean[] tips = new NamedHeroTipBean[readCount(input)];
				for(int i=0;i<tips.length;i++){
					if(input.readBoolean()){
						tips[i] = new NamedHeroTipBean();
						tips[i].setHeroName(readString(input));
						tips[i].setTip(readString(input));
					}
				}
				res.setTips(tips);
			}
			handler.onHeroHeroTipsRes(res);
		}
	}

	/** titleList, currTitle. */
	public class Title_list_Reader implements IReader {
		/**
		 * currTitle follows the list, so the list must be fully consumed first.
		 */
		public void read(DataInputStream input) throws IOException {
			TitleListResponse res = new TitleListResponse();
			ControllerResponse.read(res, input);
			if(input.readBoolean()){
				TitleObjectBean[] titles = new TitleObjectBean[readCount(input)];
				for(int i=0;i<titles.length;i++){
					if(input.readBoolean()){
						titles[i] = new TitleObjectBean();
						TitleObjectBeanReader.read(titles[i], input);
					}
				}
				res.setTitleList(titles);
			}
			res.setCurrTitle(readTitle(input));
			handler.onTitleListRes(res);
		}
	}

	/** currTitle. */
	public class Title_active_Reader implements IReader {
		/**
		 * Shares readTitle with the list reader, so both replies use the same title layout.
		 */
		public void read(DataInputStream input) throws IOException {
			TitleActiveResponse res = new TitleActiveResponse();
			ControllerResponse.read(res, input);
			res.setCurrTitle(readTitle(input));
			handler.onTitleActiveRes(res);
		}
	}

	/**
	 * Pushed, no header: channel, msg, fromPlayer, toPlayer, fromPlayerType, fromPlayerTitle,
	 * fromPlayerVipLv, specialTitle, leader, selfWords.
	 */
	public class ChatMsg_Reader implements IReader {
		/**
		 * No header is read here; strings and ints alternate, so a single misplaced read shifts
		 * every later field.
		 */
		public void read(DataInputStream input) throws IOException {
			ChatMsgEvent event = new ChatMsgEvent();
			event.setChannel(input.readInt());
			event.setMsg(readString(input));
			event.setFromPlayer(readString(input));
			event.setToPlayer(readString(input));
			event.setFromPlayerType(input.readInt());
			event.setFromPlayerTitle(readString(input));
			event.setFromPlayerVipLv(input.readInt());
			event.setSpecialTitle(readString(input));
			event.setLeader(input.readBoolean());
			event.setSelfWords(input.readBoolean());
			handler.onChatMsg(event);
		}
	}

	/** Pushed, no header: channel, msg. */
	public class SystemMsg_Reader implements IReader {
		/**
		 * The channel is copied as sent, with no check that it is the system channel.
		 */
		public void read(DataInputStream input) throws IOException {
			SystemMsgEvent event = new SystemMsgEvent();
			event.setChannel(input.readInt());
			event.setMsg(readString(input));
			handler.onSystemMsg(event);
		}
	}

	/** Pushed, no header: hasFinished. */
	public class ActivityUpdate_Reader implements IReader {
		/**
		 * The whole event is one boolean after the id.
		 */
		public void read(DataInputStream input) throws IOException {
			ActivityUpdate event = new ActivityUpdate();
			event.setHasFinished(input.readBoolean());
			handler.onActivityUpdate(event);
		}
	}

	/** Pushed, no header: items (with their new counts), gold. */
	public class PlayerUpdate_Reader implements IReader {
		/**
		 * Items come first through readPlayerItems, then gold as a bare int.
		 */
		public void read(DataInputStream input) throws IOException {
			PlayerUpdate event = new PlayerUpdate();
			event.setItems(readPlayerItems(input));
			event.setGold(input.readInt());
			handler.onPlayerUpdate(event);
		}
	}
}
