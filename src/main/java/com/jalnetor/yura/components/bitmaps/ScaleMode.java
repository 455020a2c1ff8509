package com.jalnetor.yura.components.bitmaps;

/**
 * Selects how BitmapLoader picks its sample size. Null acts like floor.
 */
public enum ScaleMode {
	/**
	 * Sample size is the larger of the floored height and width ratios.
	 */
	ceil,
	/**
	 * Sample size is chosen by the base request.
	 */
	floor, ;
}
