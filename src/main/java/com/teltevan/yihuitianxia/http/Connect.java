package com.teltevan.yihuitianxia.http;

import android.content.Context;
import android.util.Log;

import java.net.URL;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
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
	 * 不发送请求，始终返回 true
	 * @param jsonObject 要发送的参数
	 * @return 始终为 true
	 */
	public boolean sendJsonObject(JSONObject jsonObject) {
		return true;
	}

	public StringBuilder acceptJsonObject() {
		return result;
	}
	/**
	 * 关闭HTTP连接
	 */
	public void closeConnect() {
		client.getConnectionManager().closeExpiredConnections();

	}

}
