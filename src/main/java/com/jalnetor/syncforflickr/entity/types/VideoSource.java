/*
 * Matches video source kinds to text labels and looks them up in resolution lists. The labels
 * array parallels the constants by ordinal; findSource turns a constant into its label and
 * searches the list by its label property, and hasAllVideos runs that search three times.
 */
package com.jalnetor.syncforflickr.entity.types;

import static com.jalnetor.yura.commons.helpers.CoreUtils.cast;
import static com.jalnetor.yura.commons.helpers.CoreUtils.findByProperty;
import static com.jalnetor.yura.commons.helpers.CoreUtils.isEmptyList;
import static com.jalnetor.yura.commons.helpers.CoreUtils.isNotEmptyString;

import com.jalnetor.syncforflickr.ListKeys;
import com.jalnetor.syncforflickr.entity.MediaEntry;
import com.jalnetor.yura.commons.entity.Resolution;

import java.util.List;

public enum VideoSource {
	videoOriginal, mobileMP4, siteMP4, videoPlayer, hdMP4;

	private static final String[] labels = new String[] { "video original", "mobile mp4",
			"site mp4", "video player", "hd mp4",
	};

	public static VideoSource fromLabel(String aLabel) {
		if (isNotEmptyString(aLabel)) {
			int k = 0;
			// k tracks the index, so a match returns the constant at the same position; matching
			// is exact and case-sensitive.
			for (String label : labels)
				if (label.equals(aLabel))
					return values()[k];
				else
					++k;
		}
		return null;
	}

	public static String getLabel(VideoSource aSource) {
		return labels[aSource.ordinal()];
	}

	public static boolean hasAllVideos(List<Resolution> resolutions) {
		// Only videoOriginal, videoPlayer and mobileMP4 are required; siteMP4 and hdMP4 are not
		// checked.
		return findSource(resolutions, VideoSource.videoOriginal) != null &&
				findSource(resolutions, VideoSource.videoPlayer) != null &&
				findSource(resolutions, VideoSource.mobileMP4) != null;
	}

	public static MediaEntry findSource(List<Resolution> list, VideoSource aSource) {
		return findSourceByLabel(list, getLabel(aSource));
	}

	public static MediaEntry findSourceByLabel(List<Resolution> list, String aLabel) {
		if (isEmptyList(list))
			return null;
		Resolution found = findByProperty(list, aLabel, ListKeys.label);
		return found == null ? null : (MediaEntry) cast(found);
	}
}
