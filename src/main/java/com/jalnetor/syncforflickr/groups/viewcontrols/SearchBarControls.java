/*
 * Holds the query field, message field and button bar of a fragment's search bar, each looked up
 * once by id when the holder is built.
 */
package com.jalnetor.syncforflickr.groups.viewcontrols;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.holders.base.FragmentHolder;
import com.jalnetor.yura.controls.buttonsbar.ButtonsBarLayout;

public class SearchBarControls extends FragmentHolder {

	public final EditText messageField;
	public final EditText queryField;
	public final ButtonsBarLayout buttonsBar;

	public SearchBarControls(Fragment fragment) {
		super(fragment);

		// The explicit casts require both ids to refer to EditText views in the layout; otherwise
		// construction throws ClassCastException.
		queryField = (EditText) findView(R.id.queryField);
		messageField = (EditText) findView(R.id.messageField);
		buttonsBar = findView(R.id.buttonsBar);
	}
}
