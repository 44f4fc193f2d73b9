/*
 * Callback contract for a tab being tapped and its checked state changing.
 */
package com.solbeto.view;

public interface TabCallback {
	void onTabTapped();
	void onTabChecked(boolean selected);
}
