/*
 * Carries the result of a reply edit as a bus event and applies it to the thread list. On success,
 * the matching item gets the new text. On failure, error code "1" opens the reauthentication
 * dialog. Any other failure clears the item's pending state and shows a message chosen by error
 * code.
 */
package com.jalnetor.syncforflickr.groups.membership.result;

import android.app.Activity;
import android.content.Context;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.groups.adapters.GroupThumbsAdapter;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.error.Casts;

public class CodeMessageAction extends ErrorHandlingAction {
	private final String message;

	public CodeMessageAction(String groupId, boolean joined, FlickrException error, String message) {
		super(groupId, joined, error);
		this.message = message;
	}

	@Override
	public void performAction(Activity activity, GroupThumbsAdapter list) {

		// showReauthDialog returns false unless the code is "1", so other failures fall through to
		// the reset below.
		if (joined)
			updateItemStatus(list, message);
		else if (!showReauthDialog(activity, list)) {
			resetItemStatus(list);

			if (hasErrorCode("2"))
				Dialogs.showMessage((Context) activity, R.string.msgReply_notFound);
			else if (hasErrorCode("4"))
				Dialogs.showMessage((Context) activity, R.string.msgReply_cannotEdit);
			else if (hasErrorCode("5"))
				Dialogs.showMessage((Context) activity, R.string.msgReply_notSaved);
			else {
				// Any code other than "1", "2", "4" and "5" goes to the generic error handler.
				Casts.handleError(activity, error);
			}
		}
	}
}
