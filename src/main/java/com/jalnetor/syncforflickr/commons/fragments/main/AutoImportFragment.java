/*
 * Login screen that can start signing in by itself and that offers a settings import. When built
 * with true, signIn runs as soon as the activity is created. The import opens the export/import
 * activity only if SyncUtils.ensureFeatureAvailable allows it.
 */
package com.jalnetor.syncforflickr.commons.fragments.main;

import android.os.Bundle;

import com.jalnetor.syncforflickr.importexport.ExportImportActivity;
import com.jalnetor.syncforflickr.importexport.types.ImportExportType;
import com.jalnetor.syncforflickr.login.LoginFragment;
import com.jalnetor.syncforflickr.queue.SyncUtils;

public class AutoImportFragment extends LoginFragment {
	private boolean autoImport;

	/**
	 * A fragment re-created by the system uses this constructor, which leaves autoImport false, so
	 * no automatic sign-in happens then.
	 */
	@SuppressWarnings("UnusedDeclaration")
	public AutoImportFragment() {
	}
	
	public AutoImportFragment(boolean aAutoImport) {
		autoImport = aAutoImport;
	}

	@Override
	public void onActivityCreated(Bundle aState) {
		super.onActivityCreated(aState);
		if (autoImport)
			signIn();
	}

	@Override
	protected boolean canImportSettings() {
		return true;
	}

	@Override
	protected void importSettings() {
		if (SyncUtils.ensureFeatureAvailable(getActivity()))
			ExportImportActivity.start(getActivity(), ImportExportType.importSettings);
	}
}
