/*
 * Reports a click on the roll pager item at the given position.
 */
package com.privetix.jallevo.presentation.rollviewpager;

public interface RollItemClickListener {
	void onItemClick(int position);
}
