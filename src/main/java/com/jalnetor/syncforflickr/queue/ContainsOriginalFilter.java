/*
 * Predicate for PhotoSizes.pickClosest that keeps a size whose label contains the substring
 * "original"; each entry must be a MediaEntry.
 */
package com.jalnetor.syncforflickr.queue;

import com.jalnetor.syncforflickr.entity.MediaEntry;
import com.jalnetor.yura.commons.entity.Resolution;
import com.elmelia.Converter;

class ContainsOriginalFilter implements Converter<Resolution, Boolean> {
	@Override
	public Boolean convert(Resolution i) {
		return ((MediaEntry) i).label.contains("original");
	}
}
