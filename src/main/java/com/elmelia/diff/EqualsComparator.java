/*
 * Equality checker for any two objects that delegates to CommonUtils.areEqual and serves as the
 * diff default.
 */
package com.elmelia.diff;

import com.jalnetor.commons.utils.CommonUtils;
import com.elmelia.EqualityChecker;

class EqualsComparator implements EqualityChecker {
	@Override
	public boolean isEqual(Object a, Object b) {
		return CommonUtils.areEqual(a, b);
	}
}
