// Stand-in for the Baidu map SDK (a renderer): how the my-location dot is shown; no dot is drawn here.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL
	}

	public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection,
			BitmapDescriptor customMarker) {
	}
}
