/*
 * List-screen holder over a Dialog that finds its list views inside the dialog, with constructors
 * mirroring ListViewHolder's.
 */
package com.jalnetor.yura.commons.holders.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jalnetor.yura.commons.helpers.CoreUtils;

public class DialogListHolder extends ListViewHolder<Dialog> {

	public DialogListHolder(Dialog dialog, int defaultTextRes) {
		super(dialog, defaultTextRes);
	}

	public DialogListHolder(Dialog dialog, String defaultText) {
		super(dialog, defaultText);
	}

	public DialogListHolder(Dialog dialog) {
		super(dialog);
	}

	@Override
	protected Context contextOf(Dialog parent) {
		// Prefers the activity that owns the dialog as context and falls back to the dialog's own
		// context when no owner activity is set.
		Activity owner = parent.getOwnerActivity();
		return owner != null ? owner : parent.getContext();
	}

	@Override
	protected <TView extends View> TView findViewIn(Dialog dialog, int id) {
		return CoreUtils.findView(dialog, id);
	}
}
