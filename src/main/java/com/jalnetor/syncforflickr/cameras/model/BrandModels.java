/*
 * One brand's camera models, parsed from a response whose cameras object holds the brand name and
 * a camera array, with each array element becoming a Camera.
 */
package com.jalnetor.syncforflickr.cameras.model;

import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandModels extends BaseEntity {

	public String brand;
	public List<Camera> cameras;

	public BrandModels(JSONObject root) {
		JSONObject subObject = DetailsParser.getSubObject(root, "cameras");
		brand = DetailsParser.getString(subObject, "brand");

		JSONArray subArray = DetailsParser.getSubArray(subObject, "camera");

		// Without a camera array the list stays null.
		if (DetailsParser.isEmpty(subArray)) {
			return;
		}

		cameras = CoreUtils.newList();
		for (int i = 0; i < subArray.length(); i++) {
			JSONObject cameraObject = DetailsParser.getObject(subArray, i);
			Camera camera = new Camera(cameraObject);
			cameras.add(camera);
		}
	}

	/**
	 * True when the brand name or the cameras are missing; CameraRepository neither uses nor
	 * caches such a result and fetches again instead.
	 */
	public boolean isEmpty() {
		return brand == null || CoreUtils.isEmptyList(cameras);
	}
}
