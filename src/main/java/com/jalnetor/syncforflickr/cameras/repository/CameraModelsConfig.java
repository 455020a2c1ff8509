/*
 * Adapter configuration for camera model rows: the constructor supplies the camera_model_item
 * layout, and every row gets a CameraModelHolder built on its view whatever its position.
 */
package com.jalnetor.syncforflickr.cameras.repository;

import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.cameras.holders.CameraModelHolder;
import com.jalnetor.syncforflickr.cameras.model.Camera;
import com.jalnetor.yura.adapters.list.config.DefaultAdapterConfig;
import com.jalnetor.yura.adapters.holder.RowHolder;

public class CameraModelsConfig extends DefaultAdapterConfig<Camera> {

	public CameraModelsConfig() {
		super(R.layout.camera_model_item);
	}

	@Override
	public RowHolder<Camera> createViewHolder(View row, int pos) {
		return new CameraModelHolder(row);
	}
}
