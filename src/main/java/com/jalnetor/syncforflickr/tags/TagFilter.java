/*
 * Predicate for CoreUtils.filter, used by TagUtils.excludeSystemTags. It yields true only for tags
 * that are not NamespacedTag instances and whose raw text does not start with "syncforflickr:".
 */
package com.jalnetor.syncforflickr.tags;

import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.tags.model.machine.NamespacedTag;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.elmelia.Converter;

class TagFilter implements Converter<RawResponse, Boolean> {
	@Override
	public Boolean convert(RawResponse value) {
		return TypeUtils.isNotInstanceOf(value, NamespacedTag.class)
				&& !CoreUtils.startsWithSafe(value.getRaw(), "syncforflickr:") ? Boolean.valueOf(true) : Boolean
				.valueOf(false);
	}
}
