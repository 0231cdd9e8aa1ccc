// Stand-in for the WeChat SDK (share): the API handle, only used as a field type; WeChat is
// never installed here, so nothing is sent and no reply arrives.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
}
