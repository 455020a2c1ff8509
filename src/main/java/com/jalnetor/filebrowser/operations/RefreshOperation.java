/*
 * Reloads the host adapter's listing as soon as init is called; it does not use the target or the
 * activity.
 */
package com.jalnetor.filebrowser.operations;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.filebrowser.adapter.BrowserAdapter;

public class RefreshOperation extends FileOperation {
	public RefreshOperation( BrowserAdapter adapter ) {
		super( adapter );
	}

	@Override
	public void init( Object target, MyActivity activity ) {
		getHost().reload();
	}
}
