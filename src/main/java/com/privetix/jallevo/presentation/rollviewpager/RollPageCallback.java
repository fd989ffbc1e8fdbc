/*
 * Receives the roll pager's page count and its current page position.
 */
package com.privetix.jallevo.presentation.rollviewpager;

public interface RollPageCallback {
	void setCurrent(int position);
	void initView(int count, int current);
}
