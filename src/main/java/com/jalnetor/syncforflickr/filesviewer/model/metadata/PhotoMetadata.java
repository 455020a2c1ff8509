/*
 * Parses photo metadata JSON. The "photo" object supplies the camera model and a list of TagInfo
 * entries from its "exif" array. preview and cameraInfo are not set by this constructor.
 */
package com.jalnetor.syncforflickr.filesviewer.model.metadata;

import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.cameras.model.Camera;
import com.jalnetor.syncforflickr.extractors.ItemExtractors;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoMetadata extends BaseEntity {
	public Bitmap preview;
	public Camera cameraInfo;
	public String cameraModel;
	public List<TagInfo> exifEntries;

	public PhotoMetadata(JSONObject json) {
		JSONObject photo = DetailsParser.getSubObject(json, "photo");
		// A missing "photo" object leaves cameraModel and exifEntries null, which makes isEmpty()
		// true.
		if (photo == null)
			return;
		cameraModel = DetailsParser.optString(photo, "camera");
		JSONArray lTags = DetailsParser.optSubArray(photo, "exif");
		// The list is created before the emptiness check, so once "photo" exists exifEntries is
		// never null, even with no tags.
		exifEntries = CoreUtils.newList();
		if (!DetailsParser.isEmpty(lTags)) {
			for (int i = 0; i < lTags.length(); i++) {
				JSONObject pair = DetailsParser.getObject(lTags, i);
				TagInfo exifEntry = new TagInfo(pair);
				exifEntries.add(exifEntry);
			}
		}
	}

	public boolean isEmpty() {
		// For objects from this constructor, this is true only when the "photo" object was
		// missing.
		return cameraModel == null && exifEntries == null;
	}

	public static TagInfo findExif(PhotoMetadata metadata, String label) {
		// Matches label against each entry through fileViewerNameExtractor.
		return CoreUtils.findByProperty(metadata.exifEntries, label, ItemExtractors.fileViewerNameExtractor);
	}
}
