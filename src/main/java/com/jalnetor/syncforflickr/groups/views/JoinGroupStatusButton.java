/*
 * A join-group control that switches between a button and a progress view according to a
 * MembershipStatus. setStatus keeps one of the two visible and makes the other INVISIBLE. For the
 * three settled states, it takes an icon and a caption from caches that initViews builds once.
 * Click listeners set on this container go to the inner button, wrapped so the listener receives
 * the container instead of the button.
 */
package com.jalnetor.syncforflickr.groups.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.groups.model.MembershipStatus;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.components.cache.DrawableCache;
import com.jalnetor.yura.components.cache.StringCache;

public class JoinGroupStatusButton extends RelativeLayout {
	/**
	 * Last status passed to setStatus, stored even when it is not one of the handled values.
	 */
	private MembershipStatus status;
	private AppCompatButton button;
	private View progressView;
	/**
	 * Caches preloaded with exactly the three icons and three captions that setStatus can ask for.
	 */
	private DrawableCache iconSet;
	private StringCache textSet;

	public JoinGroupStatusButton(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public JoinGroupStatusButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public JoinGroupStatusButton(final Context context) {
		super(context);
		initViews(context);
	}

	public MembershipStatus getStatus() {
		return status;
	}

	public void setStatus(final MembershipStatus status) {
		// inProgress hides the button and shows the progress view, leaving the last icon and
		// caption in place; any other status does the reverse.
		boolean inProgress = status == MembershipStatus.inProgress;
		ViewHelper.applyVisibility(button, !inProgress, View.INVISIBLE);
		ViewHelper.applyVisibility(progressView, inProgress, View.INVISIBLE);
		this.status = status;
		if (!inProgress) {
			int icon, text;
			if (status == MembershipStatus.joined) {
				icon = R.drawable.ic_check_mod;
				text = R.string.group_join_cap_already_a_member;
			} else if (status == MembershipStatus.canJoin) {
				icon = R.drawable.ic_group_join_mod;
				text = R.string.group_join_cap_join;
			} else if (status == MembershipStatus.joinRequested) {
				icon = R.drawable.ic_group_join_pending_mod;
				text = R.string.group_join_cap_rejoin;
			} else {
				// Any other status, including null, is reported and returns with the button
				// visible and its previous caption and icon unchanged.
				Casts.unexpectedValue(status);
				return;
			}
			button.setText(textSet.get(text));
			Drawable src = iconSet.get(icon);
			// setCompoundDrawables draws nothing for a drawable without bounds, so the icon is
			// sized to its minimum width and height first.
			src.setBounds(0, 0, src.getMinimumWidth(), src.getMinimumHeight());
			button.setCompoundDrawables(src, null, null, null);
		}
	}

	@Override
	public void setOnClickListener(final OnClickListener onClickListener) {
		// The listener is attached to the inner button, not the container, so it fires only
		// through the button, which is hidden while in progress.
		button.setOnClickListener(new StatusButtonClickListener(this, onClickListener));
	}

	/**
	 * Must run before setStatus or setOnClickListener, since both use the views and caches found
	 * here; in edit mode they all stay null.
	 */
	private void initViews(final Context context) {
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View root = inflater.inflate(R.layout.join_group_status_button, this);
		if (!isInEditMode()) {
			button = (AppCompatButton) CoreUtils.findView(root, R.id.action);
			progressView = CoreUtils.findView(root, R.id.progress);
			if (!isInEditMode()) {
				iconSet = new DrawableCache(R.drawable.ic_check_mod, R.drawable.ic_group_join_mod, R.drawable.ic_group_join_pending_mod);
				textSet = new StringCache(R.string.group_join_cap_already_a_member, R.string.group_join_cap_join, R.string.group_join_cap_rejoin);
			}
		}
	}
}
