// Stand-in for the Baidu map SDK (a renderer): nothing to load, so initialize() does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private SDKInitializer() {
	}

	public static void initialize(Context context) {
	}
}
