/*
 * View holder over a plain View. The constructor stores the holder as the view's tag, replacing
 * any earlier tag. Context and child lookup go through the overridable helpers contextOfView and
 * findChildInView, which the abstract hooks call.
 */
package com.jalnetor.yura.commons.holders.base;

import android.content.Context;
import android.view.View;

import com.jalnetor.yura.commons.helpers.CoreUtils;

public class ViewHolder extends ViewHolderBase<View> {

	@Override
	protected Context contextOf(View parent) {
		return contextOfView(parent);
	}

	@Override
	protected <TView extends View> TView findViewIn(View parent, int id) {
		return findChildInView(parent, id);
	}

	public ViewHolder(View view) {
		super(view);
		view.setTag(this);
	}

	protected Context contextOfView(View view) {
		return view.getContext();
	}

	protected <TView extends View> TView findChildInView(View view, int id) {
		return CoreUtils.findView(view, id);
	}
}
