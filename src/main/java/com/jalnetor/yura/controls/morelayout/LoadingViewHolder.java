/*
 * Holds the views inflated from more_layout: a loading group and two text views. setLoading
 * switches between the loading group and the "more" text. attachToGroup moves the loading group
 * out of the inflated layout into the list's RelativeLayout parent, as a corner overlay. Once it
 * is attached, setLoading no longer touches the text.
 */
package com.jalnetor.yura.controls.morelayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.ViewHolder;

class LoadingViewHolder extends ViewHolder {
	public ViewGroup loadingGroup;
	public TextView text;
	public TextView loadingText;
	public boolean attached;

	public LoadingViewHolder(View itemView) {
		super(itemView);
		loadingGroup = (ViewGroup) findView(R.id.more_loading_group);
		text = (TextView) findView(R.id.more_text);
		loadingText = (TextView) findView(R.id.more_loading);
		setLoading(false);
	}

	public void setLoading(boolean loading) {
		ViewHelper.setVisibleOrGone(loadingGroup, loading);

		// After the move, the text stays as it is, because the loading group is shown apart from
		// it.
		if (!attached)
			ViewHelper.setVisibleOrGone(text, loading == false);
	}

	public void attachToGroup(ViewGroup list, boolean needed) {
		// The list's parent must be a RelativeLayout. The cast happens before needed is checked.
		RelativeLayout parent = CoreUtils.cast(list.getParent());

		// Only attaching is supported: passing false throws IllegalStateException.
		if (!needed)
			throw new IllegalStateException();

		((ViewGroup) loadingGroup.getParent()).removeView(loadingGroup);

		// The group leaves its old parent because a view can have only one. It then sits at the
		// parent's bottom-right corner, wrapped to its content.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.rightMargin = ResourceHelper.getDimension(R.dimen.dips8);
		// The bottom margin uses the same dimen as the right margin.
		lp.bottomMargin = lp.rightMargin;

		ViewHelper.setPaddingDp(loadingGroup, R.dimen.dips4);

		parent.addView(loadingGroup, lp);
		attached = needed;
	}
}
