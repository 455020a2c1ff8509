package com.jalnetor.yura.commons.holders.list;

/**
 * setState hides all three views for hideAll, since it matches none of them.
 */
public enum ViewState {

	/**
	 * Screen is loading.
	 */
	loading,

	/**
	 * There are no items to show.
	 */
	noItems,

	/**
	 * Okay. There is data.
	 */
	data,

	/**
	 * Just hide all.
	 */
	hideAll;
}
