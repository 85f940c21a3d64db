package com.common.controller.res;

import framework.server.game.ControllerResponse;

/**
 * A downloaded resource: its url and bytes, both null until set.
 */
public class ContentResponse extends ControllerResponse {
	private String url;
	private byte[] content;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}
}
