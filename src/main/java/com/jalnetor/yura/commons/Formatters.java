package com.jalnetor.yura.commons;

import com.jalnetor.yura.adapters.loadcallbacks.Labeled;

/** Текст для показа объекта. */
public class Formatters {

	public interface Formatter<T> {
		String format(T item);
	}

	/** Метка элемента списка. */
	public static final Formatter<Labeled> LABEL = new Formatter<Labeled>() {
		@Override
		public String format(Labeled item) {
			return item == null ? null : item.getLabel();
		}
	};
}
