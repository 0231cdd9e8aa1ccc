// Stand-in for the Baidu map SDK (a renderer): something added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
	final BaiduMap map;
	final int zIndex;

	Overlay(BaiduMap map, int zIndex) {
		this.map = map;
		this.zIndex = zIndex;
	}

	/** Takes this overlay off its map. */
	public void remove() {
		map.removeOverlay(this);
	}
}
