/*
 * Holds the title text view and button bar of a fragment's header, each looked up once by id when
 * the holder is built.
 */
package com.jalnetor.syncforflickr.groups.viewcontrols;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.holders.base.FragmentHolder;
import com.jalnetor.yura.controls.buttonsbar.ButtonsBarLayout;

public class GroupHeaderControls extends FragmentHolder {

	public final TextView titleView;
	public final ButtonsBarLayout buttonsBar;

	public GroupHeaderControls(Fragment fragment) {
		super(fragment);

		titleView = findView(R.id.titleView);
		buttonsBar = findView(R.id.buttonsBar);
	}
}
