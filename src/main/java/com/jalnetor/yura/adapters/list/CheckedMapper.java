/*
 * Predicate passed to CoreUtils.filter that answers with the item's checked flag; it reads only
 * the item itself.
 */
package com.jalnetor.yura.adapters.list;

import com.jalnetor.yura.adapters.list.config.CheckableItem;

import com.elmelia.Converter;

class CheckedMapper implements Converter<CheckableItem, Boolean> {
	final CheckBoxListAdapter adapter;

	CheckedMapper(CheckBoxListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Boolean convert(CheckableItem t) {
		return t.checked;
	}
}
