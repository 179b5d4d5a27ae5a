/*
 * Hands back one chosen string; StringDialog, SelectTimeDialog and InputDialog call onSelect after
 * closing.
 */
package com.ixriren.healthcare.wjk.listener;

public interface SingleStringListener {
	void onSelect(String str);
}
