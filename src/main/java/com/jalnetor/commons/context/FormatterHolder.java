package com.jalnetor.commons.context;

/** Держит форматтер, через который журнал пишет строки. */
public class FormatterHolder {

	private final LogFormatter formatter;

	public FormatterHolder(LogFormatter formatter) {
		this.formatter = formatter;
	}

	public LogFormatter getFormatter() {
		return formatter;
	}
}
