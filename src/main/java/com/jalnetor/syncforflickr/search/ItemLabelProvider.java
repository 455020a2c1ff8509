/*
 * Supplies the label text of each item to SearchHelper.filterList, formatted with
 * Formatters.LABEL.
 */
package com.jalnetor.syncforflickr.search;

import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.commons.Formatters;
import com.elmelia.Converter;

class ItemLabelProvider<T extends Labeled> implements Converter<T, String> {
	final SearchHelper<T> owner;

	ItemLabelProvider(SearchHelper<T> owner) {
		this.owner = owner;
	}

	@Override
	public String convert(T item) {
		return Formatters.LABEL.format(item);
	}
}
