/*
 * Mutable settings for one cleanup: target folder, mode and three limits, where a negative limit,
 * the default -1, turns that check off. The with-methods return this for chaining.
 */
package com.jalnetor.yura.commons.cleaner.options;

import com.jalnetor.yura.commons.entity.BaseEntity;

import java.io.File;

public class CleanOptions extends BaseEntity {
	public CleanMode mode;
	public int maxFiles = -1;
	public int maxBytes = -1;
	public int maxDays = -1;
	public File folder;

	public CleanOptions() {
	}

	public CleanOptions(File dir) {
		folder = dir;
	}

	public CleanOptions withMaxFiles(int n) {
		this.maxFiles = n;
		return this;
	}

	public CleanOptions withMaxBytes(int n) {
		this.maxBytes = n;
		return this;
	}

	public CleanOptions withMaxDays(int n) {
		this.maxDays = n;
		return this;
	}
}
