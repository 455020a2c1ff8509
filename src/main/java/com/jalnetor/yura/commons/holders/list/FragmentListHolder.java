/*
 * List-screen holder over a support Fragment. ListViewHolder's constructor looks up the list,
 * loading, more and empty-text views at once, so the fragment's views must be findable when this
 * holder is built; the context is null while the fragment is detached.
 */
package com.jalnetor.yura.commons.holders.list;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalnetor.yura.commons.helpers.CoreUtils;

public class FragmentListHolder extends ListViewHolder<Fragment> {

	public FragmentListHolder(Fragment fragment, int defaultTextRes) {
		super(fragment, defaultTextRes);
	}

	public FragmentListHolder(Fragment fragment, String defaultText) {
		super(fragment, defaultText);
	}

	public FragmentListHolder(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Context contextOf(Fragment parent) {
		return parent.getContext();
	}

	@Override
	protected <TView extends View> TView findViewIn(Fragment fragment, int id) {
		return CoreUtils.findView(fragment, id);
	}
}
