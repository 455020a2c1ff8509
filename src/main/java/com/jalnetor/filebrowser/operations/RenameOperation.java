/*
 * Renames a local file or directory through a text dialog. init casts the target to File, keeps it
 * in file with the activity in activity2, and shows a dialog prefilled with the current name. On
 * OK, submit asks getNewFile for a destination in the same parent. getNewFile shows a toast and
 * returns null for a blank name or a name already taken. Otherwise FileUtils.renameFile gets the
 * new name: success shows a toast and reloads the host, while false or an exception shows the
 * error toast.
 */
package com.jalnetor.filebrowser.operations;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.ContextUtils;
import com.jalnetor.filebrowser.BrowserLog;
import com.jalnetor.filebrowser.adapter.BrowserAdapter;
import com.jalnetor.filebrowser.utils.FileUtils;
import com.jalnetor.filebrowser.utils.ResourceUtils;
import com.jalnetor.pub.commons.utils.StringUtils;

import java.io.File;

public class RenameOperation extends FileOperation {
	private File file;
	private MyActivity activity2;
	private DialogInterface.OnClickListener clickListener = new RenameClickListener( this );
	private View dialogView;

	public RenameOperation( BrowserAdapter adapter ) {
		super( adapter );
	}

	@Override
	public void init( Object target, MyActivity activity ) {
		activity2 = activity;
		// Only File targets are accepted; any other type fails this cast.
		file = (File)target;
		BrowserLog.log( "Rename %s", ( (File)target ).getName() );
		showRenameDialog( activity );
	}

	private File getNewFile() {
		// getParentFile can be null for a path with no parent; new File(null, name) then resolves
		// the name on its own.
		File parent = file.getParentFile();
		String name = ( (EditText)dialogView.findViewById( R.id.fbrowse_rename ) ).getText().toString();
		if (StringUtils.isNullOrEmpty( name ))
			showToast( activity2, R.string.fbrowse_name_can_not_blank );
		else {
			File f2 = new File( parent, name );
			BrowserLog.log( "Parent: %s. Name: %s. File: %s", parent, name, f2 );
			// Example: renaming a.txt to b.txt when b.txt already exists in the same folder shows
			// the already-present toast and returns null.
			if (!f2.exists())
				return f2;
			else
				showToast( activity2, R.string.fbrowse_already_present );
		}
		return null;
	}

	final void submit() {
		File f2;
		f2 = getNewFile();
		if (f2 != null) {
			try {
				// Only f2's name is passed; f2 itself served only for the existence check.
				if (FileUtils.renameFile( file, f2.getName() )) {
					showToast( activity2, R.string.fbrowse_rename_ok );
					getHost().reload();
					return;
				}
			} catch (Exception e) {
				Track.it( e );
			}
			// Reached both when renameFile returns false and after an exception.
			showToast( activity2, R.string.fbrowse_rename_error );
		}
	}

	private void showRenameDialog( Context context ) {
		Context newContext;
		newContext = ContextUtils.wrap( context );
		dialogView = LayoutInflater.from( newContext ).inflate( R.layout.fbrowse_rename, null );
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder( newContext );
		builder.setPositiveButton( ResourceUtils.getString( android.R.string.ok ), clickListener );
		builder.setNegativeButton( ResourceUtils.getString( android.R.string.cancel ), clickListener );
		builder.setView( dialogView );
		AlertDialog dialog = builder.create();
		( (EditText)dialogView.findViewById( R.id.fbrowse_rename ) ).setText( file.getName() );
		dialog.show();
	}
}
