/*
 * Predicate that keeps sizes of one media type. Entries that are not MediaEntry are kept, and for
 * video the siteMP4 and videoPlayer sources are dropped, so only other video sources pass.
 */
package com.jalnetor.syncforflickr.queue;

import com.jalnetor.syncforflickr.entity.MediaEntry;
import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.syncforflickr.entity.types.VideoSource;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.elmelia.Converter;

class MediaTypeFilter implements Converter<Resolution, Boolean> {
	private final MediaType type;

	MediaTypeFilter(MediaType type1) {
		type = type1;
	}

	@Override
	public Boolean convert(Resolution i) {
		MediaEntry sz = CoreUtils.castTo(i, MediaEntry.class);
		// When castTo yields null, the entry is kept rather than dropped.
		if (sz == null) {
			return true;
		}

		boolean isCorrectSource = sz.type == type;
		if (isCorrectSource && type == MediaType.video) {
			// The source comes from the label; for example, a video whose label maps to siteMP4 is
			// rejected.
			VideoSource ss = VideoSource.fromLabel(sz.label);
			if (ss == VideoSource.siteMP4 || ss == VideoSource.videoPlayer) {
				isCorrectSource = false;
			}
		}

		return isCorrectSource;
	}
}
