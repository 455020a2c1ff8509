/*
 * Base of every holder here: it keeps one target (dialog, activity, fragment or view) and leaves
 * context and id lookup to subclass hooks. The findView methods resolve an id in the target and
 * can attach a click listener in the same call. A null target makes getContext and findView return
 * null without calling the hooks.
 */
package com.jalnetor.yura.commons.holders.base;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;

public abstract class ViewHolderBase<T> {

	private T target;

	public ViewHolderBase(T target) {
		this.target = target;
	}

	public T getTarget() {
		return target;
	}

	public Context getContext() {
		return target == null ? null : contextOf(target);
	}

	/**
	 * Empty hook for subclasses; nothing here calls it.
	 */
	public void onReady() {

	}

	protected abstract Context contextOf(T parent);

	protected abstract <TView extends View> TView findViewIn(T parent, int id);

	/**
	 * Searches the given view, not the target, so it works even when the target is null.
	 */
	protected <TView extends View> TView findChildView(View view, int id) {
		return findChildViewWithClick(view, id, null);
	}

	protected <TView extends View> TView findChildViewWithClick(View view, int id, OnClickListener onClickListener) {
		TView v = CoreUtils.findView(view, id);
		return bindClick(v, onClickListener);
	}

	protected <TView extends View> TView findView(int id) {
		return findViewWithClick(id, null);
	}

	protected <TView extends View> TView findViewWithClick(int id, OnClickListener onClickListener) {
		if (target == null) {
			return null;
		}
		TView v = findViewIn(target, id);
		bindClick(v, onClickListener);
		return v;
	}

	protected void setViewsVisible(boolean value, View... views) {
		ViewHelper.setViewsGone(value, views);
	}

	/**
	 * A listener is set only when one is given; a lookup that found no view therefore passes
	 * through as null without a listener, but with a listener the view must exist, since
	 * setOnClickListener is called on it.
	 */
	private <TView extends View> TView bindClick(TView v, OnClickListener onClickListener) {
		if (onClickListener != null) {
			v.setOnClickListener(onClickListener);
		}
		return v;
	}
}
