/*
 * Hosts a UserContactsFragment inside a FrameLayout that this fragment creates. The two-argument
 * constructor stores the directory ids and the fid as fragment arguments. Once the activity
 * exists, those arguments are read back and handed to the child fragment. The no-argument
 * constructor leaves the arguments alone, as Android needs when it recreates a fragment.
 */
package com.jalnetor.syncforflickr.filesviewer.container;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.fragments.BaseFragment;
import com.jalnetor.syncforflickr.filesviewer.fragment.UserContactsFragment;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.components.extras.ExtrasReader;

import java.util.List;
import java.util.Set;

public class FileListFragment extends BaseFragment {

	public FileListFragment(Set<String> directoryIds, String fid) {
		// The keys "FID" and "FIDS" written here must match the keys read in onActivityCreated.
		SyncUtils.builderWithFid(fid).put("FIDS", directoryIds).applyTo(this);
	}

	public FileListFragment() {
	}

	@Override
	protected View createView() {
		FrameLayout frame = new FrameLayout(getActivity());
		// This id is the container that the child transaction in onActivityCreated adds into.
		frame.setId(R.id.frProgress);
		return frame;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ExtrasReader extras = new ExtrasReader(this);
		// getStringOrNull allows a missing "FID", so photoId can be null here.
		String photoId = extras.getStringOrNull("FID");
		List<String> directoryIds = extras.getStringList("FIDS");
		Fragment list = new UserContactsFragment(photoId, directoryIds);
		FragmentManager manager = getChildFragmentManager();
		FragmentTransaction text = manager.beginTransaction();
		text.add(R.id.frProgress, list);
		// commit schedules the add rather than running it at once, so the child view appears after
		// this method returns.
		text.commit();
	}
}
