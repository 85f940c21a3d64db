package com.common.events;

/**
 * A system message; channel 8 is the system channel.
 */
public class SystemMsgEvent {
	private int channel;
	private String msg;

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
