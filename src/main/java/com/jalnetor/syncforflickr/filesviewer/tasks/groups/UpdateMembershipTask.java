/*
 * Adds a photo to one group, or removes it, and reports the outcome to a FavorListener. The group
 * id and the FavorAction are fixed at construction, while the photo id arrives as the task
 * parameter. updateMembership picks the API call from the action. On success the typed onLoaded
 * calls notifyListener, and on failure the typed onFailed does. notifyListener passes the action,
 * a success flag, the photo id and the group id to onFavorChanged.
 */
package com.jalnetor.syncforflickr.filesviewer.tasks.groups;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.filesviewer.callback.FavorListener;
import com.jalnetor.syncforflickr.filesviewer.model2.FavorAction;
import com.jalnetor.syncforflickr.filesviewer.tasks.PathTask;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.error.Casts;

public class UpdateMembershipTask extends PathTask {

	private String			groupId;
	private FavorAction	action;

	public UpdateMembershipTask(MyActivity activity, String groupId, FavorAction action, FavorListener listener) {
		super(activity, listener);
		this.groupId = groupId;
		this.action = action;
	}

	protected Void updateMembership(String photoId) throws Throwable {
		FlickrApi api = SyncUtils.getApi();
		if (action == FavorAction.add)
			api.addFileToGroup(groupId, photoId);
		else if (action == FavorAction.remove)
			api.removeFileFromGroup(groupId, photoId);
		else
			Casts.unexpected(action);
		api.close();
		return null;
	}

	@Override
	protected void onFailed(Exception ex, String pars, Object callback) {
		onFailed(ex, pars, (FavorListener) callback);
	}

	@Override
	protected void onLoaded(Object data, String pars, Object callback) throws Throwable {
		onLoaded((Void) data, pars, (FavorListener) callback);
	}

	protected void onLoaded(Void k, String pars, FavorListener callback) throws Throwable {
		notifyListener(true, pars, callback);
	}

	protected void onFailed(Exception ex, String pars, FavorListener callback) {
		notifyListener(false, pars, callback);
		// The listener hears false before the base class handles the exception.
		super.onFailed(ex, pars, callback);
	}

	@Override
	protected Object load(String pars) throws Throwable {
		Void v = updateMembership(pars);
		return v;
	}

	private void notifyListener(boolean isSuccess, String photoId, FavorListener callback) {
		callback.onFavorChanged(action, isSuccess, photoId, groupId);
	}
}
