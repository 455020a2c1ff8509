/*
 * Base dialog that asks for one line of text. createView builds an edit box above a buttons bar,
 * and the positive button runs submit. submit rejects blank text, lets the subclass parse the rest
 * and reports the value to the result listener before dismissing. If the dialog is destroyed while
 * the listener is still set, the listener gets onCancel instead, so a listener hears either
 * onResult or onCancel, not both.
 */
package com.jalnetor.yura.controls.input;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalnetor.yura.R;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.text.KeyboardUtils;
import com.jalnetor.yura.controls.input.result.ResultListener;
import com.jalnetor.yura.controls.buttonsbar.ButtonsBarLayout;
import com.jalnetor.yura.controls.buttonsbar.OnBarButtonClickListener;
import com.jalnetor.yura.fragments.YDialogFragment;

abstract public class InputDialog<T> extends YDialogFragment {

	private ResultListener<T> resultListener;
	private ButtonsBarLayout buttonsBar;
	private EditText editText;
	private OnBarButtonClickListener buttonsListener = new InputDialogButtonsListener(this);

	public InputDialog() {
		this(null);
	}

	public InputDialog(ResultListener<T> resultListener) {
		setResultListener(resultListener);
	}

	@Override
	public void onDestroyView() {
		YActivity activity = getYActivity();
		// Hides the soft keyboard while the edit text still exists, since onDestroy later nulls
		// it.
		KeyboardUtils.hideKeyboard(activity, editText);

		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (resultListener != null) {
			resultListener.onCancel();
			resultListener = null;
		}

		buttonsBar = null;
		editText = null;
		buttonsListener = null;
	}

	public InputDialog<T> setResultListener(ResultListener<T> resultListener) {
		this.resultListener = resultListener;
		return this;
	}

	public ButtonsBarLayout getButtonsBar() {
		return buttonsBar;
	}

	public EditText getEditText() {
		return editText;
	}

	@Override
	protected View createView() {
		YActivity activity = getYActivity();
		LinearLayout baseView = new LinearLayout(activity);
		baseView.setOrientation(LinearLayout.VERTICAL);
		// The returned padding is reused as the gap between the scroll area and the buttons bar.
		int padding = ViewHelper.setPaddingDp(baseView, R.dimen.dips16);
		{
			ScrollView inputContainer = new ScrollView(activity);
			inputContainer.setFillViewport(true);
			// Zero height with weight 1 lets the scroll view take all the height that the buttons
			// bar leaves.
			LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
					-1, 0);
			containerParams.weight = 1;
			containerParams.bottomMargin = padding;
			baseView.addView(inputContainer, containerParams);

			editText = new EditText(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					-1, -2);
			inputContainer.addView(editText, params);
		}
		{
			buttonsBar = new ButtonsBarLayout(activity);
			buttonsBar.setOnBarButtonClickListener(buttonsListener);
			baseView.addView(buttonsBar);
		}
		return baseView;
	}

	protected void submit() {
		String text = KeyboardUtils.getText(editText, true);
		// Blank text shows an alert and keeps the dialog open.
		if (Dialogs.alertIfBlank(getYActivity(), text))
			return;

		T value = parseValue(text);
		// A null parse result also keeps the dialog open, without calling the listener.
		if (value == null)
			return;

		if (resultListener != null) {
			resultListener.onResult(value);
			// Clearing the listener stops onDestroy from also reporting a cancel.
			resultListener = null;
		}

		dismiss();
	}

	abstract protected T parseValue(String value);
}
