/*
 * List adapter for a brand's Camera models; passing null data to the base class and then
 * installing CameraModelsConfig supplies the camera_model_item row layout and CameraModelHolder
 * rows.
 */
package com.jalnetor.syncforflickr.cameras.adapters;

import com.jalnetor.syncforflickr.cameras.model.Camera;
import com.jalnetor.syncforflickr.cameras.repository.CameraModelsConfig;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.commons.holders.list.ListScreen;

public class CameraModelsAdapter extends DataListAdapter<Camera> {

	public CameraModelsAdapter(ListScreen screen) {
		super(screen, null);

		setConfig(new CameraModelsConfig());
	}
}
