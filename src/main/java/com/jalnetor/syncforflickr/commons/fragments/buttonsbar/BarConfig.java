/*
 * Holds the settings applied once to a ButtonsBarFragment's views: resource ids for two texts and
 * their styles, the positive button text, and whether the negative button shows. Each setter
 * returns this, so a config can be built in one chained expression.
 */
package com.jalnetor.syncforflickr.commons.fragments.buttonsbar;

public class BarConfig {
	public int firstText;
	public int firstTextStyle;
	public int secondText;
	public int secondTextStyle;
	public boolean negativeVisible;
	public int positiveText;

	public BarConfig() {
		// Fields that are never set keep 0, and BarHolder.applyConfig passes that 0 on unchanged.
		negativeVisible = false;
	}

	public BarConfig setFirstText(int value) {
		firstText = value;
		return this;
	}

	public BarConfig setFirstTextStyle(int value) {
		firstTextStyle = value;
		return this;
	}

	public BarConfig setSecondText(int value) {
		secondText = value;
		return this;
	}

	public BarConfig setSecondTextStyle(int value) {
		secondTextStyle = value;
		return this;
	}

	public BarConfig setNegativeVisible(boolean value) {
		negativeVisible = value;
		return this;
	}

	public BarConfig setPositiveText(int value) {
		positiveText = value;
		return this;
	}
}
