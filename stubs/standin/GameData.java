// Stand-in for the game's sign-in and game server: its small data and per-account state, and the
// answer to each request, written in the order com.ixlaRo.ActionFactroy's readers read it.
package standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Random;

/**
 * Servers: 1 normal, 2 full (status 2), 3 maintenance (status 1), all on the stand-in's own port,
 * and 4 normal on a port where nothing listens. Accounts come from sign-in; a role is made per
 * account and server. Rules are only what the screens need: counted turns, gold and items; every
 * change to these is pushed (PLAYER_UPDATE) before the reply that made it. Accounts whose name
 * starts with "test" are test accounts. Called with the GameData locked, one request at a time.
 */
class GameData {

	// Request ids, as ActionFactroy writes them; a reply carries its request's id.
	static final int SIGN_IN = 1, VERSION = 2, LOGIN = 3, CREATE_PLAYER = 4;
	static final int DICE_LIST = 10, DICE_ROLL = 11, DICE_BEAN = 12, LOTTERY_OPEN = 13, LOTTERY_DRAW = 14;
	static final int ROULETTE_ITEMS = 20, ROULETTE_FREE_ITEMS = 21, ROULETTE_TURN = 22, ROULETTE_FREE_TURN = 23,
			ROULETTE_REFRESH = 24;
	static final int ACTIVITY_LIST = 30, HERO_TIPS = 31, TITLE_LIST = 40, TITLE_ACTIVE = 41;
	static final int CHAT_MSG = 100, SYSTEM_MSG = 101, PLAYER_UPDATE = 103;
	/** A client older than this is told to update. */
	static final String SERVER_VERSION = "1.0.0";

	static final String LUCKY_COIN = "xingyunbi";
	static final int ROULETTE_DAY_MAX = 10, FREE_DAY_MAX = 1, LOTTERY_DAY_MAX = 3, REFRESH_GOLD = 20, TURN_GOLD = 10;
	static final int DICE_BOARDS = 10, DICE_CELLS = 20, DICE_DAY_MAX = 5;
	/** Every fifth cell of a dice board gives this item. */
	static final String DICE_ITEM = "qianghuashi";
	static final int DICE_ITEM_COUNT = 2;

	/** id, name, status, recommend; the last one is on the dead port. */
	private static final Object[][] SERVERS = {
			{ 1, "一区 青龙", 0, true }, { 2, "二区 白虎", 2, false }, { 3, "三区 朱雀", 1, false },
			{ 4, "四区 玄武", 0, false } };
	private static final String[] ROULETTE_POOL = { "kuorongka", "tongqiandai", "liangcaodai",
			"baiyindai", "jingyandan", "mingjiangling", "jiasuka", "qianghuashi", "huangjinbaoxiang" };
	private static final String[] FREE_ITEMS = { "tongqiandai", "liangcaodai", "baiyindai", "jingyandan",
			"jiasuka", "qianghuashi", "xingyunbi", "kuorongka" };
	private static final String[] LOTTERY_ITEMS = { "huangjinbaoxiang", "mingjiangling", "qianghuashi",
			"jiasuka", "xingyunbi", "jingyandan", "tongqiandai", "liangcaodai" };
	private static final int[] LOTTERY_GOLD = { 500, 300, 200, 100, 80, 50, 30, 20 };
	private static final Object[][] TITLES = { { 1, "初出茅庐", 1 }, { 2, "百战之将", 1 }, { 3, "一方诸侯", 2 },
			{ 4, "天下无双", 3 } };
	private static final Object[][] ACTIVITIES = { { "每日签到", "每天登录即可领取铜钱。", true },
			{ "累计充值", "累计充值满100黄金，赠送幸运币5个。", false }, { "等级礼包", "主公等级达到30级可领取礼包。", false } };
	private static final String[][] HERO_TIPS_DATA = { { "赵云", "名将副本第三关有机会招募。" },
			{ "关羽", "名将副本第五关有机会招募。" }, { "吕布", "名将副本第八关有机会招募。" } };

