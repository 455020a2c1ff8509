/*
 * Start callback that PickFilePreference hands to FilePicker. When the picker passes in its
 * launcher, the listener launches it at once.
 */
package com.jalnetor.yura.commons.preferences.ui;

import com.jalnetor.PickerLauncher;
import com.jalnetor.commons.batch.BatchBlock;

// @formatter:off
class FileSelectionListener implements BatchBlock<PickerLauncher> {
	final PickFilePreference preference;

	FileSelectionListener(final PickFilePreference preference) {
		this.preference = preference;
	}
	@Override
	public void process(final PickerLauncher launcher) {
		launcher.launch();
	}
}
