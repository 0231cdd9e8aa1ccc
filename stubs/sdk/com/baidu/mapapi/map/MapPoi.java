// Stand-in for the Baidu map SDK (a renderer): a point of interest on the base map. This map shows
// none, so none is ever handed to OnMapClickListener.onMapPoiClick.
package com.baidu.mapapi.map;

public class MapPoi {
	MapPoi() {
	}
}
