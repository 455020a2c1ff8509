/*
 * Predicate for PhotoSizes.findOriginal that stores the first MediaEntry labelled exactly
 * "original" in a shared Holder and then rejects every later entry. Until then, an entry passes
 * when its URL ends with the given suffix, such as "_o.jpg".
 */
package com.jalnetor.syncforflickr.queue;

import com.jalnetor.syncforflickr.entity.MediaEntry;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.elmelia.Converter;
import com.elmelia.holder.Holder;

class FirstOriginalFilter implements Converter<Resolution, Boolean> {

	private final Holder holder;
	private final String sizeLabel;

	FirstOriginalFilter(Holder holder1, String sizeLabel) {
		holder = holder1;
		this.sizeLabel = sizeLabel;
	}

	@Override
	public Boolean convert(Resolution i) {
		// Once an original has been stored, every later entry is rejected.
		if (holder.value != null) {
			return false;
		}
		// Sizes that are not MediaEntry never match.
		if (!(i instanceof MediaEntry)) {
			return false;
		}
		MediaEntry q = CoreUtils.cast(i);
		if (CoreUtils.areEqual((Object) q.label, (Object) "original")) {
			holder.value = q;
			return true;
		}
		// Without the "original" label, only the URL suffix decides.
		return CoreUtils.endsWithSafe(q.url, sizeLabel);
	}
}
