// Stand-in for the Baidu map SDK (a renderer): makes marker icons.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor();
	}
}
