/*
 * Result callback for the picker that PickFilePreference starts. It clears the preference's picker
 * reference, then passes the chosen Uri to handleUri, which resolves it to a path.
 */
package com.jalnetor.yura.commons.preferences.ui;

import android.net.Uri;

import com.jalnetor.commons.batch.BatchBlock;

// @formatter:off
class UriSelectionListener implements BatchBlock<Uri> {
	final PickFilePreference preference;

	UriSelectionListener(final PickFilePreference preference) {
		this.preference = preference;
	}
	@Override
	public void process(final Uri pathUri) {
		preference.picker = null;
		preference.handleUri(pathUri);
	}
}
