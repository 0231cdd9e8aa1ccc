// Stand-in for the Baidu map SDK (a renderer): the map of a MapView. It keeps the overlays, the
// status (centre and zoom), the shown info window and the listeners, and draws no map (nor the
// my-location dot). Taps and long presses on the MapView reach the listeners: a tap on a marker's
// icon goes to OnMarkerClickListener, any other tap to OnMapClickListener.onMapClick, a long press
// to OnMapLongClickListener. Markers are not dragged, so an OnMarkerDragListener is not kept.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);

		void onMarkerDragStart(Marker marker);
	}

	private static final float MIN_ZOOM = 3f;
	private static final float MAX_ZOOM = 21f;

	private final MapView view;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	// 百度地图默认中心 (北京), zoom 12.
	private LatLng center = new LatLng(39.915, 116.404);
	private float zoom = 12f;
	private InfoWindow infoWindow;
	private OnMapClickListener mapClickListener;
	private OnMapLongClickListener mapLongClickListener;
	private OnMarkerClickListener markerClickListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay(this);
		overlays.add(overlay);
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
	}

	/** Removes every overlay and the info window. */
	public void clear() {
		overlays.clear();
		hideInfoWindow();
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			center = update.target;
		}
		if (!Float.isNaN(update.zoom)) {
			zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
		}
	}

	/** No animation: the status changes at once. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public Projection getProjection() {
		return new Projection(center, zoom, view.getWidth(), view.getHeight());
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		Point point = window.position == null ? new Point(view.getWidth() / 2, view.getHeight() / 2)
				: getProjection().toScreenLocation(window.position);
		view.addInfoWindowView(window.view, point.x, point.y - window.yOffset);
	}

	public void hideInfoWindow() {
		if (infoWindow != null) {
			view.removeView(infoWindow.view);
			infoWindow = null;
		}
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationData(MyLocationData data) {
	}

	// Spelled as in the SDK.
	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		mapLongClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
	}

	void onTap(int x, int y, int hitRadius) {
		Marker marker = markerAt(x, y, hitRadius);
		if (marker != null && markerClickListener != null) {
			markerClickListener.onMarkerClick(marker);
		} else if (mapClickListener != null) {
			mapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
		}
	}

	void onLongPress(int x, int y) {
		if (mapLongClickListener != null) {
			mapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point(x, y)));
		}
	}

	// The icon stands on its point: a hit is within hitRadius left or right of it and up to twice
	// that above it. The highest zIndex, then the latest added, wins.
	private Marker markerAt(int x, int y, int hitRadius) {
		Projection projection = getProjection();
		Marker found = null;
		for (Overlay overlay : overlays) {
			if (!(overlay instanceof Marker) || ((Marker) overlay).getPosition() == null) {
				continue;
			}
			Point p = projection.toScreenLocation(((Marker) overlay).getPosition());
			boolean hit = Math.abs(x - p.x) <= hitRadius && y <= p.y + hitRadius / 4 && y >= p.y - 2 * hitRadius;
			if (hit && (found == null || overlay.zIndex >= found.zIndex)) {
				found = (Marker) overlay;
			}
		}
		return found;
	}
}
