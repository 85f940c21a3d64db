/*
 * Connects a host plugin interface to the QuickSDK game SDK. The constructor registers the SDK
 * notifier listeners, initializes the SDK and forwards the activity lifecycle to it. login and pay
 * store the caller's callback in static fields, which the notifier listeners call later when the
 * SDK reports a result. The role-data init stores role values in static fields, and pay reuses
 * them to build its GameRoleInfo. setLogout must run before any logout or switch-account
 * notification arrives, because those listeners call logoutback directly.
 */
package com.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickPlugin extends Plugin {
	private static final String TAG = "quickLog";
	private Activity app;
	/**
	 * Static, so only one pending login callback and one pending pay callback exist at a time; a
	 * second login or pay before the first result arrives replaces the callback, and only the
	 * newest caller hears the outcome.
	 */
	private static PluginCallBack back,payback;
	private static LogoutCallBack logoutback;
	private static String userIdString = "";
	private static String uid_k="";
	/**
	 * These role fields start as empty strings and zeros and are filled by the role-data init; pay
	 * reads them, so a payment made before that init sends empty role values.
	 */
	private static String serverid_k="";
	private static String servername_k=""; 
	private static String rolename_k="";
	private static int rolelevel_k=0;
	/**
	 * Role creation time in whole seconds since the epoch, overwritten on every role-data init
	 * call.
	 */
	private static int time_k=0;
	/**
	 * No shown code ever changes this, so onKeyDown claims every Back press.
	 */
	private boolean ret=true;
	


	/**
	 * The notifier listeners are registered before Sdk.init and onCreate are called, so the
	 * listeners are already in place once the SDK starts.
	 */
	public QuickPlugin(Activity act) {
		this.app = act;
		// 设置横竖屏
		QuickSDK.getInstance().setIsLandScape(true);
		// 初始化通知
		initQkNotifiers();
		//初始化参数 appkey,channelid
		Sdk.getInstance().init(app, "YOUR_APP_KEY",
				"YOUR_CHANNEL_ID");
		Sdk.getInstance().onCreate(app);		
	}

	/**
	 * Each lifecycle override calls the superclass first and then passes the same event to the SDK
	 * with the stored activity.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart(app);
		Log.i(TAG, "onRestart");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(app);
		Log.i(TAG, "onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		Sdk.getInstance().onPause(app);
		Log.i(TAG, "onPause");
	}

	@Override
	public void onStart() {
		super.onStart();
		Sdk.getInstance().onStart(app);
		Log.i(TAG, "onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(app);
		Log.i(TAG, "onStop");
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Sdk.getInstance().onDestroy(app);
		Log.i(TAG, "onDestroy");
	}
	
	/**
	 * Closes the host activity directly, with no SDK exit flow.
	 */
	@Override
	public void finishACT() {
		super.finishACT();
        app.finish();
    }
	
	@Override
	public void init(PluginCallBack back) {
		back.success(null);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(app, requestCode, resultCode, data);
	}

	@Override
	public void login(final PluginCallBack callBack) {
		back=callBack;

		System.out.println("login_call");
			app.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.i(TAG, "---------------------------------------------------------login");
					User.getInstance().login(app);
				}
			});

	}

	private void initQkNotifiers() {
		// 添加初始化通知监听器
		QuickSDK.getInstance()
				.setInitNotifier(new InitNotifier() {

					@Override
					public void onSuccess() {
						Log.i(TAG, "初始化成功");						
					}

					@Override
					public void onFailed(String msg, String trace) {
						Log.i(TAG, "初始化失败:" + msg);
					}

				})
				// 添加登录通知监听器
				.setLoginNotifier(new LoginNotifier() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						// If userInfo is null, the stored callback gets neither success nor fail.
						if (null != userInfo) {
							Log.i(TAG, "登陆成功\n\rUserID:  "
									+ userInfo.getUID() + "\n\rUserName:  "
									+ userInfo.getUserName() + "\n\rChannelType: "
									+ Extend.getInstance().getChannelType());
							userIdString = userInfo.getUID();
							
							// 回传格式: uid#token#channelType
							String m=userInfo.getUID()+"#"+userInfo.getToken()+"#"+Extend.getInstance().getChannelType();
									// For example, uid "1001", token "abc" and channel type 3 give
									// "1001#abc#3".
									back.success(m);
						}
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.i(TAG, "登陆失败:" + code);
						back.fail("登陆失败:" + code);
					}

					@Override
					public void onCancel() {
						Log.i(TAG, "取消登陆");
						back.fail("取消登陆");
					}
				})

				// 添加注销通知监听器
				.setLogoutNotifier(new LogoutNotifier() {
					@Override
					public void onSuccess() {
						Log.i(TAG, "注销成功!");	
						// Throws a NullPointerException if setLogout has not supplied a callback
						// yet.
						logoutback.logout();
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.i(TAG, "注销失败:" + code);
					}
				})

				// 添加切换账号通知监听器
				.setSwitchAccountNotifier(new SwitchAccountNotifier() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						if (null != userInfo) {
							Log.i(TAG, "切换账号成功" + "\n\rUserID:  "
									+ userInfo.getUID() + "\n\rUserName:  "
									+ userInfo.getUserName());
							String m= userInfo.getUID()+"#"+userInfo.getToken()+"#"+Extend.getInstance().getChannelType();
							
							// A successful account switch is passed to the host as a logout, so
							// the host goes back to its login flow.
							logoutback.logout();
						}
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.i(TAG, "切换账号失败:" + code);
					}

					@Override
					public void onCancel() {
						Log.i(TAG, "取消切换账号");
					}
				})

				// 添加支付通知监听器
				.setPayNotifier(new PayNotifier() {
					@Override
					public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
						// A successful payment is only logged; payback's success is never called,
						// so the caller hears only about failure or cancel.
						Log.i(TAG, "支付成功，sdkOrderID:" + sdkOrderID
								+ ",cpOrderID:" + cpOrderID);
					}

					@Override
					public void onFailed(String cpOrderID, String code, String msg) {
						Log.i(TAG, "支付失败:pay failed,cpOrderID:"
								+ cpOrderID + ",message:" + code);
						payback.fail("支付失败");
					}
					@Override
					public void onCancel(String cpOrderID) {
						Log.i(TAG, "支付取消，cpOrderID:" + cpOrderID);
						payback.fail("支付取消");
					}
				})

				// 添加退出通知监听器
				.setExitNotifier(new ExitNotifier() {
					@Override
					public void onSuccess() {
						// The SDK exit ends by finishing the activity here.
						app.finish();
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.i(TAG, "退出失败：" + code);
					}
				});
	}

	@Override
	public void pay(String uid, String serverid, String servername, String rolename, int rolelevel, int price,
			String ext, String cporderid, String token, PluginCallBack back1) {
	
	}
	
	@Override
	public void pay(final String orderId,final String name,final String desc,final int gameCoin,final int rmbCoin,final String accountName, final String token,  final String info, final String notifyUrl, PluginCallBack callBack) {
		System.out.println("pay-----------------------orderId="+orderId+"|name="+name
				+"|desc="+desc+"gameCoin="+gameCoin+"|rmbCoin="+rmbCoin
				+"|accountName="+accountName+"|info="+ info);
		String extString=accountName;
		String orderId_f=orderId;
		double rmbCoin_f=rmbCoin;
		String info_f=info;
		payback=callBack;
		System.out.println("pay----------start");
		// The Handler is bound to the main looper, so the SDK payment call runs on the UI thread
		// whatever thread calls pay.
		Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
				System.out.println("pay------SFOnlineHelper.payorderId="+orderId);
				System.out.println("pay-----------cpname="+Integer.toString(gameCoin)+"\u699b\u52ef\u567e");
				System.out.println("pay---------  notifyUrl="+notifyUrl);
				GameRoleInfo roleInfo = new GameRoleInfo();
	
				roleInfo.setServerID(serverid_k);
				roleInfo.setServerName(servername_k);
				roleInfo.setGameRoleName(rolename_k);
				roleInfo.setGameRoleID(uid_k);
				roleInfo.setVipLevel("0");
				roleInfo.setGameBalance("0");
				roleInfo.setGameUserLevel(rolelevel_k+"");
				roleInfo.setPartyName("");
	
				roleInfo.setRoleCreateTime(time_k+""); 
				roleInfo.setPartyId("0");
				roleInfo.setGameRoleGender("0");
				roleInfo.setGameRolePower("0");
				roleInfo.setPartyRoleId("0");
				roleInfo.setPartyRoleName("0");
				roleInfo.setProfessionId("0");
				roleInfo.setProfession("0");
				roleInfo.setFriendlist("0");

				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setCpOrderID(orderId_f);
				orderInfo.setGoodsName("元宝");
				// The goods count is ten times the amount: rmbCoin 6 gives count 60 and amount
				// 6.0.
				orderInfo.setCount(rmbCoin*10); 
				orderInfo.setAmount(rmbCoin_f); 
				// info is sent as the goods ID, and accountName as the extras parameters that the
				// PayNotifier reports back.
				orderInfo.setGoodsID(info_f);

				orderInfo.setExtrasParams(extString); 
				
				Payment.getInstance().pay(app, orderInfo, roleInfo);	//支付
					
            }
        });	
	}


	@Override
	public boolean isInitJodoPay() {
		return true;
	}

	@Override
	public void setRoleData(boolean isTestMode,String uid, String serverid,
			String servername, String rolename, int rolelevel) {
	
	}

	/**
	 * 登陆成功后向SDK提供角色信息
	 * @param uid 用户唯一标识
	 * @param serverid 角色所在的服务器id
	 * @param servername 角色所在的服务器名
	 * @param rolename 角色角色名
	 * @param rolelevel 角色的等级
	 */
	
	@Override
	public void init(boolean isTestMode,String uid, String serverid,
			String servername, String rolename, int rolelevel) {
		// Saves the role to static fields for pay, then reports it to the SDK on the main thread.
		System.out.println("setRoleData-----------------------uid="+uid
		+"|serverid="+serverid+"|servername="+servername+"rolename="+rolename
		+"|rolelevel="+rolelevel);
		final String uid_f=uid;
		final String serverid_f=serverid;
		final String servername_f=servername;
		final String rolename_f=rolename;
		final int rolelevel_f=rolelevel;
		uid_k=uid;
		serverid_k=serverid;
		servername_k=servername;
		rolename_k=rolename;
		rolelevel_k=rolelevel;

		// Milliseconds divided by 1000 and truncated, so 5432 ms becomes 5.
		time_k=(int) (System.currentTimeMillis()/1000);
		
		
		// The Runnable reads time_k when it runs, not when it is posted, so another init call
		// before it runs would change the reported creation time.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				GameRoleInfo roleInfo = new GameRoleInfo();

				// 角色所在服务器ID
				roleInfo.setServerID(serverid_f);
				// 角色所在服务器的名字
				roleInfo.setServerName(servername_f);
				// 角色名称
				roleInfo.setGameRoleName(rolename_f);
				// The game role ID is the uid passed in, not a separate role identifier.
				roleInfo.setGameRoleID(uid_f);

				// 角色当前余额
				roleInfo.setGameBalance("0");

				roleInfo.setVipLevel("0");

				// 角色等级
				roleInfo.setGameUserLevel(rolelevel_f+"");

				// 角色所属帮会
				roleInfo.setPartyName("");

				// 角色创建时间的时间戳 单位为s
				roleInfo.setRoleCreateTime(time_k+"");

				// 下列为项目不使用的参数，统一传0
				roleInfo.setPartyId("0");
				roleInfo.setGameRoleGender("0");
				roleInfo.setGameRolePower("0");
				roleInfo.setPartyRoleId("0");
				roleInfo.setPartyRoleName("0");
				roleInfo.setProfessionId("0");
				roleInfo.setProfession("0");

				// 角色的好友关系
				roleInfo.setFriendlist("0");

				// 设定角色信息
				User.getInstance().setGameRoleInfo(app, roleInfo, false);
			}
		});
	}

	@Override
	public void logout() {
		super.logout();
	}

	@Override
	public boolean haveExitCallback() {
		// Tells the host that this plugin handles the exit flow through exit.
		return true;
	}

	/**
	 * On the UI thread: if the SDK shows its own exit dialog, its exit is called directly.
	 * Otherwise a local confirmation dialog appears, where confirm calls the SDK exit and cancel
	 * only closes the dialog. Finishing happens in the ExitNotifier.
	 */
	@Override
	public void exit() {
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
					if (QuickSDK.getInstance().isShowExitDialog()) {
						Sdk.getInstance().exit(app);
					} else {
						new AlertDialog.Builder(app).setTitle("退出").setMessage("是否退出游戏?")
								.setPositiveButton("确定",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										Sdk.getInstance().exit(app);
									}
								}).setNegativeButton("取消", null).show();
					}
			}
		});

	}
	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event)
	  {
	    // The Back key starts the same exit flow as exit, duplicated inline, so changes to one
	    // copy must be made in the other.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	System.out.println("exit-----------------------------startSDk");
				app.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (QuickSDK.getInstance().isShowExitDialog()) {
							Sdk.getInstance().exit(app);
						} else {
							new AlertDialog.Builder(app).setTitle("退出").setMessage("是否退出游戏?")
									.setPositiveButton("确定",new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface arg0,
												int arg1) {
											Sdk.getInstance().exit(app);
										}
									}).setNegativeButton("取消", null).show();
						}
					}
				});
			
	        
	    }
	    System.out.println("exit---------------------------ret="+ret);
	    // Only Back is claimed; other keys go on to the activity.
	    return keyCode == KeyEvent.KEYCODE_BACK && ret;
	  }
	@Override
	public void setLogout(LogoutCallBack logout){
		logoutback=logout;
	}
}
