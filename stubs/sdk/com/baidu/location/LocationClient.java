// Stand-in for the Baidu location SDK (a device). start() hands every registered listener one
// BDLocation, posted to the main Looper like a real asynchronous fix. The fix is read from the
// system properties location.lat and location.lon (decimal degrees) with location.city and
// location.addr; without a parsable lat/lon it is a failure (TypeCriteriaException, 0/0, no city
// or address), which is what the real SDK reports on a device that cannot locate itself.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			BDLocation location = readLocation();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};
	private LocationClientOption option = new LocationClientOption();

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option == null ? new LocationClientOption() : option;
	}

	/** Requests one fix; it arrives when the main Looper runs. */
	public void start() {
		handler.removeCallbacks(deliver);
		handler.post(deliver);
	}

	/** Drops a fix that has not been delivered yet. */
	public void stop() {
		handler.removeCallbacks(deliver);
	}

	private BDLocation readLocation() {
		Double lat = parse(System.getProperty("location.lat"));
		Double lon = parse(System.getProperty("location.lon"));
		if (lat == null || lon == null) {
			return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, 0f, null, null);
		}
		boolean address = option.isNeedAddress();
		return new BDLocation(BDLocation.TypeGpsLocation, lat, lon, 30f,
				address ? System.getProperty("location.city") : null,
				address ? System.getProperty("location.addr") : null);
	}

	private static Double parse(String value) {
		if (value == null) {
			return null;
		}
		try {
			return Double.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
