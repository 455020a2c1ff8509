/*
 * Holds the tag-entry controls of a fragment list screen and switches them between an idle state
 * and a busy state; the empty-list message comes from msgTags_empty.
 */
package com.jalnetor.syncforflickr.tags.holders;

import static com.jalnetor.yura.commons.helpers.ViewHelper.setVisibleOrGone;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.holders.list.FragmentListHolder;

public class TagEditHolder extends FragmentListHolder {

	public final EditText input = (EditText) findView(R.id.edit);
	public final View addButton;
	public final View editPanel;

	public TagEditHolder(Fragment fragment, View.OnClickListener clickToEditListener) {
		super(fragment, R.string.msgTags_empty);

		addButton = findViewWithClick(R.id.add_button, clickToEditListener);
		editPanel = findView(R.id.progress_panel);

		// Starts idle, with the progress panel hidden, the input enabled and the add button shown.
		setEditing(false);
	}

	/**
	 * While editing, the progress panel is shown, the input is disabled and the add button is
	 * hidden, so no second entry can be made.
	 */
	public void setEditing(boolean isEditing) {
		setVisibleOrGone(editPanel, isEditing);
		input.setEnabled(!isEditing);
		setVisibleOrGone(addButton, !isEditing);
	}
}
