package com.jalnetor.commons.flags;

import com.jalnetor.pub.commons.flags.BreakFlag;

/**
 * Is used to force task or operation cancel
 */
public class ManualBreakFlag implements BreakFlag {
	@Override
	public boolean isBreak() {
		return cancelled;
	}

	public void cancel() {
		cancelled = true;
	}

	/**
	 * Clears a cancel so that the same flag can be reused.
	 */
	public void reset() {
		cancelled = false;
	}

	private boolean cancelled;
}
