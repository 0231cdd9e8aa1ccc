/*
 * Starts and stops NotificationService through the application context, so this manager can
 * outlive the screen that created it without holding a reference to that screen. Each call sends a
 * fresh explicit Intent. Starting a service that is already running just delivers another start
 * command.
 */
package com.teltevan.yihuitianxia.notify;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 推送服务管理：开启、关闭接收推送消息的后台服务
 */
public class ServiceManager {
	private static final String LOGTAG = LogUtil.makeLogTag(ServiceManager.class);
	private Context context;

	public ServiceManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public void startService() {
		Log.d(LOGTAG, "startService()...");
		context.startService(new Intent(context, NotificationService.class));
	}

	public void stopService() {
		Log.d(LOGTAG, "stopService()...");
		context.stopService(new Intent(context, NotificationService.class));
	}
}
