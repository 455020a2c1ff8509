package com.jalnetor.commons;

import com.jalnetor.commons.io.OnCopyProgress;

/** Do-nothing callbacks for calls whose caller wants no notice. */
public class Defaults {

	public static final Runnable EMPTY_RUNNABLE = new Runnable() {
		@Override
		public void run() {
		}
	};

	public static final OnCopyProgress copyProgress = new OnCopyProgress() {
		@Override
		public void onCopy(int copied) {
		}
	};
}
