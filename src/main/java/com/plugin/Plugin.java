/*
 * Base class for a platform integration. Three methods are abstract: the one-callback init, login
 * and the ten-argument pay. Every other hook has a default that does nothing or returns a fixed
 * value, so a subclass overrides only what its platform supports. Data getters default to null, an
 * empty string or 0, and the lifecycle and report hooks are empty. Only two defaults answer
 * through their callback: the four-argument pay reports failure and versionCheck reports no
 * update, so both need a non-null callback.
 */
package com.plugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import java.io.InputStream;

public abstract class Plugin {

	/**
	 * Three fixed card type codes, 0 to 2, for subclasses and callers; the base class itself never
	 * reads them.
	 */
	public static final int CARD_MOBILE = 0;
	public static final int CARD_TELECOM = 1;
	public static final int CARD_UNICOM = 2;
	/**
	 * Fixed message texts kept for subclasses to show; no method in the base class uses them.
	 */
	protected final String successTip = "充值申请提交成功，充值结果将以邮件方式通知您，请留意相关的邮件";
	protected final String failTip = "充值申请提交失败，请重新再试";
	protected final String errorTip = "充值失败，系统错误";
	/****************************** 类初始化 *********************************************************************/

	public void onConstructor() {

	}

	/**
	 * 用于控制是否实现registerUrl方法
	 * 
	 * @return
	 */
	public boolean isToPlatRegister() {
		// Defaults to false, paired with the empty default address returned by
		// platfastRegisterAction.
		return false;
	}

	/**
	 * 平台注册界面地址
	 * 
	 * @return
	 */
	public String platfastRegisterAction() {
		return "";
	}

	public void toPlatLogin(String account, String password,
			PluginCallBack callBack) {

	}

	public void initmm() {

	}

	/**
	 * 启动浏览器
	 * 
	 * @param url
	 */
	public void startUrl(String url) {

	}

	/**
	 * 获取手机的ip地址 需要权限<uses-permission
	 * android:name="android.permission.INTERNET"></uses-permission>
	 */
	public String getPhoneIp() {
		// Returns an empty string rather than null when no subclass supplies an address, unlike
		// getServerIp and getIMEI, which return null.
		return "";
	}

	public void setCallBack(PluginCallBack callBack) {

	}

	public void setRoleData(boolean isTestMode, String account, String zoneId,
			String zoneName, String roleName, int roleLevel) {

	}

	public boolean isInitJodoPay() {
		return false;
	}

	public boolean isSpecifyServer() {
		return false;
	}

	public String getServerIp() {
		return null;
	}

	public boolean isNeedToHideOtherPay() {
		return false;
	}

	public boolean isNeedPromoteCode() {
		return false;
	}

	public String getIMEI() {
		return null;
	}

	public void setLogout(LogoutCallBack callBack) {

	}

	/****************************** 公共的初始化 *********************************************************************/

	public abstract void init(PluginCallBack callBack);

	public void init(boolean isTestMode, String account, String zoneId,
			String zoneName, String roleName, int roleLevel) {

	}

	/**
	 * 是否显示Logo
	 * 
	 * @return
	 */
	public boolean haveLogoView() {
		// Seven boolean methods default to true: this one, isSupportLoginView, isSupportAccount,
		// haveSoundSettingView, isSupportSwitchAccount, isSupportVoice and haveMobileBind. Every
		// other boolean method in the class returns false.
		return true;
	}

	/**
	 * 是否支区切帐号
	 * 
	 * @return
	 */
	public boolean isSupportLoginView() {
		return true;
	}

	/**
	 * 得到分发的logo数据
	 * 
	 * @return
	 */
	public InputStream getSlashLogo() {
		// Like every logo and icon getter here, this returns a null stream unless a subclass
		// supplies the data.
		return null;
	}

	/**
	 * 得到分发的logoname
	 * 
	 * @return
	 */
	public String getSlashLogoName() {
		return null;
	}

	/**
	 * 得到分社交的logoname
	 * 
	 * @return
	 */
	public String getSNSLogoName() {
		return null;
	}

	/**
	 * 得到游戏logo数据
	 * 
	 * @return
	 */
	public InputStream getGameLogo() {
		return null;
	}

