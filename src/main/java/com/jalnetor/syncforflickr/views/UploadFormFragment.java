/*
 * Upload form holder with title and description inputs, a privacy spinner and four buttons. All
 * buttons report to one shared listener. The spinner is filled with the sync labels and starts at
 * the default privacy code. Keyboard handling is set up for the two inputs.
 */
package com.jalnetor.syncforflickr.views;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.adapters.AdapterHelper;
import com.jalnetor.yura.commons.holders.base.FragmentHolder;
import com.jalnetor.yura.commons.text.KeyboardUtils;

public class UploadFormFragment extends FragmentHolder {

	public final EditText	titleInput, descriptionInput;
	public final Button		positiveButton, negativeButton, firstButton, secondButton;
	public final Spinner	privacySpinner;

	public UploadFormFragment(Fragment fragment, View.OnClickListener listener) {
		super(fragment);

		titleInput = (EditText) findView(R.id.input);
		descriptionInput = (EditText) findView(R.id.description);
		firstButton = (Button) findViewWithClick(R.id.first, listener);
		secondButton = (Button) findViewWithClick(R.id.second, listener);
		privacySpinner = (Spinner) findView(R.id.viewPrivacy);
		// The default privacy's code is passed as the spinner's initial selection.
		AdapterHelper.bindSpinner(privacySpinner, getContext(), SyncUtils.getLabels(), Privacy.defaultValue.getCode());
		positiveButton = (Button) findViewWithClick(R.id.positiveButton, listener);
		negativeButton = (Button) findViewWithClick(R.id.negativeButton, listener);

		KeyboardUtils.setupKeyboard(titleInput, descriptionInput);
	}

}
