/*
 * Progress listener that drops every report; runWithProgress hands it to the work.
 */
package com.jalnetor.commons.dialogs;

import com.jalnetor.pub.clouds.interfaces.OnProgressListener;

class NoopProgressListener implements OnProgressListener {

	@Override
	public void onProgress(final Object ownerLock, long done, long total) {
	}
}
