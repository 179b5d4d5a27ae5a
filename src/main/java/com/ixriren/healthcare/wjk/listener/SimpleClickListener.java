/*
 * SimpleBaseDialog calls ok after its ok button and cancle after any kind of cancel.
 */
package com.ixriren.healthcare.wjk.listener;

public interface SimpleClickListener {
	void ok();

	void cancle();
}
