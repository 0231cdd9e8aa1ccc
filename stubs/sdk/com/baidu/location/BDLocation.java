// Stand-in for the Baidu location SDK (a device): one location result, built by LocationClient
// from the system properties location.lat, location.lon, location.city and location.addr.
package com.baidu.location;

public class BDLocation {
	/** 定位成功 (GPS fix), as in the real SDK. */
	public static final int TypeGpsLocation = 61;
	/** 定位失败: no valid basis for a fix, as in the real SDK. */
	public static final int TypeCriteriaException = 62;

	private final int locType;
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final String city;
	private final String addrStr;

	BDLocation(int locType, double latitude, double longitude, float radius, String city, String addrStr) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.city = city;
		this.addrStr = addrStr;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
