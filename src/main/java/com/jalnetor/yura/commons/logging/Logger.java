package com.jalnetor.yura.commons.logging;

import com.jalnetor.yura.commons.helpers.CoreUtils;

/** Отладочный журнал (= {@link CoreUtils#debug}, тег "Dev"). */
public class Logger {

	public static void log(String format, Object... args) {
		CoreUtils.debug(format, args);
	}
}
