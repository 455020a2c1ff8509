/*
 * Creates a folder under the current target, which is either a local directory or a cloud Folder.
 * init stores the target and activity and then shows a dialog with a text field. When OK is
 * pressed, CreateFolderClickListener calls submit, which reads the typed name. A local folder is
 * made directly and the adapter reloads. A cloud folder goes through a CreateFolderTask, and its
 * result ends in the onResult(FileTask) override, which inserts the new child into the adapter's
 * root folder.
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
import com.jalnetor.clouds.model.Folder;
import com.jalnetor.clouds.model.Item;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.ContextUtils;
import com.jalnetor.filebrowser.adapter.BrowserAdapter;
import com.jalnetor.filebrowser.tasks.CreateFolderTask;
import com.jalnetor.filebrowser.tasks.FileTask;
import com.jalnetor.filebrowser.utils.FileUtils;
import com.jalnetor.filebrowser.utils.ResourceUtils;
import com.jalnetor.filebrowser.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class CreateFolderOperation extends FileOperation {
	/**
	 * One listener serves both buttons; it acts only on BUTTON_POSITIVE.
	 */
	private DialogInterface.OnClickListener clickListener = new CreateFolderClickListener( this );
	private View dialogView;

	public CreateFolderOperation( BrowserAdapter adapter ) {
		super( adapter );
	}

	@Override
	public void init( Object target, MyActivity activity ) {
		super.init( target, activity );
		showCreateDialog( activity );
	}

	/**
	 * Depends on dialogView, which showCreateDialog sets, so this can only run after init.
	 */
	final void submit() {
		String name;
		name = getInputName();
		// Any target other than File or Folder throws, with its class name as the message.
		if (target instanceof File) {
			// Reload and the success toast happen only when createFolder returns true; on an
			// exception the error toast is shown there instead.
			if (createFolder( (File)target, name )) {
				getHost().reload();
				onFolderCreated( activity );
			}
		} else if (target instanceof Folder)
			createCloudFolder( (Folder)target, name );
		else
			throw new RuntimeException( target.getClass().getSimpleName() );
	}

	private void createCloudFolder( Folder parent, String name ) {
		CreateFolderTask t;
		// No reload here; the list is updated when the task's result reaches onResult(FileTask).
		t = new CreateFolderTask( parent, name, this, activity, this );
		t.execute();
	}

	private boolean createFolder( File parent, String name ) {
		boolean ok;
		try {
			// Any exception is tracked and turned into an error toast plus false. A plain false
			// from FileUtils returns false without a toast.
			ok = FileUtils.createDirectory( new File( parent, name ) );
		} catch (Exception e) {
			Track.it( e );
			ToastUtils.show( activity, R.string.fbrowse_create_folder_error );
			ok = false;
		}
		return ok;
	}

	private void onFolderCreated( MyActivity activity ) {
		ToastUtils.show( this.activity, R.string.fbrowse_create_folder_ok );
	}

	private String getInputName() {
		EditText e;
		String s;
		e = (EditText)dialogView.findViewById( R.id.fbrowse_rename );
		s = e.getText().toString();
		return s;
	}

	private void showCreateDialog( Context context ) {
		Context newContext;
		newContext = ContextUtils.wrap( context );
		dialogView = LayoutInflater.from( newContext ).inflate( R.layout.fbrowse_rename, null );
		AlertDialog.Builder builder = new AlertDialog.Builder( newContext );
		builder.setPositiveButton( ResourceUtils.getString( android.R.string.ok ), clickListener );
		builder.setNegativeButton( ResourceUtils.getString( android.R.string.cancel ), clickListener );
		builder.setView( dialogView );
		builder.create().show();
	}

	@Override
	protected void onResult( FileTask result ) {
		Folder item;
		CreateFolderTask t;
		Folder child;
		// The cast requires the adapter's root item to be a Folder while browsing a cloud.
		item = (Folder) ( getHost().getRootItem() );
		t = (CreateFolderTask) result;
		child = t.getFolder();
		// When hasChildren reports none, a fresh list is put in place before the insert; index 0
		// puts the new folder at the top.
		if (!item.hasChildren()) item.children = new ArrayList<Item>();
		item.children.add( 0, child );
		// Redraws from the edited list instead of calling reload.
		getHost().notifyDataSetChanged();
		onFolderCreated( activity );
	}
}
