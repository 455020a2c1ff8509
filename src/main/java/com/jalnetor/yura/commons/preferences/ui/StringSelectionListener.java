/*
 * Takes the resolved storage path for a PickFilePreference and passes it to setStringValue when it
 * is non-null. A null path leaves the preference unchanged.
 */
package com.jalnetor.yura.commons.preferences.ui;

import com.jalnetor.commons.batch.BatchBlock;

// @formatter:off
class StringSelectionListener implements BatchBlock<String> {
	final PickFilePreference preference;

	StringSelectionListener(final PickFilePreference preference) {
		this.preference = preference;
	}
	@Override
	public void process(final String full) {
		if (full != null)
			preference.setStringValue(full);
	}
}