	private final int port;
	private final int deadPort;
	private final Random random = new Random();
	/** uid -> Account. */
	private final Hashtable accounts = new Hashtable();

	static class Account {
		String token;
		Integer lastServer;
		/** server id -> Role. */
		Hashtable roles = new Hashtable();
	}

	static class Role {
		String name;
		/** 30, so the dice is open; 1 for an account whose name starts with "low". */
		int level;
		int gold = 5000;
		/** item id -> count, in the order the login reply lists them. */
		LinkedHashMap<String, Integer> items = new LinkedHashMap<String, Integer>();
		{
			items.put(LUCKY_COIN, 5);
			items.put("kuorongka", 1);
			items.put("jiasuka", 3);
			items.put("qianghuashi", 10);
		}
		int diceLevel = 3;
		/** board -> current cell (1-based). */
		int[] diceCell = new int[DICE_BOARDS + 1];
		{
			Arrays.fill(diceCell, 1);
		}
		int diceUsed;
		int rouletteUsed, freeUsed, lotteryUsed;
		int title = 1;
		String[] roulette = new String[8];
	}

	GameData(int port, int deadPort) {
		this.port = port;
		this.deadPort = deadPort;
	}

	void handle(GameServer.Session s, int cmd, DataInputStream in) throws IOException {
		switch (cmd) {
		case SIGN_IN:
			signIn(s, readString(in));
			break;
		case VERSION: {
			boolean old = older(readString(in), SERVER_VERSION);
			s.send(cmd, o -> {
				header(o, null);
				str(o, SERVER_VERSION);
				o.writeBoolean(old);
				str(o, old ? "请更新到" + SERVER_VERSION : null);
			});
			break;
		}
		case LOGIN:
			login(s, readString(in), readString(in), readString(in), in.readInt(), in.readInt());
			break;
		case CREATE_PLAYER:
			createPlayer(s, readString(in));
			break;
		default:
			Role role = s.account == null ? null
					: (Role) ((Account) accounts.get(s.account)).roles.get(Integer.valueOf(s.serverId));
			if (role == null) {
				// Nothing else is answered before a login with a role; the error goes in the
				// reply's header, the rest of the reply keeps its fields empty.
				s.send(cmd, o -> {
					header(o, "请先登录");
					emptyBody(cmd, o);
				});
			} else {
				game(s, cmd, in, role);
			}
		}
	}

	private void signIn(GameServer.Session s, String loginString) {
		String[] parts = loginString == null ? new String[0] : loginString.split("#", -1);
		boolean ok = parts.length == 3 && parts[0].length() > 0 && parts[1].length() > 0;
		Account account = null;
		if (ok) {
			account = (Account) accounts.get(parts[0]);
			if (account == null) {
				account = new Account();
				accounts.put(parts[0], account);
			}
			account.token = parts[1];
		}
		final Account a = account;
		s.send(SIGN_IN, o -> {
			header(o, null);
			o.writeBoolean(a != null);
			str(o, a != null ? null : "登录信息无效，请重新登录");
			str(o, a != null ? parts[0] : null);
			str(o, a != null ? parts[0] : null);
			str(o, a != null ? parts[1] : null);
			o.writeBoolean(a != null && parts[0].startsWith("test"));
			if (a != null && a.lastServer != null) {
				server(o, a.lastServer.intValue() - 1);
			} else {
				o.writeBoolean(false);
			}
			o.writeBoolean(a != null);
			if (a != null) {
				o.writeInt(SERVERS.length);
				for (int i = 0; i < SERVERS.length; i++) {
					server(o, i);
				}
			}
		});
	}

