/*
 * Lazily created singleton wrapping the WeChat SDK API object, which is created and registered
 * with APP_ID once using the application context. sendWebPageWx builds a webpage message with a
 * title, a description and an optional JPEG thumbnail, and sends it to the scene passed in. If the
 * client is not installed, it shows a toast and sends nothing.
 */
package com.ralrinix.fanlibao.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享：把网页链接分享给微信好友（scene 0）或朋友圈（scene 1）
 */
public class WechatShareManager {
	private static final String APP_ID = "YOUR_WX_APP_ID";
	private static WechatShareManager instance;
	private Context context;
	private IWXAPI wxApi;

	private WechatShareManager(Context context) {
		// Keeps the application context, not the caller's, so the singleton does not hold an
		// Activity.
		this.context = context.getApplicationContext();
		wxApi = WXAPIFactory.createWXAPI(this.context, APP_ID);
		wxApi.registerApp(APP_ID);
	}

	/**
	 * Only the first call's context is used; later calls ignore their argument.
	 */
	public static WechatShareManager getInstance(Context context) {
		if (instance == null) {
			instance = new WechatShareManager(context);
		}
		return instance;
	}

	/**
	 * thumb 可为 null（不带缩略图）；带缩略图时缩放到 w×h
	 */
	public void sendWebPageWx(String url, String title, String desc, Bitmap thumb, int w, int h, int scene) {
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		if (thumb != null) {
			// Scaled to exactly w×h without keeping the aspect ratio, so w and h must be positive.
			Bitmap small = Bitmap.createScaledBitmap(thumb, w, h, true);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// JPEG quality 85 of 100; the bytes become thumbData.
			small.compress(Bitmap.CompressFormat.JPEG, 85, out);
			msg.thumbData = out.toByteArray();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		req.scene = scene;
		wxApi.sendReq(req);
	}
}
