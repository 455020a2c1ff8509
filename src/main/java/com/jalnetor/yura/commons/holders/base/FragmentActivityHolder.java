/*
 * Generic view holder for any FragmentActivity subtype: the activity itself serves as the context,
 * and ids are resolved against the activity through CoreUtils.findView. Subclasses such as
 * ActivityHolder fix the type parameter.
 */
package com.jalnetor.yura.commons.holders.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalnetor.yura.commons.helpers.CoreUtils;

public class FragmentActivityHolder<T extends FragmentActivity> extends ViewHolderBase<T> {

	public FragmentActivityHolder(T activity) {
		super(activity);
	}

	@Override
	protected Context contextOf(T parent) {
		return parent;
	}

	@Override
	protected <TView extends View> TView findViewIn(T fragment, int id) {
		return CoreUtils.findView(fragment, id);
	}
}
