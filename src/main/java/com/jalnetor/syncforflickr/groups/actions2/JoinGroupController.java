/*
 * Drives a group join that may need a message: start either shows MessageDialog, whose positive
 * button calls sendJoinRequest, or calls it directly. JoinGroupRequestTask passes statusListener
 * to FlickrApi.joinGroup; when that registrar is handed a callback, requestJoin shows a
 * TextInputDialog and the callback is kept in pendingCallback until the entered text comes back
 * through messageListener and onMessage. The result then updates the status button and posts a
 * MembershipAction, or restores the button's earlier status.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import android.support.v4.app.FragmentActivity;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.callbacks.CallbackRegistrar;
import com.jalnetor.syncforflickr.callbacks.StringCallback;
import com.jalnetor.syncforflickr.entity.types.JoinStatus;
import com.jalnetor.syncforflickr.groups.actions.MembershipAction;
import com.jalnetor.syncforflickr.groups.model.MembershipStatus;
import com.jalnetor.syncforflickr.groups.reply.MessageDialog;
import com.jalnetor.syncforflickr.groups.views.JoinGroupStatusButton;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.controls.buttonsbar.ButtonsBarListener;

import java.lang.ref.WeakReference;

public class JoinGroupController {
	/**
	 * Held weakly, and each use checks for null: a lost button skips the request or update, and a
	 * lost activity answers the callback with null.
	 */
	private WeakReference<MyActivity> activityRef;
	private WeakReference<JoinGroupStatusButton> buttonRef;
	String groupId;
	String name;
	final BatchBlock<String> messageListener = new JoinGroupMessageListener(this);
	final CallbackRegistrar statusListener = new JoinGroupStatusListener(this);
	private final ButtonsBarListener buttonListener = new JoinGroupButtonListener(this);
	/**
	 * Set by JoinGroupShowDialogTask just before the dialog shows and answered in onMessage.
	 */
	StringCallback pendingCallback;

	public void start(FragmentActivity activity, String name, String groupId, CharSequence query, JoinGroupStatusButton btn) {
		this.groupId = groupId;
		this.name = name;
		activityRef = new WeakReference<MyActivity>((MyActivity) activity);
		buttonRef = new WeakReference<JoinGroupStatusButton>(btn);

		// A non-empty query means a message is asked for first, and the request starts only when
		// its positive button is pressed.
		if (CoreUtils.isNotEmpty(query)) {
			showMessageDialog(activity, query);
		} else {
			sendJoinRequest();
		}
	}

	protected void onJoinResult(JoinStatus status) {
		MembershipStatus status2;
		// cancel never reaches here, since the request task handles it itself, so every other
		// non-joined status is shown as a pending request.
		if (status == JoinStatus.joined) {
			status2 = MembershipStatus.joined;
		} else {
			status2 = MembershipStatus.joinRequested;
		}
		updateButton(status2);
		new MembershipAction(status2).post();
	}

	protected void onMessage(String text) {
		pendingCallback.onResult(text);
	}

	protected void requestJoin(StringCallback cb) {
		MyActivity activity = activityRef.get();
		// Null is the same answer JoinGroupDismissTask gives.
		if (activity == null) {
			cb.onResult(null);
			return;
		}
		// The first runnable shows the input dialog and stores the callback; the second answers
		// the callback with null.
		activity.ui(new JoinGroupShowDialogTask(this, cb, activity), new JoinGroupDismissTask(this, cb));
	}

	private void showMessageDialog(FragmentActivity activity, CharSequence query) {
		new MessageDialog(query, buttonListener).showIn(activity);
	}

	final void sendJoinRequest() {
		JoinGroupStatusButton button = buttonRef.get();
		if (button != null) {
			// The old status is captured so JoinGroupRequestTask can restore it on cancel or
			// failure.
			MembershipStatus status = button.getStatus();
			button.setStatus(MembershipStatus.inProgress);
			new JoinGroupRequestTask(this, status).executeNoArgs();
		}
	}

	void updateButton(MembershipStatus status) {
		JoinGroupStatusButton btn = buttonRef.get();
		if (btn != null) {
			btn.setStatus(status);
		}
	}
}
