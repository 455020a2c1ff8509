/*
 * Holds the checked options for one folder cleanup; the constructor rejects null options or a null
 * folder, and each run() starts a new CleanupAction over the same options.
 */
package com.jalnetor.yura.commons.cleaner;

import com.jalnetor.yura.commons.cleaner.options.CleanOptions;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.helpers.TypeUtils;

public class CleanupJob {

	CleanOptions options;

	public CleanupJob(CleanOptions o) {
		if (o == null) {
			throw new NullPointerException();
		}
		if (o.folder == null) {
			throw new NullPointerException();
		}
		options = o;

		DiagnosticTags.logDev("Sdcard", "%s. Params: %s", TypeUtils.getTypeName(this), options);
	}

	public void run() {
		CleanupAction a = new CleanupAction(this);
		a.executeNoArgs();
	}

}
