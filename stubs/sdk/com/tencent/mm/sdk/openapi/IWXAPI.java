// Stand-in for the WeChat SDK (share): the API handle; WeChat is never installed here, so nothing
// is sent and no reply arrives.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(BaseReq req);
}
