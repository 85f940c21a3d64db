/*
 * Response object carrying sign-in results: string fields for tokens, account, nickname and
 * messages, a resource host and port, several boolean flags, one last ServerBean and an array of
 * ServerBean. Every accessor is a plain field store or read; nothing is validated or derived, and
 * the boolean getters use the get prefix rather than is.
 */
package com.common.controller.plat;

import com.common.valueObject.ServerBean;

import framework.server.game.ControllerResponse;

public class SignInResponse extends ControllerResponse{
	private String accessToken;
	private String account;
	private String failDesc;
	private ServerBean lastServer;
	private String newApkUrl;
	private String nickname;
	private String passToken;
	private String resIp;
	/**
	 * Defaults to 0 if never set; no range check is made, so a value outside the 0 to 65535 port
	 * range passes through unchanged.
	 */
	private int resPort;
	/**
	 * All boolean fields default to false when their setters are not called, so an unset success
	 * reads the same as an explicit false.
	 */
	private boolean imeiExist;
	private boolean offIosPay;
	private boolean success;
	private boolean test;
	private boolean updateVersion;
	/**
	 * Stored by reference; getServers returns the same array, so callers share it.
	 */
	private ServerBean[] servers;
	public void setAccessToken(String value){
		this.accessToken=value;
	}
	
	public String getAccessToken(){
		return this.accessToken;
	}
	
	public void setAccount(String value){
		this.account=value;
	}
	
	public String getAccount(){
		return this.account;
	}
	
	public void setFailDesc(String value){
		this.failDesc=value;
	}
	
	public String getFailDesc(){
		return this.failDesc;
	}
	
	public void setLastServer(ServerBean value){
		this.lastServer=value;
	}
	
	public ServerBean getLastServer(){
		return this.lastServer;
	}
	
	public void setNewApkUrl(String value){
		this.newApkUrl=value;
	}
	
	public String getNewApkUrl(){
		return this.newApkUrl;
	}
	
	public void setNickname(String value){
		this.nickname=value;
	}
	
	public String getNickname(){
		return this.nickname;
	}
	
	public void setPassToken(String value){
		this.passToken=value;
	}
	
	public String getPassToken(){
		return this.passToken;
	}
	
	public void setResIp(String value){
		this.resIp=value;
	}
	
	public String getResIp(){
		return this.resIp;
	}
	
	public void setResPort(int value){
		this.resPort=value;
	}
	
	public int getResPort(){
		return this.resPort;
	}
	
	public void setImeiExist(boolean value){
		this.imeiExist = value;
	}
	
	public boolean getImeiExist(){
		return this.imeiExist;
	}
	
	public void setOffIosPay(boolean value){
		this.offIosPay=value;
	}
	
	public boolean getOffIosPay(){
		return this.offIosPay;
	}
	
	public void setSuccess(boolean value){
		this.success=value;
	}
	
	public boolean getSuccess(){
		return this.success;
	}
	public void setTest(boolean value){
		this.test=value;
	}
	
	public boolean getTest(){
		return this.test;
	}
	public void setUpdateVersion(boolean value){
		this.updateVersion=value;
	}
	
	public boolean getUpdateVersion(){
		return this.updateVersion;
	}
	
	public void setServers(ServerBean[] value)
	{
		this.servers = value;
	}
	
	public ServerBean[] getServers()
	{
		return this.servers;
	}
}
