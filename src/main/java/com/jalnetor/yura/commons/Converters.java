package com.jalnetor.yura.commons;

import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.commons.http.support.cookies.CookieEntry;
import com.elmelia.Converter;

/** Общие преобразователи «объект → ключ». */
public class Converters {

	/** Ключ элемента списка — его метка. */
	public static final Converter<Labeled, String> ITEM_NAME_CONVERTER = new Converter<Labeled, String>() {
		@Override
		public String convert(Labeled item) {
			return item.getLabel();
		}
	};

	/** Имя узла, к которому относится cookie: её доменное имя. */
	public static final Converter<CookieEntry, String> NAME_CONVERTER = new Converter<CookieEntry, String>() {
		@Override
		public String convert(CookieEntry cookie) {
			return cookie.domain;
		}
	};
}
