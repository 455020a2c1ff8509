/*
 * Holds the title view, query field and button bar of a fragment's title bar, each looked up once
 * by id at construction.
 */
package com.jalnetor.syncforflickr.groups.viewcontrols;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.holders.base.FragmentHolder;
import com.jalnetor.yura.controls.buttonsbar.ButtonsBarLayout;

public class TitleBarControls extends FragmentHolder {

	public final TextView titleView;
	public final EditText queryField;
	public final ButtonsBarLayout buttonsBar;

	public TitleBarControls(Fragment fragment) {
		super(fragment);

		// titleView is looked up by the messageField id, so the layout's view with that id serves
		// as the title.
		titleView = findView(R.id.messageField);
		queryField = findView(R.id.queryField);
		buttonsBar = findView(R.id.buttonsBar);
	}
}
