/*
 * A vertical, horizontally centred compound view that shows a member's picture above a role label,
 * inflated from the member_view layout into itself. Callers bind it in one of two ways. They can
 * pass a user id, which hands the picture to Navigator.showUser, or they can pass a ready
 * PhotoIcon. Both ways first set the label from the GroupRole. Once attached, it expects a
 * RelativeLayout parent, centres itself vertically in it and supplies a default right margin.
 */
package com.jalnetor.syncforflickr.groups.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.icons.PhotoIcon;
import com.jalnetor.syncforflickr.entity.types.GroupRole;
import com.jalnetor.syncforflickr.queue.Navigator;
import com.jalnetor.syncforflickr.users.views.FlickrImageView;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;

public class GroupMemberView extends LinearLayout {
	/**
	 * Both child views stay null in edit mode, because initViews skips the lookups there.
	 */
	private FlickrImageView _imageView;
	private TextView _nameView;

	public GroupMemberView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public GroupMemberView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public GroupMemberView(final Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * Refreshes the role label, then lets Navigator.showUser fill the caller's nameView and this
	 * view's picture for userId; that nameView is separate from the internal role label.
	 */
	public void bindView(final TextView nameView, final String userId, final GroupRole role) {
		updateName(role);
		Navigator.showUser(userId, nameView, _imageView);
	}

	public void bindImage(final PhotoIcon photoIcon, final GroupRole role) {
		updateName(role);
		_imageView.loadImage(photoIcon);
	}

	public FlickrImageView getImageView() {
		return _imageView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		if (!isInEditMode()) {
			// The cast assumes the parent is a RelativeLayout; the rule and margin are applied to
			// the params and written back so the parent lays this view out again.
			final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) CoreUtils.cast(getLayoutParams());
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			// Only a zero right margin is replaced, so a margin already set in XML or code is
			// kept.
			if (params.rightMargin == 0) {
				params.rightMargin = ResourceHelper.getDimensionPixelSize(R.dimen.member_view_offset);
			}
			setLayoutParams(params);
		}
	}

	private void initViews(final Context context) {
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View root = inflater.inflate(R.layout.member_view, this);
		if (!isInEditMode()) {
			_imageView = (FlickrImageView) CoreUtils.findView(root, R.id.image);
			_imageView.setAdjustLayout(false);
			_nameView = (TextView) CoreUtils.findView(root, R.id.label);
		}
	}

	private void updateName(final GroupRole role) {
		final String text = GroupRole.getLabel(role);
		// A role with no label hides the text as INVISIBLE rather than GONE, so the label keeps
		// its space; the text is written only when applyVisibility returns true.
		boolean show = text != null;
		if (ViewHelper.applyVisibility(_nameView, show, View.INVISIBLE)) {
			CoreUtils.setTextSafe(_nameView, text);
		}
	}
}
