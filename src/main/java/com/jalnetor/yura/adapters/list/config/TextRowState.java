/*
 * Row state that also carries the item-to-text mapper; null means CoreUtils.toStringOrNull is
 * used.
 */
package com.jalnetor.yura.adapters.list.config;

import com.elmelia.Converter;

public class TextRowState<T> extends RowState<T> {
	public Converter<T, String> mapper;

	public TextRowState(Converter<T, String> mapper) {
		this.mapper = mapper;
	}
}
