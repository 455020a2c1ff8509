/*
 * Filter predicate for Resolution lists that reports true when an entry's aspect ratio lies within
 * 0.1 of the fixed target's, using Resolution.hasSameAspectRatio.
 */
package com.jalnetor.yura.commons.entity;

import com.elmelia.Converter;

class SameAspectPredicate implements Converter<Resolution, Boolean> {
    private final Resolution	target;

    SameAspectPredicate(Resolution target) {
	this.target = target;
    }

    @Override
    public Boolean convert(Resolution o) {
	return Resolution.hasSameAspectRatio(o, target);
    }
}
