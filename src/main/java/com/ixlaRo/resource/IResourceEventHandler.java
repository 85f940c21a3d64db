/*
 * Callbacks for the two resource-channel replies, fetched content and a connection test, kept
 * apart from IEventHandler.
 */
package com.ixlaRo.resource;

import com.common.controller.common.CommonResponse;
import com.common.controller.res.ContentResponse;

/**
 * Receives the replies that ResourceActionFactroy reads.
 */
public interface IResourceEventHandler {
	void onResGetContentRes(ContentResponse res);

	void onResTestConnectRes(CommonResponse res);
}
