/*
 * Shows a details dialog for one file. init stores the activity and the file, then starts an
 * InformationTask with this object as its listener. onResult either reports the error through
 * CloudHelper or inflates a layout, fills its panel with label/value rows built by addRow and
 * addField, widens the dialog window and shows it. init must run first, because every view is
 * built from the stored activity.
 */
package com.jalnetor.filebrowser.operations;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.utils.ContextUtils;
import com.jalnetor.filebrowser.BrowserLog;
import com.jalnetor.filebrowser.cloud.CloudHelper;
import com.jalnetor.filebrowser.formats.Formatters;
import com.jalnetor.filebrowser.listeners.TaskListener;
import com.jalnetor.filebrowser.tasks.InformationTask;
import com.jalnetor.filebrowser.tasks.results.InformationResult;
import com.jalnetor.filebrowser.tasks.results.base.TaskResult;
import com.jalnetor.filebrowser.utils.ResourceUtils;
import com.jalnetor.filebrowser.utils.ViewUtils;

import java.io.File;

public class InformationOperation extends FileOperation implements TaskListener {
	private File file;
	private View dialogView;
	private MyActivity activity2;
	/**
	 * Pixel width of the outer gap: left labels get it on their left, right labels on their right.
	 */
	private int margin = ViewUtils.dpToPx( 30 );

	@Override
	public void init( Object target, MyActivity activity ) {
		activity2 = activity;
		// The target must be a File; any other object fails this cast.
		file = (File)target;
		// Информация.
		BrowserLog.log( "Get information about %s", file.getName() );
		InformationTask t;
		// This object, as a TaskListener, is handed to the task so the result can come back to
		// onResult.
		t = new InformationTask( file, this, activity, this );
		t.execute();
	}

	/**
	 * Rows stack in the parent in call order, so the order of the calls sets the display order.
	 */
	private void addRow( ViewGroup parent, String name, String value ) {
		LinearLayout row;
		// Row.
		row = new LinearLayout( activity2 );
		row.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
		// Left.
		addField( row, name, false );
		// Right.
		addField( row, value, true );
		// Add.
		parent.addView( row );
	}

	private void addField( ViewGroup parent, String text, boolean isRight ) {
		TextView label;
		LinearLayout.LayoutParams lp;
		// Label.
		label = new TextView( activity2 );
		// Long values wrap to at most two lines instead of growing the row.
		label.setMaxLines( 2 );
		lp = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
		if (isRight)
			lp.setMargins( 0, 0, margin, 0 );
		else
			lp.setMargins( margin, 0, 0, 0 );
		label.setLayoutParams( lp );
		label.setText( text );
		// Add.
		parent.addView( label );
	}

	@Override
	public void onResult( TaskResult result ) {
		// On error no dialog is built at all.
		if (result.error != null) {
			CloudHelper.showCloudError( result.error, activity2 );
			return;
		}
		Context context = ContextUtils.wrap( activity2 );
		dialogView = LayoutInflater.from( context ).inflate( R.layout.fbrowse_information, null );
		// Диалог.
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder( context );
		builder.setPositiveButton( ResourceUtils.getString( android.R.string.ok ), null );
		builder.setView( dialogView );
		AlertDialog dialog = builder.create();
		// Заполняем.
		InformationResult t = (InformationResult)result;
		LinearLayout panel;
		panel = (LinearLayout)dialogView.findViewById( R.id.fbrowse_layout_information );
		// Имя.
		addRow( panel, ResourceUtils.getString( R.string.fbrowse_name ), t.name );
		// Whether the item is a directory is read from the local File when the dialog is built,
		// not from the result.
		if (file.isDirectory()) {
			// Дочерние файлы.
			addRow( panel, ResourceUtils.getString( R.string.fbrowse_number_files ), Long.toString( t.fileCount ) );
			// Дочерние папки.
			addRow( panel, ResourceUtils.getString( R.string.fbrowse_subfolders ), Long.toString( t.folderCount ) );
		}
		// Размер.
		addRow( panel, ResourceUtils.getString( R.string.fbrowse_size ), Formatters.SIZE.format( t.size ) );
		// Дата модификации.
		addRow( panel, ResourceUtils.getString( R.string.fbrowse_modified_date ), t.modifiedDate );
		// Ширина сам. окна.
		Window window;
		WindowManager.LayoutParams layoutParams;
		window = dialog.getWindow();
		layoutParams = window.getAttributes();
		// Set before show so the dialog spans the screen width instead of wrapping its content.
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes( layoutParams );
		// Покажем.
		dialog.show();
	}
}
