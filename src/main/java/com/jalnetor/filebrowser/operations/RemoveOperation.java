/*
 * Deletes a local File or a cloud Item after the user confirms. init records the target, logs it
 * and opens a confirmation dialog whose RemoveClickListener calls removeObject on OK. A local file
 * is deleted at once and the adapter reloads. A cloud item is removed through a RemoveTask, and
 * when that finishes onResult(FileTask) drops the item from the root folder and refreshes the
 * list. Both paths end with the removed toast.
 */
package com.jalnetor.filebrowser.operations;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.clouds.model.Folder;
import com.jalnetor.clouds.model.Item;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.filebrowser.BrowserLog;
import com.jalnetor.filebrowser.adapter.BrowserAdapter;
import com.jalnetor.filebrowser.listeners.TaskListener;
import com.jalnetor.filebrowser.tasks.FileTask;
import com.jalnetor.filebrowser.tasks.RemoveTask;
import com.jalnetor.filebrowser.utils.FileUtils;

import java.io.File;

public class RemoveOperation extends FileOperation implements TaskListener {
	public RemoveOperation( BrowserAdapter adapter ) {
		super( adapter );
	}

	@Override
	public void init( Object target, MyActivity activity ) {
		super.init( target, activity );
		this.activity = activity;
		// Удалить.
		BrowserLog.log( "Remove object: %s", this.target );
		showConfirmDialog( activity, R.string.fbrowse_do_you_want_remove, new RemoveClickListener( this, activity ) );
	}

	private void onRemoved( MyActivity activity ) {
		showToast( activity, R.string.fbrowse_object_removed );
	}

	final void removeObject( Object object, MyActivity activity ) {
		// Any object other than File or Item throws, with its toString as the message.
		if (object instanceof File) {
			// Reload and the removed toast happen only on success; the exception path has already
			// shown the error toast.
			if (removeFile( (File)object, activity )) {
				getHost().reload();
				onRemoved( activity );
			}
		} else if (object instanceof Item)
			removeCloudItem( (Item)object, activity );
		else
			throw new RuntimeException( object.toString() );
	}

	private void removeCloudItem( Item object, MyActivity activity ) {
		RemoveTask t;
		t = new RemoveTask( object, this, activity, this );
		t.execute();
	}

	private boolean removeFile( File object, MyActivity activity ) {
		boolean ok;
		try {
			// An exception is tracked and reported as false; a plain false from FileUtils shows no
			// toast.
			ok = FileUtils.deleteFile( object );
		} catch (Exception e) {
			Track.it( e );
			showToast( activity, R.string.fbrowse_object_error_remove );
			ok = false;
		}
		return ok;
	}

	@Override
	protected void onResult( FileTask result ) {
		RemoveTask t;
		Item child;
		t = (RemoveTask) result;
		child = t.getItem();
		( (Folder)getHost().getRootItem() ).children.remove( child );
		getHost().notifyDataSetChanged();
		onRemoved( activity );
	}
}
