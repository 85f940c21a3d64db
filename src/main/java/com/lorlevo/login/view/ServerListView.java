/*
 * Shows the login server list as a paged grid, along with a shortcut to the server last logged
 * into, and drives the login handshake for the chosen server. Picking a server (by grid cell or by
 * the shortcut) checks its status, pushes a loading view and opens a connection. The NetListener
 * callbacks and the event handler then run this chain: connect, send a version request, send a
 * login request, then open the role-creation or field view. The selected bean is kept in a field
 * so that the later callbacks can log into that server.
 */
package com.lorlevo.login.view;

import com.ixlaRo.EventHandlerManager;
import com.common.controller.user.LoginInfoResponse;
import com.common.controller.user.VersionResponse;
import com.common.valueObject.ServerBean;
import com.framework.load.Load;
import com.lorlevo.GameMIDlet;
import com.lorlevo.building.object.FieldManager;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.main.view.MainView;
import com.lorlevo.media.object.MediaManager;
import com.lorlevo.net.ClientEventHandler;
import com.lorlevo.net.NetListener;
import com.lorlevo.view.DefaultView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.lzlm.component.ButtonComponent;
import com.lzlm.component.GridComponent;
import com.lzlm.component.TextComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.GridModel;
import com.lzlm.component.model.TextModel;
import com.lzlm.component.selection.Grid;
import com.plugin.Plugin;
import com.plugin.PluginFactory;
import com.util.properties.Properties;
import com.util.text.TextUtil;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * 选择服务器页面
 *
 */
public class ServerListView extends DefaultView implements TextModel, GridModel, NetListener {
	// 按钮
	private String LABEL_BUTTON_CLOSE = "关闭";
	private String LABEL_LIST = "网格";
	private final String LABEL_BUTTON_SHORTCUT = "最近登录";
	// 文本
	private final String LABEL_TEXT_SERVER = "服务器";
	private final String LABEL_TEXT_STATUS = "状态";

	/**
	 * Built in init with one row per server bean, in the same order as serverBeans, so one grid
	 * index addresses both arrays.
	 */
	private ServerRowView[] rows;
	private GridComponent gridCom;
	// 服务器列表
	private ServerBean[] serverBeans;
	// 最近一次登录
	private ServerBean lastServerBean;

	private ServerBean selectServerBean;

	/**
	 * Number of grid pages needed to hold every server, rounded up. It stays 0 when the server
	 * list is null.
	 */
	private int maxPage;

	protected int row = -1;
	protected int column = -1;

	/**
	 * Text shown in the last-login area, served through getText. Set once in init.
	 */
	private String serverName;
	private String serverStatus;
	// 无服务器登陆数据提示
	private String noLoginMark;
	private String vandicateTip;
	private String fullTip;
	private String brokenTip;
	private String failTip;

	private long versionTime;
	private long loginTime;

	private Properties properties;

	private String account;
	private String nickName;
	private String passToken;
	private boolean testAccount;
	/**
	 * Read from ip.txt under the script path and sent with the login request.
	 */
	private int phoneType;

	public ServerListView(ServerBean[] serverBeans,
			ServerBean lastServerBean, String account, String nickName,
			String passToken, boolean testAccount) {
		super("server_list.bin");
		this.serverBeans = serverBeans;
		this.lastServerBean = lastServerBean;
		this.account = account;
		this.nickName = nickName;
		this.passToken = passToken;
		this.testAccount = testAccount;
	}

