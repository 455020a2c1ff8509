/*
 * Sends each log line to Android's logcat at info level under the given tag.
 */
package com.jalnetor.commons.diagnostic;

import android.util.Log;

public class AndroidLogWriter implements LogWriter {
	@Override
	public void write(String _tag, String _text) {
		Log.i(_tag, _text);
	}
}
