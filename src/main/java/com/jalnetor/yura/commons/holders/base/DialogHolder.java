/*
 * View holder over a Dialog, using the dialog's own getContext and finding views inside the dialog
 * through CoreUtils.findView; unlike DialogListHolder, it never consults the owner activity.
 */
package com.jalnetor.yura.commons.holders.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jalnetor.yura.commons.helpers.CoreUtils;

public class DialogHolder extends ViewHolderBase<Dialog> {

	public DialogHolder(Dialog dialog) {
		super(dialog);
	}

	@Override
	protected Context contextOf(Dialog parent) {
		return parent.getContext();
	}

	@Override
	protected <TView extends View> TView findViewIn(Dialog dialog, int id) {
		return CoreUtils.findView(dialog, id);
	}
}
