/*
 * Converter that returns an item's name through Converters.ITEM_NAME_CONVERTER, typed as String
 * for AdapterUtils.extractByNames.
 */
package com.jalnetor.yura.adapters.list2;

import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.commons.Converters;
import com.elmelia.Converter;

class NameKeyExtractor implements Converter<Labeled, String> {

	@Override
	public String convert(Labeled obj) {
		return Converters.ITEM_NAME_CONVERTER.convert(obj);
	}
}
