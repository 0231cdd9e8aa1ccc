/*
 * Uncaught-exception handler that logs the throwable with its stack trace and then calls the
 * application's finishActivity; it does not pass the exception on to any other handler.
 */
package com.teltevan.yihuitianxia;

import android.util.Log;

/**
 * 全局未捕获异常处理：记录异常，关闭所有界面并结束进程
 */
public class UnCeHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "UnCeHandler";
	private MyApplication application;

	public UnCeHandler(MyApplication application) {
		this.application = application;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "程序出现异常，即将退出", ex);
		application.finishActivity();
	}
}