	private void server(DataOutputStream o, int i) throws IOException {
		Object[] sv = SERVERS[i];
		o.writeBoolean(true);
		o.writeInt(((Integer) sv[0]).intValue());
		str(o, (String) sv[1]);
		str(o, "127.0.0.1");
		o.writeInt(i == SERVERS.length - 1 ? deadPort : port);
		o.writeInt(((Integer) sv[2]).intValue());
		o.writeBoolean(((Boolean) sv[3]).booleanValue());
	}

	private void login(GameServer.Session s, String uid, String nick, String token, int phoneType, int serverId) {
		Account a = uid == null ? null : (Account) accounts.get(uid);
		String error = null;
		if (a == null || token == null || !token.equals(a.token)) {
			error = "登录验证失败，请重新登录";
		} else if (serverId < 1 || serverId > SERVERS.length) {
			error = "服务器不存在";
		}
		if (error != null) {
			final String e = error;
			s.send(LOGIN, o -> {
				header(o, e);
				loginInfo(o, null, 0, null, false);
			});
			return;
		}
		s.account = uid;
		s.serverId = serverId;
		Role role = (Role) a.roles.get(Integer.valueOf(serverId));
		if (role != null) {
			a.lastServer = Integer.valueOf(serverId);
		}
		s.send(LOGIN, o -> {
			header(o, null);
			loginInfo(o, uid, serverId, role, role == null);
		});
		if (role != null) {
			pushWelcome(s, role);
		}
	}

	private void createPlayer(GameServer.Session s, String name) {
		String error = null;
		Account a = s.account == null ? null : (Account) accounts.get(s.account);
		if (a == null) {
			error = "请先登录";
		} else if (name == null || name.trim().length() == 0) {
			error = "角色名不能为空";
		} else if (a.roles.get(Integer.valueOf(s.serverId)) != null) {
			error = "该服务器已有角色";
		} else if (nameTaken(s.serverId, name.trim())) {
			error = "角色名已存在";
		}
		if (error != null) {
			final String e = error;
			s.send(CREATE_PLAYER, o -> {
				header(o, e);
				loginInfo(o, null, 0, null, false);
			});
			return;
		}
		Role role = new Role();
		role.name = name.trim();
		role.level = s.account.startsWith("low") ? 1 : 30;
		fillRoulette(role);
		a.roles.put(Integer.valueOf(s.serverId), role);
		a.lastServer = Integer.valueOf(s.serverId);
		s.send(CREATE_PLAYER, o -> {
			header(o, null);
			loginInfo(o, s.account, s.serverId, role, false);
		});
		pushWelcome(s, role);
	}

