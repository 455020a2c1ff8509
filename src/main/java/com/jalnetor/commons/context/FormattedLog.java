package com.jalnetor.commons.context;

import android.util.Log;

import com.jalnetor.commons.diagnostic.Logger;

/** Журнал Android, строки которого составляет форматтер из holder. */
public class FormattedLog implements Logger {

	private final FormatterHolder holder;

	public FormattedLog(FormatterHolder holder) {
		this.holder = holder;
	}

	@Override
	public void log(String tag, String text) {
		Log.i(tag, holder.getFormatter().format(tag, text));
	}

	@Override
	public void log(Throwable exception) {
		Log.e("StackTrace", holder.getFormatter().format("StackTrace", String.valueOf(exception)), exception);
	}
}