	/**
	 * 是否支持切换帐号
	 * 
	 * @return
	 */
	public boolean isSupportAccount() {
		return true;
	}

	/**
	 * 是否要显示声音设置
	 * 
	 * @return
	 */
	public boolean haveSoundSettingView() {
		return true;
	}

	/**
	 * 设置界面是否显示LOGO
	 * 
	 * @return
	 */
	public boolean isShowLogoInSoundSettingView() {
		return false;
	}

	/**
	 * 是否要显示退出游戏按钮
	 * 
	 * @return
	 */
	public boolean haveQuitView() {
		return false;
	}

	/****************************** 登录平台相关 *********************************************************************/

	/**
	 * 用户登录
	 */
	public abstract void login(PluginCallBack callBack);

	/**
	 * 得到渠道授权码和游戏webserver内部ID
	 * 
	 * @param callBack
	 */
	public void getAccessToken(PluginCallBack callBack) {

	}

	/**
	 * 切换账号回调
	 */
	public void backOnLogout() {

	}

	/****************************** 充值相关 *********************************************************************/

	/**
	 * 充点卡
	 */
	public void payByCard(int cardType, String cardNo, String password,
			String orderId, String name, String desc, int gameCoin,
			int rmbCoin, String accountName, String token, String info,
			String notifyUrl, PluginCallBack callBack) {

	}

	/**
	 * 按订单支付
	 */
	public void pay(String orderId, String requestURL, String account,
			String rmbCoin, PluginCallBack callBack) {
		// Unlike the other optional pay methods, this one does not stay silent: it calls
		// callBack.fail(null) at once, so callBack must not be null, and callers get a failure
		// unless a subclass overrides it.
		callBack.fail(null);
	}

	/**
	 * 按角色支付
	 */
	public void pay(String uid, String serverId, String serverName,
			String roleName, int roleLevel, int price, String ext,
			String cpOrderId, String token, PluginCallBack callBack) {

	}

	/**
	 * Each subclass must implement this ten-argument payment. The payByCard, payByAlipay,
	 * payByUnion and payBySms variants default to empty bodies that never invoke their callback.
	 */
	public abstract void pay(String orderId, String name, String desc,
			int gameCoin, int rmbCoin, String accountName, String token,
			String info, String notifyUrl, PluginCallBack callBack);

	/**
	 * 支付宝支付
	 */
	public void payByAlipay(String orderId, String name, String desc,
			int gameCoin, int rmbCoin, String accountName, String token,
			String info, String notifyUrl, PluginCallBack callBack) {

	}

	/**
	 * 银联支付
	 */
	public void payByUnion(String orderId, String name, String desc,
			int gameCoin, int rmbCoin, String accountName, String token,
			String info, String notifyUrl, PluginCallBack callBack) {

	}

	/**
	 * 短信支付
	 */
	public void payBySms(String orderId, String port, String content, PluginCallBack callBack) {

	}

	/****************************** 帮助、服务、关于相关 *********************************************************************/

	/**
	 * 是否存在帮助菜单
	 * 
	 * @return
	 */
	public boolean haveHelpMenu() {
		return false;
	}

	/**
	 * 得到帮助菜单显示的文字
	 * 
	 * @return
	 */
	public String getHelpText() {
		return null;
	}

	/**
	 * 得到帮助菜单显示的图标
	 * 
	 * @return
	 */
	public InputStream getHelpIcon() {
		return null;
	}

	/**
	 * 是否存在关于菜单
	 * 
	 * @return
	 */
	public boolean haveAboutMenu() {
		return false;
	}

	/**
	 * 得到关于菜单显示的文字
	 * 
	 * @return
	 */
	public String getAboutText() {
		return null;
	}

	/**
	 * 得到关于显示的图标
	 * 
	 * @return
	 */
	public InputStream getAboutIcon() {
		return null;
	}

	/**
	 * 是否更多Menu
	 * 
	 * @return
	 */
	public boolean haveMoreMenu() {
		return false;
	}

	/**
	 * 更多Menu的文字
	 * 
	 * @return
	 */
	public String getMoreMenuText() {
		return null;
	}

