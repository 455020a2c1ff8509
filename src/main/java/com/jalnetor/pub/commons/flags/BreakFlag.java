/*
 * Declares one method, isBreak, returning a boolean that implementers supply.
 */
package com.jalnetor.pub.commons.flags;

public interface BreakFlag {
	public boolean isBreak();
}
