/*
 * Combines several break flags into one that reports a break as soon as any member does, checking
 * members in iteration order. Null members are skipped, and an empty set never reports a break.
 */
package com.jalnetor.commons.flags;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.pub.commons.flags.BreakFlag;

import java.util.Collection;

public class CompositeBreakFlag implements BreakFlag {
	public CompositeBreakFlag( Collection<BreakFlag> flags ) {
		this.flags = flags;
	}

	public CompositeBreakFlag( BreakFlag... flags ) {
		this.flags = CommonUtils.asListOrEmpty( flags );
	}

	private Collection<BreakFlag> flags;

	@Override
	public boolean isBreak() {
		for ( BreakFlag flag : flags ) {
			if ( flag == null ) {
				continue;
			}
			if ( flag.isBreak() ) {
				return true;
			}
		}
		return false;
	}
}
