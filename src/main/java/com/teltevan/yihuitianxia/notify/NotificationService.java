package com.teltevan.yihuitianxia.notify;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Stand-in for the push client's connection: the push server can't be had, so this service only
 * runs while push notifications are switched on and connects to nothing.
 */
public class NotificationService extends Service {
	private static final String LOGTAG = LogUtil.makeLogTag(NotificationService.class);

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(LOGTAG, "push notifications on");
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		Log.d(LOGTAG, "push notifications off");
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
