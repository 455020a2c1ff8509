package com.jalnetor.yura.customizers;

import android.support.v4.app.Fragment;

/**
 * Узнаёт, что фрагмент уничтожен (снят со стека): YFragment.onDestroy.
 */
public interface FragmentCustomizer {
	void release(Fragment fragment);
}
