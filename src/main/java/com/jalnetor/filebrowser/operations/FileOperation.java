/*
 * Base class for browser operations on a local File or a cloud item. The host adapter is fixed at
 * construction, while init records the target and activity for each use. Subclasses override init
 * to start their work and may start tasks that report back through onResult(TaskResult). That
 * method sends failures to CloudHelper. For successes, it forwards the finished task to the
 * protected onResult(FileTask) hook, unless the activity has been finalized.
 */
package com.jalnetor.filebrowser.operations;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.utils.ContextUtils;
import com.jalnetor.filebrowser.adapter.BrowserAdapter;
import com.jalnetor.filebrowser.cloud.CloudHelper;
import com.jalnetor.filebrowser.listeners.TaskListener;
import com.jalnetor.filebrowser.tasks.FileTask;
import com.jalnetor.filebrowser.tasks.results.base.TaskResult;
import com.jalnetor.filebrowser.utils.ResourceUtils;

public abstract class FileOperation implements TaskListener {
	private final BrowserAdapter host;
	protected Object target;
	protected MyActivity activity;

	public FileOperation( BrowserAdapter adapter ) {
		host = adapter;
	}

	public FileOperation() {
		// The cast selects the BrowserAdapter constructor; the host stays null, so getHost returns
		// null for such operations.
		this( (BrowserAdapter)null );
	}

	public BrowserAdapter getHost() {
		return host;
	}

	public void init( Object target, MyActivity activity ) {
		this.activity = activity;
		this.target = target;
	}

	protected void showToast( Context context, int id ) {
		Toast toast;
		toast = Toast.makeText( context, ResourceUtils.getString( id ), Toast.LENGTH_SHORT );
		// Centered horizontally with a y offset of 100 pixels.
		toast.setGravity( Gravity.CENTER_HORIZONTAL, 0, 100 );
		toast.show();
	}

	protected void showConfirmDialog( Context context, int id, DialogInterface.OnClickListener listener ) {
		Context newContext = ContextUtils.wrap( context );
		AlertDialog.Builder builder = new AlertDialog.Builder( newContext );
		builder.setMessage( ResourceUtils.getString( id ) );
		builder.setPositiveButton( ResourceUtils.getString( android.R.string.ok ), listener );
		builder.setNegativeButton( ResourceUtils.getString( android.R.string.cancel ), listener );
		builder.create().show();
	}

	@Override
	public void onResult( TaskResult result ) {
		// A non-null error is shown through CloudHelper whatever the activity's state.
		if (result.error == null) {
			// A task that finishes after the activity is finalized skips the subclass hook and
			// does not touch its views.
			if (!activity.isFinalized()) onResult( result.task );
		} else
			CloudHelper.showCloudError( result.error, activity );
	}

	protected void onResult( FileTask result ) {
		// Subclasses handle the finished task.
	}
}
