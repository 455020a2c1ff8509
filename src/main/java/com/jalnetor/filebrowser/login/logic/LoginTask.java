/*
 * Runs params.action off the main thread while a progress dialog shows. execute must receive at
 * least one ResultHandler; runLogin keeps the first one for the completion step. onPostExecute
 * passes the result to a LoginTaskCompletion through params.activity.ui, which dismisses the
 * dialog and sends out success or error.
 */
package com.jalnetor.filebrowser.login.logic;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.filebrowser.login.callback.ResultHandler;
import com.jalnetor.filebrowser.login.model.LoginParams;

public class LoginTask extends AsyncTask<ResultHandler, Void, Object> {

	ResultHandler resultHandler;
	private ProgressDialog progressDialog;

	@Override
	protected Object doInBackground(ResultHandler... args) {
		return runLogin(args);
	}

	final LoginParams params;

	public LoginTask(LoginParams params) {
		this.params = params;
	}

	@Override
	protected void onPreExecute() {
		try {
			progressDialog = new ProgressDialog(params.activity);
			progressDialog.setMessage(params.message);
			progressDialog.show();
		} catch (Exception x) {
			// If the dialog fails to show, the error is tracked and cleaned up, and the login
			// still runs.
			Track.it(x);
			dismissProgress();
		}
	}

	protected Object runLogin(ResultHandler... resultHandlers) {
		resultHandler = resultHandlers[0];
		// Runs on the background thread. Returning an Exception, rather than throwing it, is what
		// the completion step treats as failure.
		return params.action.execute(params.credentials);
	}

	@Override
	protected void onPostExecute(final Object result) {
		params.activity.ui(new LoginTaskCompletion(this, result));
	}

	void dismissProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		} catch (Exception x) {
			Track.it(x);
			// Dropping the reference makes later calls skip the broken dialog.
			progressDialog = null;
		}
	}

}
