/*
 * Lists the camera models of one brand. The brand id travels in the fragment arguments under
 * BRAND_ID and is read back in onActivityCreated. It is then passed to LoadBrandModelsTask, whose
 * result BrandModelsListener puts into the CameraModelsAdapter.
 */
package com.jalnetor.syncforflickr.cameras.ui;

import android.os.Bundle;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.cameras.adapters.CameraModelsAdapter;
import com.jalnetor.syncforflickr.cameras.model.BrandLoadedListener;
import com.jalnetor.syncforflickr.cameras.tasks.LoadBrandModelsTask;
import com.jalnetor.yura.commons.helpers.ListViewUtils;
import com.jalnetor.yura.commons.holders.list.FragmentListHolder;
import com.jalnetor.yura.components.extras.ActivityIntentBuilder;
import com.jalnetor.yura.components.extras.ExtrasReader;
import com.jalnetor.yura.fragments.YFragment;

public class ModelsFragment extends YFragment {

	/**
	 * Package-visible so BrandModelsListener can set its items.
	 */
	CameraModelsAdapter adapter;
	private String brandId;
	private final BrandLoadedListener modelsListener = new BrandModelsListener(this);

	/**
	 * The no-argument constructor lets the framework recreate the fragment, and the brand id then
	 * comes back from the saved arguments.
	 */
	public ModelsFragment() {
	}

	public ModelsFragment(String brandId) {
		this();
		setArguments(new ActivityIntentBuilder().putString("BRAND_ID", brandId).getExtras());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_list;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Null when the fragment was built without a brand id.
		brandId = new ExtrasReader(this).getStringOrNull("BRAND_ID");

		FragmentListHolder listHolder = new FragmentListHolder(this);
		adapter = new CameraModelsAdapter(listHolder);

		ListViewUtils.clearSelector(listHolder.getListView());

		new LoadBrandModelsTask(getYActivity(), modelsListener).executeParams(brandId);
	}

}
