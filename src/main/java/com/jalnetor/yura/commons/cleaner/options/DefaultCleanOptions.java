/*
 * Pack-mode options with limits of 100 files, 1048576 bytes (1 MiB) and 7 days; the no-argument
 * form leaves the folder null.
 */
package com.jalnetor.yura.commons.cleaner.options;

import java.io.File;

public class DefaultCleanOptions extends CleanOptions {

	public DefaultCleanOptions() {
		this(null);
	}

	public DefaultCleanOptions(File dir) {
		super(dir);
		maxFiles = 100;
		maxBytes = 1048576;
		maxDays = 7;
		mode = CleanMode.pack;
	}

}