	protected void init(UI ui, Hashtable imageMap, int screenWidth,
			int screenHeight) {
		// Both registrations are undone in release. Without that, this view would keep getting
		// network events after it is gone.
		GameMIDlet.getGameNet().addListener(this);
		EventHandlerManager.getInstance().addHandler(handler);
		try {
			this.properties = Properties.create(GameMIDlet.getLanguagePath()
					+ "ui_login.properties", "utf-8");
			// 设置 无服务器登陆数据提示
			this.noLoginMark = properties.getProperties("最近无登陆信息提示");
			this.vandicateTip = properties.getProperties("维护提示");
			this.fullTip = properties.getProperties("爆满提示");
			this.brokenTip = properties.getProperties("连接错误");
			this.failTip = properties.getProperties("连接失败");
			// 最近一次登录的服务器
			if (lastServerBean != null) {
				serverName = lastServerBean.getName();
				serverStatus = properties.getProperties("服务器状态."
						+ lastServerBean.getStatus());
			} else {
				serverName = noLoginMark;
				serverStatus = "";
			}
			phoneType = Integer.parseInt(Properties.create(GameMIDlet.getScriptPath()+"ip.txt","UTF-8").getProperties("phoneType"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 服务器名字
		TextComponent nameTextCom = (TextComponent) ui
				.getComponent(LABEL_TEXT_SERVER);
		nameTextCom.setModel(this);
		// 状态
		TextComponent statusTextCom = (TextComponent) ui
				.getComponent(LABEL_TEXT_STATUS);
		statusTextCom.setModel(this);
		GridComponent gridCom = (GridComponent) ui.getComponent(LABEL_LIST);
		gridCom.setModel(this);
		this.gridCom = gridCom;

		if (serverBeans != null) {
			rows = new ServerRowView[serverBeans.length];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = new ServerRowView(serverBeans[i]);
				// Each row gets its own UI, stretched to one grid cell's width.
				rows[i].init(getImages(), gridCom.getGridWidth(), properties);
			}

			// Worked example: a grid with 2 columns and 3 rows holds 6 per page. For 7 servers,
			// 7/6 = 1 with remainder 1, so maxPage becomes 2.
			int pageNum = gridCom.getColumn() * gridCom.getRow();
			this.maxPage = serverBeans.length / pageNum;
			if (serverBeans.length % pageNum != 0) {
				this.maxPage++;
			}

		}

		BgEffectUtil.getInstance().init(ui, screenWidth);

	}

	protected void touchAction(Object object) {
		if (object instanceof ButtonComponent) {
			ButtonComponent buttonCom = (ButtonComponent) object;
			if (buttonCom.getLabel() != null) {
				if (buttonCom.getLabel().equals(LABEL_BUTTON_CLOSE)) {
					// Close replaces this view with a fresh login view.
					this.getParent().removeView(this);
					this.getParent().addView(LoginViewFactory.createLoginView());
				} else if (buttonCom.getLabel().equals(LABEL_BUTTON_SHORTCUT)) {
					if (lastServerBean != null) {
						selectServer(lastServerBean);
					}
				}
			}
		} else if (object instanceof Grid) {
			Grid grid = (Grid) object;
			int index = getIndex(gridCom, grid.getColumn(), grid.getRow(), grid
					.getPage());
			// The last page can have cells past the end of the list. Touches on those cells are
			// ignored.
			if (index < rows.length) {
				selectServer(serverBeans[index]);
			}
		}
	}

	// 状态 2 为爆满，1 为维护；测试账号不受限制
	private void selectServer(ServerBean object) {

		selectServerBean = object;
		if ((selectServerBean.getStatus() == 2 || selectServerBean
				.getStatus() == 1)
				&& !testAccount) {
			if (selectServerBean.getStatus() == 2) {
				this.getParent().addView(new InfoDialogView(fullTip));
			} else if (selectServerBean.getStatus() == 1) {
				this.getParent().addView(new InfoDialogView(vandicateTip));
			}
		} else {

			String ip = selectServerBean.getIp();
			int port = selectServerBean.getPort();
			Plugin plugin = PluginFactory.getPlugin();
			// The plugin can redirect to a fixed server. Only the host part before ':' is used,
			// and the port stays the selected server's.
			if (plugin.isSpecifyServer()) {
				String[] str = TextUtil.split(plugin.getServerIp(), ":");
				ip = str[0];
				System.out.println("到指定的服务器，" + ip + ":" + port);
			}
			this.getParent().addView(new LoadingView());
			GameMIDlet.getGameNet().connect(ip, port);
		}
	}

	/**
	 * Forwarded to the grid first, with a zero origin, so the grid can track scrolling and taps
	 * before the base view handles the same event.
	 */
	protected void pointerPressed(int x, int y) {
		gridCom.pointerPressed(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		gridCom.pointerReleased(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		gridCom.pointerDragged(true, 0, 0, x, y);
		super.pointerDragged(x, y);
	}

	/**
	 * Shared by the two top text components, which are told apart by label. Any other label gets
	 * an empty string.
	 */
	public String getText(TextComponent textComponent) {
		if (textComponent.getLabel().equals(LABEL_TEXT_SERVER)) {
			return serverName;
		} else if (textComponent.getLabel().equals(LABEL_TEXT_STATUS)) {
			return serverStatus;
		}
		return "";
	}

	public void connectionBroken() {
		this.getParent().addView(new InfoDialogView(brokenTip));
	}

	public void connectionFail() {
		// The loading view is removed only if it is on top. Then the failure tip is shown.
		if (this.getParent().getCurrentView() instanceof LoadingView) {
			this.getParent().removeView(this.getParent().getCurrentView());
		}
		this.getParent().addView(new InfoDialogView(failTip));
	}

	/**
	 * Sends the version check first. Its reply, onUserVersionRes, decides whether to send the
	 * login.
	 */
	public void connectionSuccess() {
		GameMIDlet.getGameNet().getFactory()
				.user_version(GameMIDlet.version);
		versionTime = System.currentTimeMillis();
	}

	/**
	 * Also clears the shared Load cache after unregistering.
	 */
	public void release() {
		super.release();
		EventHandlerManager.getInstance().removeHandler(handler);
		GameMIDlet.getGameNet().removeListener(this);
		Load.getInstance().clear();
	}

	protected void update() {
		BgEffectUtil.getInstance().update();

		super.update();
	}

	/**
	 * Neither field is changed in this class, so both report -1.
	 */
	public int getSelectedColumn(GridComponent grid) {
		return this.column;
	}

	public int getSelectedRow(GridComponent grid) {
		return row;
	}

	public int getMaxPage(GridComponent grid) {
		return maxPage;
	}

	/**
	 * Cells with no server behind them, such as the end of the last page, are left unpainted.
	 */
	public void paintContent(GridComponent grid, Graphics g, int page, int row,
			int column, boolean visiable, int x, int y, int width, int height) {
		int index = getIndex(grid, column, row, page);
		if (index < rows.length) {
			rows[index].paint(g, x, y, visiable);
		}
	}

	/**
	 * Row-major index across pages. Example: with 2 columns by 3 rows, page 1, row 2, column 1
	 * gives 2*3*1 + 2*2 + 1 = 11.
	 */
	protected int getIndex(GridComponent grid, int column, int row, int page) {
		return grid.getColumn() * grid.getRow() * page + grid.getColumn() * row
				+ column;
	}

	/**
	 * Handles the replies to the two requests this view sends. Each branch replaces the current
	 * top view.
	 */
	private ClientEventHandler handler = new ClientEventHandler() {
		/**
		 * 版本信息
		 */
		public void onUserVersionRes(VersionResponse response) {
			response.getServerVersion();
			response.getStrongUpdate();
			response.getUpdateAdvice();
			// When get_ok is not 1, the loading view gives way to the error and no login is sent.
			if (response.get_ok() == 1) {
				// A forced update takes down the top view and shows the required server version
				// instead of logging in.
				if (response.getStrongUpdate()) {
					ServerListView.this.getParent().removeView(
							ServerListView.this.getParent().getCurrentView());
					// 提示更新
					ServerListView.this.getParent()
							.addView(
									new InfoDialogView("请更新版本到"
											+ response.getServerVersion()));
				} else {
					// Logs into the server chosen in selectServer, using the account data passed
					// to the constructor.
					GameMIDlet.getGameNet().getFactory().user_newLogin(
							account, nickName, passToken,phoneType , selectServerBean.getId());
					loginTime = System.currentTimeMillis();
				}
			} else {
				ServerListView.this.getParent().removeView(
						ServerListView.this.getParent().getCurrentView());
				ServerListView.this.getParent().addView(
						new InfoDialogView(response.get_errorMsg()));
			}
		}

		// The top view is removed first in every case. On success, a second removal drops the next
		// current view before the game view is added.
		public void onUserNewLoginRes(LoginInfoResponse response) {
			ServerListView.this.getParent().removeView(
					ServerListView.this.getParent().getCurrentView());
			if (response.get_ok() == 1) {
				ServerListView.this.getParent().removeView(
						ServerListView.this.getParent().getCurrentView());
				// Copied before the views change, for the role-creation view or the welcome
				// message.
				String serverName = selectServerBean.getName();
				int serverId = selectServerBean.getId();
				if (response.getNeedCreatePlayer()) {
					// 没有角色
					ServerListView.this.getParent().addView(
							new CreateRoleView(serverName, serverId));
				} else {
					// 初始化计费
					if (PluginFactory.getPlugin().isInitJodoPay()) {
						// The reply's server id is passed for both id arguments.
						PluginFactory.getPlugin().init(
								false,
								response.getAccountName(),
								response.getServerId(),
								response.getServerId(),
								response.getPlayerInfo().getPlayerName(),
								response.getPlayerInfo().getLevel());
					}
					MainView.CHARGE_FLICKER = true;
					// The game opens on the fief named in the reply.
					int fiefId = response.getLastviewFiefId();
					FieldView fieldView = new FieldView(FieldManager
							.getInstance().getField(fiefId));

					ServerListView.this.getParent().addView(fieldView);
					fieldView.welcome(serverName);
					MediaManager.getInstance().playBGMusic(1);
				}
			} else {
				ServerListView.this.getParent().addView(
						new InfoDialogView(response.get_errorMsg()));
			}
		}

	};

}
