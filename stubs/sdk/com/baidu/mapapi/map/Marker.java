// Stand-in for the Baidu map SDK (a renderer): a marker kept by a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	private final LatLng position;

	Marker(BaiduMap map, int zIndex, LatLng position) {
		super(map, zIndex);
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}
}
