/*
 * Reads stopword text from a raw resource via the app context and returns it. getStopwords gives
 * null until load has run.
 */
package com.jalnetor.ads.keywords;

import android.content.Context;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.ResourceUtils;

public class Stopwords {

	private String _stopwords;

	public void load(int resourceKeyForStopwords) {
		Context context = CommonUtils.getAppContext();

		_stopwords = ResourceUtils.readRawText(context, resourceKeyForStopwords);
	}

	public String getStopwords() {
		return _stopwords;
	}
}
