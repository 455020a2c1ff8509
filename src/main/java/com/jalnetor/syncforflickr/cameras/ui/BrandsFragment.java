/*
 * Shows the list of camera brands and, on top of it, a models list for a chosen brand.
 * onActivityCreated builds the brand adapter, registers the back-stack listener and starts
 * LoadBrandsTask, and BrandsListener fills the list when loading ends. openBrand pushes a
 * ModelsFragment into an activity_models container that is added to this fragment's root on
 * demand, and BackStackListener hides the brand list while that entry stays on the back stack. The
 * showingModels flag covers the case where a models fragment already exists at creation, so the
 * list stays hidden once the brands arrive.
 */
package com.jalnetor.syncforflickr.cameras.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.cameras.model.Brand;
import com.jalnetor.syncforflickr.cameras.model.BrandsLoadedListener;
import com.jalnetor.syncforflickr.cameras.tasks.LoadBrandsTask;
import com.jalnetor.syncforflickr.extractors.ItemExtractors;
import com.jalnetor.yura.adapters.list.TextListAdapter;
import com.jalnetor.yura.adapters.list.config.ItemBinder;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.FragmentHelper;
import com.jalnetor.yura.commons.holders.list.FragmentListHolder;
import com.jalnetor.yura.commons.holders.list.ViewState;
import com.jalnetor.yura.fragments.YFragment;

public class BrandsFragment extends YFragment {

	/**
	 * Package-visible so the listener classes can fill it and reach its list view.
	 */
	TextListAdapter<Brand> adapter;
	private final BrandsLoadedListener brandsListener = new BrandsListener(this);
	private final ItemBinder<Brand> itemListener = new BrandItemBinder(this);
	private final FragmentManager.OnBackStackChangedListener backStackListener = new BackStackListener(this);
	/**
	 * Set when creation finds an existing models fragment; BrandsListener clears it after hiding
	 * the list.
	 */
	boolean showingModels;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_list;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		FragmentListHolder listHolder = new FragmentListHolder(this);
		adapter = new TextListAdapter<Brand>(listHolder, null, ItemExtractors.cameraNameExtractor);
		adapter.setItemBinder(itemListener);

		FragmentHelper.fragmentManagerOf(this).addOnBackStackChangedListener(backStackListener);

		// When a models fragment is already registered, its container is re-added to this view and
		// the list holder hidden before any brands load.
		Fragment modelsFragment = FragmentHelper.fragmentManagerOf(this).findFragmentById(R.id.activity_models);
		if (modelsFragment != null) {
			checkShown();
			listHolder.setState(ViewState.hideAll);

			showingModels = true;
		}

		// Brands load in every case; showingModels decides whether the list is hidden once they
		// arrive.
		new LoadBrandsTask(getYActivity(), brandsListener).executeNoArgs();
	}

	void openBrand(Brand brand_) {
		ModelsFragment modelsFragment = new ModelsFragment(brand_.id);

		// The container is created only when absent; later calls reuse it, so replace swaps out
		// the previous models fragment.
		FrameLayout view = (FrameLayout) CoreUtils.findView(this, R.id.activity_models);
		if (view == null) {
			checkShown();
		}

		FragmentManager fm = FragmentHelper.fragmentManagerOf(getYActivity());
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.activity_models, modelsFragment);
		// Putting the models fragment on the back stack lets the back button pop it, and that
		// change makes BackStackListener show the list again.
		ft.addToBackStack(null);
		ft.commit();
	}

	private void checkShown() {
		// Appends a container with id activity_models to the fragment root, which must be a
		// ViewGroup for the cast to succeed.
		FrameLayout layout = FragmentHelper.createContainer(getYActivity(), R.id.activity_models);
		((ViewGroup) getView()).addView(layout);
	}

}
