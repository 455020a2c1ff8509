/*
 * Drives a tag panel with four display parts: a loading view, the chip layout, an empty label and
 * an edit button. resetView returns it to loading, and setTags then picks which parts show from
 * whether there are tags and whether the viewer is the owner, filling the chips through
 * TagChipRenderer. The add and edit buttons share the listener given at construction, while chips
 * get the listener passed to setTags.
 */
package com.jalnetor.syncforflickr.tags.holders;

import static com.jalnetor.yura.commons.helpers.CoreUtils.isNotEmpty;
import static com.jalnetor.yura.commons.helpers.ViewHelper.setViewsGone;
import static com.jalnetor.yura.commons.helpers.ViewHelper.setVisibleOrGone;

import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.tags.adapters.TagChipRenderer;
import com.jalnetor.yura.commons.holders.base.ViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Collection;

public class TagsPanelHolder extends ViewHolder {

    public final FlexboxLayout tagsLayout = (FlexboxLayout) findView(R.id.tags_layout);
	public final View addButton;
	public final View progressView;
	private final View emptyLabel;
	public final View editButton;

	public TagsPanelHolder(View view, View.OnClickListener clickListener) {
		super(view);

		addButton = findViewWithClick(R.id.add_button, clickListener);
		emptyLabel = findView(R.id.empty);
		editButton = findViewWithClick(R.id.edit, clickListener);
		progressView = findView(R.id.progress_panel);

		// The panel starts in the loading state and stays there until setTags is called.
		resetView();
	}

	public void resetView() {
		setVisibleOrGone(progressView, true);
		setViewsGone(false, new View[] { emptyLabel, tagsLayout, editButton });
	}

	public void setTags(Collection<RawResponse> tags, boolean isOwner, View.OnClickListener tagClickListener) {
		boolean hasTags = isNotEmpty(tags);
        setVisibleOrGone(progressView, false);
        setVisibleOrGone(tagsLayout, hasTags);
        // A non-owner with no tags sees neither the empty label nor the edit button, so the panel
        // shows nothing.
        setVisibleOrGone(emptyLabel, !hasTags && isOwner);
        setVisibleOrGone(editButton, hasTags && isOwner);

		// Chips are rebuilt only when tags exist; with no tags the old chips stay inside the
		// hidden layout.
		if (hasTags)
			new TagChipRenderer().addTagChips(tagsLayout, getContext(), tags, tagClickListener);
	}
}