	/**
	 * 更多Menu的图标
	 * 
	 * @return
	 */
	public InputStream getMoreMenuIcon() {
		return null;
	}

	/**
	 * 获取游戏帮助说明
	 * 
	 * @return
	 */
	public String getGameHelp() {
		return null;
	}

	/**
	 * 获取游戏关于说明
	 * 
	 * @return
	 */
	public String getGameAbout() {
		return null;
	}

	/**
	 * 服务界面Ex
	 * 
	 * @param label
	 * @return
	 */
	public String getGameAbout(String label) {
		return null;
	}

	/**
	 * 客服单条记录
	 * 
	 * @return
	 */
	public String getCSInfo() {
		return null;
	}

	/****************************** app相关 *********************************************************************/

	public boolean isSupportSwitchAccount() {
		return true;
	}

	public boolean isSupportNewOldAccount() {
		return false;
	}

	public boolean isSupportSNS() {
		return false;
	}

	public void doActiveReport(String serverId) {

	}

	public void doPromoteReport(String serverId) {

	}

	public void setGameSDKDate(String accountName, String userName) {

	}

	public boolean registerSuccessReport(String accountName, String password) {
		return false;
	}

	public void registerSuccessReport() {

	}

	public InputStream getSNSLogo() {
		return null;
	}

	public int getLoginAccountMin() {
		// The login and register account and password length limits all default to 0.
		return 0;
	}

	public int getLoginAccountMax() {
		return 0;
	}

	public int getLoginPasswordMin() {
		return 0;
	}

	public int getLoginPasswordMax() {
		return 0;
	}

	public int getRegisterAccountMin() {
		return 0;
	}

	public int getRegisterAccountMax() {
		return 0;
	}

	public int getRegisterPasswordMin() {
		return 0;
	}

	public int getRegisterPasswordMax() {
		return 0;
	}

	public void toSNS() {

	}

	/****************************** 生命周期 *********************************************************************/

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * The lifecycle hooks from here down to onRestart are empty, so a subclass overrides only
	 * those its platform needs.
	 */
	public void onNewIntent(Intent data) {

	}

	public void onConfigurationChanged(Configuration newConfig) {

	}

	public void onStart() {

	}

	public void onResume() {

	}

	public void onPause() {

	}

	public void onStop() {

	}

	public void onDestroy() {

	}

	public void onRestart() {

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key by default.
		return false;
	}

	public void logout() {

	}

	public void register(String registerId) {

	}

	public void unregister(String registerId) {

	}

	/****************************** 版本更新 *********************************************************************/

	public boolean isSupportVersionCheck() {
		return false;
	}

	public void versionCheck(VersionCheckCallBack callBack) {
		// Without a version check, the callback is told at once that there is no update, so
		// callBack must not be null.
		callBack.noUpdate();
	}

	/****************************** 其他 *********************************************************************/

	/**
	 * 得到退出页面的网址
	 * 
	 * @return
	 */
	public String getQuitURL() {
		return null;
	}

	/**
	 * 得到退出页面的描述
	 * 
	 * @return
	 */
	public String getQuitDes() {
		return null;
	}

	/**
	 * 是否需要数据封包协议
	 * 
	 * @return
	 */
	public boolean needPackageTreaty() {
		// Paired with toPackageTreaty, whose default returns null instead of the given data.
		return false;
	}

	/**
	 * 数据封包
	 * 
	 * @param data
	 * @return
	 */
	public byte[] toPackageTreaty(byte[] data) {
		return null;
	}

	public boolean isSupportVoice() {
		return true;
	}

	/**
	 * 是否弹出推出界面	true弹出退出界面	false直接退出
	 * 
	 */
	public boolean haveExitCallback() {
		return false;
	}
	
	/**
	 * 是否有绑定手机按钮
	 * @return
	 */
	public boolean haveMobileBind() {
		return true;
	}
	
	public void setVnPay(boolean flag) {
		
	}
	
	/**
	 * 
	 * 		退出游戏
	 */
	public void exit(){
		
	}
	
	public void finishACT() {
		
	}
	
	public boolean checkBlank(String s) {
		// Returns false for any input by default, null included.
		return false;
	}

	public void toFacebooklogin(PluginCallBack callBack) {
		
	}
}
