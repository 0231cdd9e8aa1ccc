// Stand-in for the QQ SDK (share): QQ is never installed here, so every share reports
// onError("QQ未安装") to its listener, posted to the main Looper (callers share from any thread).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		notInstalled(listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		notInstalled(listener);
	}

	/** QQ never returns a result here, so there is nothing to hand on. */
	public static boolean handleResultData(Intent data, IUiListener listener) {
		return false;
	}

	private static void notInstalled(final IUiListener listener) {
		if (listener == null) {
			return;
		}
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				listener.onError(new UiError("QQ未安装"));
			}
		});
	}
}
