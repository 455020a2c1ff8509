/*
 * Predicate for PhotoSizes.sortAndFilter that keeps a size when it shares the reference's aspect
 * ratio or is a video, so a video passes whatever its shape.
 */
package com.jalnetor.syncforflickr.queue;

import com.jalnetor.syncforflickr.entity.MediaEntry;
import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.yura.commons.entity.Resolution;
import com.elmelia.Converter;

class SizeDifferenceFilter implements Converter<Resolution, Boolean> {
	private final Resolution reference;

	SizeDifferenceFilter(Resolution ideal) {
		reference = ideal;
	}

	@Override
	public Boolean convert(Resolution i) {
		// Returns false only for a non-video whose ratio differs; entries sharing the ratio pass
		// before the MediaEntry cast is reached.
		return !Resolution.hasSameAspectRatio(i, reference) && ((MediaEntry) i).type != MediaType.video ? false : true;
	}
}
