/*
 * Same name lookup as NameKeyExtractor, typed as Object for AdapterUtils.keyObjects, which passes
 * it to CoreUtils.extractMatching.
 */
package com.jalnetor.yura.adapters.list2;

import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.commons.Converters;
import com.elmelia.Converter;

class ObjectKeyExtractor implements Converter<Labeled, Object> {

	@Override
	public Object convert(Labeled obj) {
		return Converters.ITEM_NAME_CONVERTER.convert(obj);
	}
}
