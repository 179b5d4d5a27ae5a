/*
 * Callback for choosing an area, delivered as a province string and a city string together.
 */
package com.ixriren.healthcare.wjk.listener;

public interface AreaListener {
	void onSelect(String province, String city);
}
