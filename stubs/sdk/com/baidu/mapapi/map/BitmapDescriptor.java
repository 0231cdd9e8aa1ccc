// Stand-in for the Baidu map SDK (a renderer): a marker icon; no icon is drawn here.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	BitmapDescriptor() {
	}
}
