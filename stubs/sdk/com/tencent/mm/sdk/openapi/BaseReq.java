// Stand-in for the WeChat SDK (share): a request from WeChat.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
}
