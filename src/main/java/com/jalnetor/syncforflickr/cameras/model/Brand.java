/*
 * Camera brand entity read from the id and name fields of a JSON object, with static lookups that
 * find a brand in a list through a property extractor.
 */
package com.jalnetor.syncforflickr.cameras.model;

import com.jalnetor.syncforflickr.extractors.ItemExtractors;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

import org.json.JSONObject;

public class Brand extends BaseEntity {

	public String id;
	public String name;

	public Brand(JSONObject brandObject) {
		id = DetailsParser.getString(brandObject, "id");
		name = DetailsParser.getString(brandObject, "name");
	}

	/**
	 * CameraRepository.findBrandByTerms tries findByName first and then this lookup for each
	 * search term.
	 */
	public static Brand findById(List<Brand> list, String id) {
		return CoreUtils.findByProperty(list, id, ItemExtractors.cameraIdExtractor);
	}

	public static Brand findByName(List<Brand> list, String name) {
		return CoreUtils.findByProperty(list, name, ItemExtractors.cameraNameExtractor);
	}

}
