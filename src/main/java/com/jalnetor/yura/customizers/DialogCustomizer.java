package com.jalnetor.yura.customizers;

import android.view.View;

import com.jalnetor.yura.fragments.YDialogFragment;

/**
 * Настраивает созданный вид диалога (YDialogFragment.onCreateView).
 */
public interface DialogCustomizer {
	void customize(View view, YDialogFragment dialog);
}
