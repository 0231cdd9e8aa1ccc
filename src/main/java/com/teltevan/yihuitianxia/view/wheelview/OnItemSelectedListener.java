package com.teltevan.yihuitianxia.view.wheelview;

/**
 * The interface Wheel selected  listener.
 */
public interface OnItemSelectedListener {
	/**
	 * On item selected.
	 * 
	 * @param index
	 *            the index of item
	 */
	void onItemSelected(int index);
}