	private boolean nameTaken(int serverId, String name) {
		for (Enumeration e = accounts.elements(); e.hasMoreElements();) {
			Role r = (Role) ((Account) e.nextElement()).roles.get(Integer.valueOf(serverId));
			if (r != null && r.name.equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * needCreatePlayer, hasFinishedActivity, activityPages, accountName, serverId, playerInfo,
	 * lastviewFiefId, resource, items, fiefs; with no role only the flag is set.
	 */
	private void loginInfo(DataOutputStream o, String uid, int serverId, Role role, boolean needCreate)
			throws IOException {
		o.writeBoolean(needCreate);
		o.writeBoolean(false);
		if (role == null) {
			o.writeBoolean(false);
			str(o, null);
			str(o, null);
			o.writeBoolean(false);
			o.writeInt(0);
			o.writeBoolean(false);
			o.writeBoolean(false);
			o.writeBoolean(false);
			return;
		}
		o.writeBoolean(true);
		o.writeInt(2);
		o.writeBoolean(true);
		o.writeInt(1);
		str(o, "每日签到");
		o.writeBoolean(true);
		o.writeInt(2);
		str(o, "累计充值");
		str(o, uid);
		str(o, String.valueOf(serverId));
		o.writeBoolean(true);
		str(o, role.name);
		o.writeInt(role.level);
		// the last fief viewed is the second of the two
		o.writeInt(102);
		o.writeBoolean(true);
		o.writeInt(role.gold);
		o.writeBoolean(true);
		o.writeInt(role.items.size());
		for (String id : role.items.keySet()) {
			item(o, id, role.items.get(id));
		}
		o.writeBoolean(true);
		o.writeInt(2);
		for (int i = 0; i < 2; i++) {
			o.writeBoolean(true);
			o.writeBoolean(true);
			o.writeInt(101 + i);
			str(o, role.name + (i == 0 ? "城" : "寨"));
		}
	}

	/**
	 * Adds gold and, for each pair of added (item id, count), the count to the role's items, then
	 * pushes the gold and the new counts of those items.
	 */
	private void change(GameServer.Session s, Role role, int gold, Object... added) {
		role.gold += gold;
		for (int i = 0; i < added.length; i += 2) {
			// an item none is left of leaves the role's list
			role.items.merge((String) added[i], (Integer) added[i + 1], (x, y) -> x + y == 0 ? null : x + y);
		}
		s.send(PLAYER_UPDATE, o -> {
			o.writeBoolean(true);
			o.writeInt(added.length / 2);
			for (int i = 0; i < added.length; i += 2) {
				item(o, (String) added[i], role.items.getOrDefault(added[i], 0));
			}
			o.writeInt(role.gold);
		});
	}

	/** Whether version a is older than b, comparing their numbers part by part. */
	private static boolean older(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p < q;
			}
		}
		return false;
	}

	private void pushWelcome(GameServer.Session s, Role role) {
		s.send(SYSTEM_MSG, o -> {
			o.writeInt(8);
			str(o, "欢迎" + role.name + "来到" + SERVERS[s.serverId - 1][1] + "！");
		});
		s.send(CHAT_MSG, o -> {
			o.writeInt(1);
			str(o, "新来的主公你好，一起攻城吧！");
			str(o, "守城老将");
			str(o, null);
			o.writeInt(0);
			str(o, "百战之将");
			o.writeInt(2);
			str(o, null);
			o.writeBoolean(false);
			o.writeBoolean(false);
		});
	}

	private void game(GameServer.Session s, int cmd, DataInputStream in, Role role) throws IOException {
		String error = null;
		switch (cmd) {
		case DICE_LIST: {
			int board = in.readInt();
			if (board < 0 || board > role.diceLevel) {
				error = "该关卡尚未开启";
			}
			final String e = error;
			s.send(cmd, o -> {
				header(o, e);
				o.writeInt(role.diceLevel);
				if (e != null) {
					o.writeBoolean(false);
					o.writeBoolean(false);
					return;
				}
				diceInfo(o, role, Math.max(board, 1));
				// Board 0 asks for the level only; a board's cells come with its number.
				o.writeBoolean(board > 0);
				if (board > 0) {
					o.writeInt(DICE_CELLS);
					for (int i = 1; i <= DICE_CELLS; i++) {
						o.writeBoolean(true);
						str(o, cellDesc(i));
						str(o, i % 5 == 0 ? String.valueOf(i / 5 % 3 + 1) : null);
					}
				}
			});
			return;
		}
		case DICE_ROLL: {
			int board = in.readInt();
			int num = 1 + random.nextInt(6);
			// the cell the roll lands on, whose reward it gets; 0 when refused
			int landed = 0;
			if (board < 1 || board > role.diceLevel) {
				error = "该关卡尚未开启";
			} else if (role.diceUsed >= DICE_DAY_MAX) {
				error = "今日骰子次数已用完";
			} else {
				role.diceUsed++;
				landed = Math.min(role.diceCell[board] + num, DICE_CELLS);
				// A lap done: the board starts again at cell 1 and the next board opens.
				role.diceCell[board] = landed == DICE_CELLS ? 1 : landed;
				if (landed == DICE_CELLS) {
					role.diceLevel = Math.min(DICE_BOARDS, Math.max(role.diceLevel, board + 1));
				}
				if (landed % 5 == 0) {
					change(s, role, 0, DICE_ITEM, DICE_ITEM_COUNT);
				}
			}
			final String e = error;
			final int cell = landed;
			s.send(cmd, o -> {
				header(o, e);
				if (e != null) {
					o.writeBoolean(false);
					o.writeInt(0);
					o.writeInt(role.diceLevel);
					o.writeBoolean(false);
					return;
				}
				diceInfo(o, role, board);
				o.writeInt(num);
				o.writeInt(role.diceLevel);
				o.writeBoolean(true);
				o.writeInt(1);
				o.writeBoolean(true);
				diceReward(o, cell);
			});
			return;
		}
		case DICE_BEAN: {
			int board = in.readInt();
			s.send(cmd, o -> {
				header(o, null);
				diceInfo(o, role, Math.max(1, Math.min(board, DICE_BOARDS)));
			});
			return;
		}
		case LOTTERY_OPEN:
			s.send(cmd, o -> {
				header(o, null);
				o.writeBoolean(true);
				o.writeInt(LOTTERY_ITEMS.length);
				for (int i = 0; i < LOTTERY_ITEMS.length; i++) {
					item(o, LOTTERY_ITEMS[i], 1);
				}
				o.writeBoolean(true);
				o.writeInt(LOTTERY_GOLD.length);
				for (int i = 0; i < LOTTERY_GOLD.length; i++) {
					o.writeInt(LOTTERY_GOLD[i]);
				}
				o.writeInt(LOTTERY_DAY_MAX);
				o.writeInt(role.lotteryUsed);
			});
			return;
		case LOTTERY_DRAW: {
			// a slot shows its item's icon and gives the gold it names
			int slot = random.nextInt(LOTTERY_ITEMS.length);
			if (role.lotteryUsed >= LOTTERY_DAY_MAX) {
				error = "今日抽奖次数已用完";
			} else {
				role.lotteryUsed++;
				change(s, role, LOTTERY_GOLD[slot]);
			}
			final String e = error;
			final String won = LOTTERY_ITEMS[slot];
			s.send(cmd, o -> {
				header(o, e);
				o.writeBoolean(e == null);
				str(o, e);
				o.writeBoolean(e == null);
				if (e == null) {
					o.writeInt(1);
					item(o, won, 1);
				}
			});
			return;
		}
		case ROULETTE_ITEMS:
		case ROULETTE_FREE_ITEMS:
			roulette(s, cmd, role, null);
			return;
		case ROULETTE_REFRESH:
			if (role.gold < REFRESH_GOLD) {
				error = "黄金不足";
			} else {
				change(s, role, -REFRESH_GOLD);
				fillRoulette(role);
			}
			roulette(s, cmd, role, error);
			return;
		case ROULETTE_TURN:
		case ROULETTE_FREE_TURN: {
			boolean free = cmd == ROULETTE_FREE_TURN;
			if ((free ? role.freeUsed : role.rouletteUsed) >= (free ? FREE_DAY_MAX : ROULETTE_DAY_MAX)) {
				error = "今日次数已用完";
			} else if (!free && role.items.getOrDefault(LUCKY_COIN, 0) <= 0) {
				error = "幸运币不足";
			}
			final String e = error;
			final int position = e == null ? random.nextInt(8) : -1;
			if (e == null) {
				String[] ids = free ? FREE_ITEMS : role.roulette;
				String prize = ids[position];
				if (free) {
					role.freeUsed++;
					change(s, role, 0, prize, prizeCount(ids, position));
				} else {
					role.rouletteUsed++;
					change(s, role, 0, LUCKY_COIN, -1, prize, prizeCount(ids, position));
				}
			}
			s.send(cmd, o -> {
				header(o, e);
				o.writeInt(e == null ? 1 : 0);
				o.writeInt(position);
			});
			return;
		}
		case ACTIVITY_LIST:
			s.send(cmd, o -> {
				header(o, null);
				o.writeBoolean(true);
				o.writeInt(ACTIVITIES.length);
				for (int i = 0; i < ACTIVITIES.length; i++) {
					o.writeBoolean(true);
					str(o, (String) ACTIVITIES[i][0]);
					str(o, (String) ACTIVITIES[i][1]);
					o.writeBoolean(((Boolean) ACTIVITIES[i][2]).booleanValue());
				}
			});
			return;
		case HERO_TIPS:
			s.send(cmd, o -> {
				header(o, null);
				o.writeBoolean(true);
				o.writeInt(HERO_TIPS_DATA.length);
				for (int i = 0; i < HERO_TIPS_DATA.length; i++) {
					o.writeBoolean(true);
					str(o, HERO_TIPS_DATA[i][0]);
					str(o, HERO_TIPS_DATA[i][1]);
				}
			});
			return;
		case TITLE_LIST:
			s.send(cmd, o -> {
				header(o, null);
				o.writeBoolean(true);
				o.writeInt(TITLES.length);
				for (int i = 0; i < TITLES.length; i++) {
					title(o, i + 1);
				}
				title(o, role.title);
			});
			return;
		case TITLE_ACTIVE: {
			int id = in.readInt();
			if (id < 1 || id > TITLES.length) {
				error = "称号不存在";
			} else {
				role.title = id;
			}
			final String e = error;
			s.send(cmd, o -> {
				header(o, e);
				if (e == null) {
					title(o, role.title);
				} else {
					o.writeBoolean(false);
				}
			});
			return;
		}
		default:
			// unknown request: no reply
		}
	}

	/** The fields of a reply after its header, all empty, for a request refused before login. */
	private void emptyBody(int cmd, DataOutputStream o) throws IOException {
		switch (cmd) {
		case DICE_LIST:
			o.writeInt(0);
			o.writeBoolean(false);
			o.writeBoolean(false);
			break;
		case DICE_ROLL:
			o.writeBoolean(false);
			o.writeInt(0);
			o.writeInt(0);
			o.writeBoolean(false);
			break;
		case DICE_BEAN:
		case ACTIVITY_LIST:
		case HERO_TIPS:
		case TITLE_ACTIVE:
			o.writeBoolean(false);
			break;
		case LOTTERY_OPEN:
			o.writeBoolean(false);
			o.writeBoolean(false);
			o.writeInt(0);
			o.writeInt(0);
			break;
		case LOTTERY_DRAW:
			o.writeBoolean(false);
			str(o, "请先登录");
			o.writeBoolean(false);
			break;
		case ROULETTE_ITEMS:
		case ROULETTE_FREE_ITEMS:
		case ROULETTE_REFRESH:
			o.writeBoolean(false);
			o.writeInt(0);
			o.writeInt(0);
			str(o, null);
			str(o, null);
			o.writeInt(0);
			o.writeInt(0);
			o.writeInt(0);
			break;
		case ROULETTE_TURN:
		case ROULETTE_FREE_TURN:
			o.writeInt(0);
			o.writeInt(-1);
			break;
		case TITLE_LIST:
			o.writeBoolean(false);
			o.writeBoolean(false);
			break;
		default:
		}
	}

	/**
	 * rris, dayMaxCount, usedCount, desc, needItem, needItemCount, refreshGold, turnNeedGold. The
	 * items go out with an error too, since a refresh reply is shown whatever its header says.
	 */
	private void roulette(GameServer.Session s, int cmd, Role role, String error) {
		boolean free = cmd == ROULETTE_FREE_ITEMS;
		String[] ids = free ? FREE_ITEMS : role.roulette;
		s.send(cmd, o -> {
			header(o, error);
			o.writeBoolean(true);
			o.writeInt(ids.length);
			for (int i = 0; i < ids.length; i++) {
				o.writeBoolean(true);
				o.writeBoolean(true);
				o.writeBoolean(true);
				o.writeUTF(ids[i]);
				o.writeInt(prizeCount(ids, i));
				o.writeInt(i);
				o.writeInt(i);
				o.writeInt(0);
				o.writeBoolean(i == 0);
				o.writeInt(i == 0 ? 5 : 15);
			}
			o.writeInt(free ? FREE_DAY_MAX : ROULETTE_DAY_MAX);
			o.writeInt(free ? role.freeUsed : role.rouletteUsed);
			str(o, free ? "每天可免费转动" + FREE_DAY_MAX + "次。" : "每次转动消耗1个幸运币，每天最多" + ROULETTE_DAY_MAX + "次。");
			str(o, free ? null : LUCKY_COIN);
			o.writeInt(free ? 0 : 1);
			o.writeInt(REFRESH_GOLD);
			o.writeInt(TURN_GOLD);
		});
	}

	/** How many of the prize at slot i a turn gives. */
	private static int prizeCount(String[] ids, int i) {
		return ids[i].equals(LUCKY_COIN) ? 2 : 1 + i % 3;
	}

	private void fillRoulette(Role role) {
		String[] pool = ROULETTE_POOL.clone();
		for (int i = 0; i < role.roulette.length; i++) {
			int j = i + random.nextInt(pool.length - i);
			String t = pool[i];
			pool[i] = pool[j];
			pool[j] = t;
			role.roulette[i] = pool[i];
		}
	}

	/** canNum (rolls left), curNum (the board's current cell), level (the board), maxNum. */
	private void diceInfo(DataOutputStream o, Role role, int board) throws IOException {
		o.writeBoolean(true);
		o.writeInt(DICE_DAY_MAX - role.diceUsed);
		o.writeInt(role.diceCell[board]);
		o.writeInt(board);
		o.writeInt(DICE_DAY_MAX);
	}

	private static String cellDesc(int cell) {
		switch (cell % 5) {
		case 0:
			return "装备箱";
		case 1:
			return "铜钱";
		case 2:
			return "粮食";
		case 3:
			return "白银";
		default:
			return "经验";
		}
	}

	/** copper, exp, food, gold, hero, silver, equips, items: what the landing cell gives. */
	private void diceReward(DataOutputStream o, int cell) throws IOException {
		int kind = cell % 5;
		o.writeInt(kind == 1 ? 1000 : 0);
		o.writeInt(kind == 4 ? 200 : 0);
		o.writeInt(kind == 2 ? 800 : 0);
		o.writeInt(0);
		str(o, null);
		o.writeInt(kind == 3 ? 300 : 0);
		o.writeBoolean(false);
		o.writeBoolean(kind == 0);
		if (kind == 0) {
			o.writeInt(1);
			item(o, DICE_ITEM, DICE_ITEM_COUNT);
		}
	}

	private void title(DataOutputStream o, int id) throws IOException {
		Object[] t = TITLES[id - 1];
		o.writeBoolean(true);
		o.writeInt(((Integer) t[0]).intValue());
		str(o, (String) t[1]);
		o.writeInt(((Integer) t[2]).intValue());
	}

	private static void item(DataOutputStream o, String id, int count) throws IOException {
		o.writeBoolean(true);
		str(o, id);
		o.writeInt(count);
	}

	/** The reply header: ok (1) and no message, or 0 and the message. */
	private static void header(DataOutputStream o, String error) throws IOException {
		o.writeInt(error == null ? 1 : 0);
		str(o, error);
	}

	private static void str(DataOutputStream o, String s) throws IOException {
		o.writeBoolean(s != null);
		if (s != null) {
			o.writeUTF(s);
		}
	}

	private static String readString(DataInputStream in) throws IOException {
		return in.readBoolean() ? in.readUTF() : null;
	}
}
