/*
 * View holder over a support Fragment: the context comes from Fragment.getContext, which is null
 * while the fragment is detached, and views are found on the fragment through CoreUtils.findView.
 */
package com.jalnetor.yura.commons.holders.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalnetor.yura.commons.helpers.CoreUtils;

public class FragmentHolder extends ViewHolderBase<Fragment> {

	public FragmentHolder(Fragment fragment) {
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
