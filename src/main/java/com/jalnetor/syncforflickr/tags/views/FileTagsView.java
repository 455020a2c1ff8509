/*
 * Custom layout that inflates view_file_tags into itself and wraps it in a TagsPanelHolder,
 * forwarding tag lists to the panel and sending clicks to a caller-set TagCallback through
 * FileTagsClickListener.
 */
package com.jalnetor.syncforflickr.tags.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.tags.holders.TagsPanelHolder;
import com.jalnetor.syncforflickr.tags.model.TagCallback;

import java.util.Collection;

public class FileTagsView extends RelativeLayout {

	TagsPanelHolder panel;
	TagCallback tagClickListener;

	/**
	 * Set by the field initializer, so it already exists when a constructor calls init and the
	 * panel registers it on its buttons.
	 */
	private final OnClickListener clickListener = new FileTagsClickListener(this);

	public FileTagsView(Context context) {
		super(context);
		init(context);
	}

	public FileTagsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FileTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public void setTags(Collection<RawResponse> tags) {
		// The single-argument form treats the viewer as the owner.
		setTags(tags, true);
	}

	public void setTags(Collection<RawResponse> tags, boolean isOwner) {
		panel.setTags(tags, isOwner, clickListener);
	}

	public void setOnFileTagClickListener(TagCallback onFileTagClickListener) {
		// This must be set before any click, because the click listener calls it without a null
		// check.
		this.tagClickListener = onFileTagClickListener;
	}

	private void init(Context context) {
		View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.view_file_tags, this);

		// In the layout editor preview no panel is created, so panel stays null there.
		if (!isInEditMode())
			panel = new TagsPanelHolder(v, clickListener);
	}
}
