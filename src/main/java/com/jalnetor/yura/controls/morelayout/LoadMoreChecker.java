package com.jalnetor.yura.controls.morelayout;

/**
 * Asked when the user scrolls to the end of the list. Returning false hides the loading indicator
 * at once.
 */
public interface LoadMoreChecker {
	/**
	 * Проверить, что следует продолжать грузить.
	 */
	public boolean canLoadMore();
}
