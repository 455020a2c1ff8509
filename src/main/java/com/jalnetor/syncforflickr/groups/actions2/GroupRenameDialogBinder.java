/*
 * Pre-fills the rename dialog with the reply's current message so the user edits the existing
 * text.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import android.view.View;

import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.yura.controls.input.TextInputDialog;
import com.jalnetor.yura.customizers.DialogCustomizer;
import com.jalnetor.yura.fragments.YDialogFragment;

class GroupRenameDialogBinder implements DialogCustomizer {
	final GroupItemMenu menu;
	private final GroupReply item;

	GroupRenameDialogBinder(GroupItemMenu menu, GroupReply item) {
		this.menu = menu;
		this.item = item;
	}

	@Override
	public void customize(View view, YDialogFragment dlg) {
		// The cast relies on this customizer being set only on a TextInputDialog, as
		// GroupItemMenu.showRename does.
		TextInputDialog tid = (TextInputDialog) dlg;
		tid.getEditText().setText(item.message);
	}
}
