/*
 * List-screen holder over a plain View, extending raw ListViewHolder, so the hooks take Object and
 * cast to View; any other target fails with ClassCastException. The hooks use no fields of this
 * class, because ListViewHolder's constructor calls them before this class's constructor body
 * runs.
 */
package com.jalnetor.yura.commons.holders.list;

import android.content.Context;
import android.view.View;

import com.jalnetor.yura.commons.helpers.CoreUtils;

public class ViewListHolder extends ListViewHolder {

	@Override
	protected Context contextOf(Object parent) {
		return contextOfView((View) parent);
	}

	@Override
	protected View findViewIn(Object parent, int id) {
		return findChildInView((View) parent, id);
	}

	public ViewListHolder(View view, int defaultTextRes) {
		super(view, defaultTextRes);
	}

	public ViewListHolder(View view, String defaultText) {
		super(view, defaultText);
	}

	public ViewListHolder(View view) {
		super(view);
	}

	protected Context contextOfView(View view) {
		return view.getContext();
	}

	protected <TView extends View> TView findChildInView(View view, int id) {
		return CoreUtils.findView(view, id);
	}
}
