/*
 * Builds a per-reply action menu for a group topic and carries out the chosen delete or rename.
 * showItemMenu records the group and topic ids, offers only the actions the reply permits, and
 * hands the choice to GroupItemMenuListener, which calls back into confirmRemove or showRename.
 * Both paths end by flagging the reply unsaved, redrawing its row and starting a background group
 * task with the recorded ids.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.groups.adapters.GroupThumbsAdapter;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.syncforflickr.groups.tasks.GroupOperationWithMessageTask;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.controls.input.TextInputDialog;
import com.jalnetor.yura.controls.listpicker.ListPicker;
import com.jalnetor.yura.controls.listpicker.ListPickerItem;

import java.util.List;

public class GroupItemMenu {
	/**
	 * Set on each showItemMenu call and read later by the removal callback and applyRename, so a
	 * second menu opened before the first one's dialog is answered replaces the ids that dialog
	 * will use.
	 */
	String groupId;
	String topicId;

	public void showItemMenu(YActivity activity, GroupThumbsAdapter adapter, int pos, String groupId, String topicId) {
		this.groupId = groupId;
		this.topicId = topicId;

		List<ListPickerItem> items = CoreUtils.newArrayList();
		GroupReply item = adapter.getItem(pos);
		if (item.canDelete) {
			items.add(new ListPickerItem(R.drawable.ic_menu_delete, ResourceHelper.getString(R.string.delete_title)).setIndex(R.id.menu_delete));
		}
		if (item.canEdit) {
			items.add(new ListPickerItem(R.drawable.ic_menu_rename, ResourceHelper.getString(R.string.menu_rename_title)).setIndex(R.id.menu_rename));
		}
		// A reply that can be neither deleted nor edited gets no picker at all.
		if (items.isEmpty()) {
			return;
		}
		ListPicker.showItemList(activity, items, null, new GroupItemMenuListener(this, adapter, item, pos, activity));
	}

	protected void confirmRemove(GroupThumbsAdapter adapter, GroupReply item, int pos) {
		Dialogs.showMessage(adapter.getActivity(), R.string.group_comment_remove_confirmation, new GroupItemRemoveAction(this, item, adapter, pos));
	}

	protected void showRename(YActivity activity, GroupThumbsAdapter adapter, GroupReply item, int pos) {
		TextInputDialog dialog = new TextInputDialog();
		dialog.setTitleRes(R.string.menu_rename_title);
		dialog.setResultListener(new GroupItemRenameCallback(this, item, adapter, pos));
		dialog.setCustomizer(new GroupRenameDialogBinder(this, item));
		dialog.showIn(activity);
	}

	protected void applyRename(GroupReply item, String text, GroupThumbsAdapter adapter, int pos) {
		// The message is compared with null turned into "", so an unchanged edit sends nothing;
		// for example a reply with no message and an empty entered text is a no-op.
		if (CoreUtils.areEqual(CoreUtils.toStringOrEmpty(item.message), text)) {
			return;
		}
		markItemUnsaved(item, adapter, pos);
		new GroupOperationWithMessageTask().executeParams(groupId, topicId, item.getId(), text);
	}

	/**
	 * Shared by rename and remove so the row is redrawn in its pending state before the task
	 * starts.
	 */
	void markItemUnsaved(GroupReply item, GroupThumbsAdapter adapter, int pos) {
		item.unsaved = true;
		adapter.refreshItemAt(pos);
	}
}
