// Stand-in for the Baidu location SDK (a device): the request options. Only isNeedAddress has an
// effect here (without it no city or address is reported); the others are ignored.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	private boolean needAddress;

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
	}

	public void setScanSpan(int scanSpan) {
	}

	boolean isNeedAddress() {
		return needAddress;
	}
}
