/*
 * Builds and at once shows a dialog that asks for a file name, with the fixed extension shown
 * beside the text field. Subclasses supply onFileNameEntered and onCancelled. OK passes the
 * trimmed text to the first. Cancel, and any other cancel, reaches the second through
 * FileNameCancelListener. A text watcher re-runs updateOkButton on every edit, so OK is enabled
 * only while the trimmed name is non-empty.
 */
package com.jalnetor.commons.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetor.R;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.pub.clouds.interfaces.OnProgressListener;

public abstract class FileNameDialog {
	private OnProgressListener progressListener;
	private FileNameViews views = new FileNameViews();
	private AlertDialog dialog;

	public FileNameDialog(Context context, String extension) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.file_name);
		View view = View.inflate(context, R.layout.ask_file_name, null);
		builder.setView(view);
		views.extensionView = (TextView) CommonUtils.findView(view, R.id.ext);
		views.extensionView.setText(extension);
		views.editText = (EditText) CommonUtils.findView(view, R.id.edit);
		views.editText.addTextChangedListener(new FileNameWatcher(this));
		builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(this));
		builder.setPositiveButton(android.R.string.ok, new OkClickListener(this));
		dialog = builder.create();
		dialog.setOnCancelListener(new FileNameCancelListener(this));
		dialog.show();
		// AlertDialog creates its buttons only when shown, so this first check must follow show().
		// Without it, OK starts enabled for an empty field.
		updateOkButton();
	}

	protected abstract void onFileNameEntered(String fileName);

	protected abstract void onCancelled();

	protected String getFileName() {
		// Leading and trailing spaces are dropped, so a name of only spaces counts as empty and
		// keeps OK disabled.
		return views.editText.getText().toString().trim();
	}

	public OnProgressListener getProgressListener() {
		return progressListener;
	}

	public void dismiss() {
		dialog.dismiss();
	}

	final void updateOkButton() {
		Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		if (CommonUtils.isEmptyString(getFileName()))
			button.setEnabled(false);
		else
			button.setEnabled(true);
	}
}
