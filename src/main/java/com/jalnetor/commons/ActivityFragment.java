package com.jalnetor.commons;

import android.app.Activity;

/** Фрагмент, который знает свою активность сам (CommonUtils.getActivity(Fragment)). */
public interface ActivityFragment {

	Activity getHostActivity();
}
