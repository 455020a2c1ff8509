package com.jalnetor.syncforflickr.cameras.holders;

import android.view.View;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.cameras.model.Camera;
import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;

/** A camera model row: its name and, when Flickr knows them, megapixels, screen size and memory type. */
public class CameraModelHolder extends RowHolder<Camera> {

	private final TextView nameView;
	private final TextView detailsView;

	public CameraModelHolder(View row) {
		super(row);
		nameView = (TextView) findView(R.id.title);
		detailsView = (TextView) findView(R.id.details);
	}

	@Override
	public void bind(RowState<Camera> state) {
		super.bind(state);
		Camera camera = state.item;
		CoreUtils.setTextSafe(nameView, camera.name);
		ViewHelper.setVisibleOrGone(detailsView, camera.hasDetails());
		if (camera.hasDetails())
			CoreUtils.setTextSafe(detailsView, ResourceHelper.getFormattedString(R.string.camera_model_details,
				valueOf(camera.megapixels), valueOf(camera.lcdScreenSize), valueOf(camera.memoryType)));
	}

	private static String valueOf(String value) {
		return value == null ? "-" : value;
	}
}
