/*
 * Shows the photos of one group, identified by keyId, with a popup control for members,
 * discussions, membership and details. onActivityCreated builds the GroupPopupControl with two
 * listeners that call back into this fragment. It shows whatever GroupDetails it holds and starts
 * a FetchGroupTask when it holds none. Later, GroupSelectorAction events can supply details, which
 * are stored and shown. The popup's buttons lead to the package-level methods at the end, which
 * either open child fragments through the controls or start the join flow.
 */
package com.jalnetor.syncforflickr.groups.reply;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.model.GalleryAdapter;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.adapter.SelectableGallery;
import com.jalnetor.syncforflickr.groups.actions.GroupNameAction;
import com.jalnetor.syncforflickr.groups.actions.GroupSelectorAction;
import com.jalnetor.syncforflickr.groups.actions.NameFilterAction;
import com.jalnetor.syncforflickr.groups.actions.SelectedIdsAction;
import com.jalnetor.syncforflickr.groups.actions2.GroupJoinHandler;
import com.jalnetor.syncforflickr.groups.actions2.JoinGroupController;
import com.jalnetor.syncforflickr.groups.adapters.GroupGalleryFragment;
import com.jalnetor.syncforflickr.groups.model.GroupDetails;
import com.jalnetor.syncforflickr.groups.model.MembershipStatus;
import com.jalnetor.syncforflickr.groups.model.callback.GroupMenuListener;
import com.jalnetor.syncforflickr.groups.tasks.FetchGroupTask;
import com.jalnetor.syncforflickr.groups.viewcontrols.GroupPopupControl;
import com.jalnetor.syncforflickr.photostream.PhotostreamChooseActivity;
import com.jalnetor.syncforflickr.photostream.fragments.PhotostreamFragment;
import com.jalnetor.syncforflickr.users.lists.ListType;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.MenuUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.events.types.BusEvent;

import java.util.List;

public class GroupPhotostreamFragment extends PhotostreamFragment {

	private String groupName;
	private GroupDetails details;
	private boolean menuEnabled;
	/**
	 * Package-visible so GroupActionClickListener can compare clicked views with its buttons;
	 * stays null when keyId is null, because onActivityCreated returns before creating it.
	 */
	GroupPopupControl controls;
	/**
	 * Both listeners hold this fragment and are handed to GroupPopupControl in onActivityCreated.
	 */
	private final View.OnClickListener clickListener = new GroupActionClickListener(this);
	private final GroupMenuListener menuListener = new GroupMenuVisibilityListener(this);

	public GroupPhotostreamFragment() {
		// With no source type and no key, keyId stays null and onActivityCreated does no group
		// setup.
		super(null, null);
	}

	public GroupPhotostreamFragment(String keyId, String groupName, GroupDetails details, boolean menuEnabled) {
		super(SourceType.group, keyId);
		this.groupName = groupName;
		this.details = details;
		this.menuEnabled = menuEnabled;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		if (keyId == null)
			return;
		controls = new GroupPopupControl(this, clickListener, menuListener);
		registerEvents();
		controls.showGroup(details);
		if (details == null) {
			// Runs only when no details were passed in; by this point the header has already been
			// shown with null details.
			new FetchGroupTask(getYActivity()).execute(new String[]{keyId});
		}
		controls.dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		details = null;
		if (controls != null)
			controls.release();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The add item appears only when the constructor's menuEnabled flag was true.
		if (menuEnabled)
			MenuUtils.addMenuItem(menu, R.id.actAdd, R.string.group_photos, R.drawable.ic_action_add, 2);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.actAdd) {
			List<GalleryEntry> items = gallery.getCurrentItems();
			PhotostreamChooseActivity.launch(getYActivity(), items, R.string.group_photos);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected SelectableGallery createGallery(GalleryAdapter adapter, SourceType sourceType) {
		// Captions are turned off on the adapter before the group gallery is built; onAppEvent
		// later casts the gallery to GroupGalleryFragment and relies on the type returned here.
		adapter.showCaptions = false;
		return new GroupGalleryFragment(adapter, sourceType, keyId);
	}

	@Override
	protected boolean acceptsEvent(BusEvent event) {
		return super.acceptsEvent(event) ||
			TypeUtils.isInstanceOf(event, GroupSelectorAction.class, NameFilterAction.class,
				GroupNameAction.class, SelectedIdsAction.class);
	}

	@Override
	public void onAppEvent(BusEvent event) {
		super.onAppEvent(event);
		if (event instanceof GroupSelectorAction) {
			// An action with no group for this keyId leaves the held details and the header
			// unchanged.
			GroupDetails group = ((GroupSelectorAction) event).findGroup(keyId);
			if (group == null)
				return;
			details = group;
			controls.showGroup(group);
		} else if (event instanceof NameFilterAction) {
			((NameFilterAction) event).notifyIfRenamed(getGallery(), details);

		} else if (event instanceof GroupNameAction) {
			// Only a name event whose name CoreUtils.containsItem matches to this keyId refreshes
			// the gallery.
			if (!CoreUtils.containsItem(((GroupNameAction) event).name, keyId))
				return;
			((GroupGalleryFragment) gallery).refresh2();

		} else if (event instanceof SelectedIdsAction) {
			((GroupGalleryFragment) getGallery()).addTags(getYActivity(), ((SelectedIdsAction) event).selectedIds);
		}
	}

	final void onMembershipClicked() {
		// joined leads to a confirmation from GroupJoinHandler, canJoin starts JoinGroupController
		// with the group's rules, and joinRequested shows a message; any other status, inProgress
		// included, goes to Casts.castValue.
		MembershipStatus status = controls.joinButton.getStatus();
		if (status == MembershipStatus.joined)
			new GroupJoinHandler().showJoinConfirm(getYActivity(), groupName, keyId, controls.joinButton);
		else if (status == MembershipStatus.canJoin)
			new JoinGroupController().start(getActivity(), groupName, keyId, details.rules, controls.joinButton);
		else if (status == MembershipStatus.joinRequested)
			Dialogs.showMessage((Context) getYActivity(), R.string.already_requested);
		else
			Casts.<String>castValue(status);
	}

	final void showDiscussions() {
		// Each of these methods builds a child fragment for keyId or the held details and passes
		// it to controls.show.
		controls.show(new GroupOverviewFragment(keyId));
	}

	final void showDetails() {
		controls.show(new GroupDetailsFragment(details));
	}

	final void showMembers() {
		GroupMembersFragment fragment = new GroupMembersFragment(ListType.groupMembers, keyId);
		controls.show(fragment);
	}
}
