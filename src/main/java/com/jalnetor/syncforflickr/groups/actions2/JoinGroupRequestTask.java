/*
 * Background join request for JoinGroupController, holding the button status from before
 * inProgress so it can be put back.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.syncforflickr.entity.types.JoinStatus;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.groups.model.MembershipStatus;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.SafeAsyncTask;

class JoinGroupRequestTask extends SafeAsyncTask<Void, Void, JoinStatus> {
	final JoinGroupController controller;
	private final MembershipStatus status;

	JoinGroupRequestTask(JoinGroupController controller, MembershipStatus status) {
		this.controller = controller;
		this.status = status;
	}

	@Override
	protected JoinStatus compute(Void... arg) throws Throwable {
		FlickrApi api = SyncUtils.getFlickrApi();
		// statusListener lets the API call reach the controller when it needs a message, and
		// requestJoin then shows a dialog while this call is underway.
		JoinStatus p = api.joinGroup(controller.groupId, controller.statusListener);
		api.close();
		return p;
	}

	@Override
	protected void onSuccess(JoinStatus result) throws Throwable {
		super.onSuccess(result);
		// cancel restores the earlier status and posts no MembershipAction; any other result goes
		// to onJoinResult.
		if (result == JoinStatus.cancel) {
			controller.updateButton(status);
		} else {
			controller.onJoinResult(result);
		}
	}

	@Override
	protected void onFailure(Exception e) {
		super.onFailure(e);
		controller.updateButton(status);
	}
}
