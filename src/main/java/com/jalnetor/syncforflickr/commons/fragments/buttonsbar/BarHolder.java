/*
 * Finds the views of the buttons bar layout in the fragment's view and keeps references to them.
 * setLoading switches between the progress bar and the buttons bar, and applyConfig copies a
 * BarConfig's texts, styles and button settings onto the views.
 */
package com.jalnetor.syncforflickr.commons.fragments.buttonsbar;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.FragmentHolder;
import com.jalnetor.yura.controls.buttonsbar.ButtonsBarLayout;

public class BarHolder extends FragmentHolder {
	public final EditText firstEditText;
	public final EditText secondEditText;
	public final ButtonsBarLayout buttonsBar;
	public final ProgressBar progressBar;

	public BarHolder(Fragment fragment) {
		super(fragment);
		firstEditText = (EditText) findView(R.id.first_edit_text);
		secondEditText = (EditText) findView(R.id.second_edit_text);
		buttonsBar = (ButtonsBarLayout) findView(R.id.buttons_bar);
		progressBar = (ProgressBar) findView(R.id.progress_bar);
		// The bar starts with the buttons shown and the progress bar hidden.
		setLoading(false);
	}

	/**
	 * The two views always get opposite states: true shows the progress bar and hides the buttons,
	 * and false does the reverse.
	 */
	public void setLoading(boolean isLoading) {
		ViewHelper.setVisibleOrInvisible(progressBar, isLoading);
		ViewHelper.setVisibleOrInvisible(buttonsBar, !isLoading);
	}

	/**
	 * Every field of options is read, so it must not be null; resource ids of 0 from an unset
	 * BarConfig reach ResourceHelper unchanged.
	 */
	public void applyConfig(BarConfig options) {
		ResourceHelper.setText(firstEditText, options.firstText);
		ResourceHelper.setTextStyle(firstEditText, options.firstTextStyle);
		ResourceHelper.setText(secondEditText, options.secondText);
		ResourceHelper.setTextStyle(secondEditText, options.secondTextStyle);
		buttonsBar.setNegativeButtonVisible(options.negativeVisible);
		buttonsBar.setPositiveButtonText(options.positiveText);
	}
}
