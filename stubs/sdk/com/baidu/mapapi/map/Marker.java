// Stand-in for the Baidu map SDK (a renderer): a marker kept by a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	private final LatLng position;
	final BitmapDescriptor icon;
	final boolean draggable;

	Marker(BaiduMap map, int zIndex, LatLng position, BitmapDescriptor icon, boolean draggable) {
		super(map, zIndex);
		this.position = position;
		this.icon = icon;
		this.draggable = draggable;
	}

	public LatLng getPosition() {
		return position;
	}
}
