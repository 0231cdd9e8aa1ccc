/*
 * Sends a JSON body by HTTP POST through one Apache HttpClient and keeps the reply text. Call
 * connect with a URL first, then sendJsonObject, then read the reply through acceptJsonObject.
 * closeConnect shuts the client down and swaps in a fresh one, so the same object can send again.
 */
package com.teltevan.yihuitianxia.http;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Connect {
	String DEBUG_TAG = "Connect";
	HttpPost post;
	URL url;
	Context context;
	String name = "";
	String password = "";
	public String userIDtest = "48KhZ6BoWTI=";
	HttpClient client = new DefaultHttpClient();

	/**
	 * Reply text shared by sendJsonObject and acceptJsonObject. The same instance is handed out,
	 * so the next send overwrites what a caller is holding.
	 */
	StringBuilder result = new StringBuilder();

	/**
	 * 构造函数
	 */
	public Connect(Context context) {
		this.context = context;
	}

	/**
	 * 初始化http请求
	 */
	public void connect(String url) {
		post = new HttpPost(url);
		Log.e("连接服务器",url);
	}

	/**
	 * 以 POST 发送 JSON，应答内容由 acceptJsonObject 取得
	 * @param jsonObject 要发送的参数
	 * @return 服务器应答成功（HTTP 200）时为 true
	 */
	public boolean sendJsonObject(JSONObject jsonObject) {
		// The buffer is cleared before anything can fail, so after an IOException it is empty, and
		// callers read that as no reply.
		result.setLength(0);
		try {
			StringEntity entity = new StringEntity(jsonObject.toString(), "utf-8");
			entity.setContentType("application/json");
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			result.append(EntityUtils.toString(response.getEntity(), "utf-8"));
			// The body is stored before the status check, so a non-200 reply still leaves its text
			// in the buffer while this returns false.
			return response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
		} catch (IOException e) {
			Log.e(DEBUG_TAG, "发送失败", e);
			return false;
		}
	}

	public StringBuilder acceptJsonObject() {
		return result;
	}
	/**
	 * 关闭HTTP连接
	 */
	public void closeConnect() {
		// Replacing the shut-down client lets this Connect be used for later requests.
		client.getConnectionManager().shutdown();
		client = new DefaultHttpClient();

	}

}
