/*
 * Chooses photo and video sizes from a photo's size list. findBestSize filters the list to photos
 * and asks Resolution for the best fit. When that fit is missing, too small or much too large, it
 * fetches the full size list from the Flickr API, stores it on the entry and tries again. Fetched
 * lists pass through sortAndFilter, which keeps sizes matching a reference aspect ratio plus all
 * videos and drops adjacent duplicate photo sizes. findOriginal uses FirstOriginalFilter and a
 * Holder to locate the original file.
 */
package com.jalnetor.syncforflickr.queue;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.MediaEntry;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.components.cache.EntityCache;
import com.elmelia.holder.Holder;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Methods for choosing and filtering photo and video sizes.
 */
public class PhotoSizes {

	/**
	 * Created on the first getThumbnailSpec call and reused afterwards.
	 */
	private static EntityCache thumbnailSpec;

	public static MediaEntry findOriginal(Photo p) {
		List<Resolution> sizes = p.getItems();
		if (CoreUtils.isEmptyList(sizes)) {
			return null;
		}
		// Suffix of original-size URLs; for example, a "jpg" extension gives "_o.jpg".
		String ends = "_o." + p.getFileExtension();
		final Holder<MediaEntry> first = new Holder<>();
		FirstOriginalFilter filter = new FirstOriginalFilter(first, ends);
		final List<Resolution> thetwo = CoreUtils.filterLimit(sizes, filter, 1);
		// An entry labelled "original" wins; otherwise the first URL-suffix match is used, or null
		// when nothing matched.
		return first.value == null ? (MediaEntry) CoreUtils.firstOrNull(thetwo) : first.value;
	}

	public static EntityCache getThumbnailSpec() {
		if (thumbnailSpec == null) {
			int tread_px = R.dimen.thumb_in_other_scr;
			int drawer_px = R.dimen.drawer_buddy_icon;
			thumbnailSpec = new EntityCache(tread_px, drawer_px);
		}
		return thumbnailSpec;
	}

	public static Resolution findBestSize(GalleryEntry item, int pw, int ph) {
		List inPhoto = item.getItems();
		inPhoto = filterByMediaType(inPhoto, MediaType.photo);

		Resolution best = Resolution.getOptimalSize(inPhoto, pw, ph);
		// Fetch all sizes when none fits or the best one is at least twice the requested area.
		boolean needMore = best == null || best.width < pw || best.height < ph
				|| best != null && best.getArea() >= 2 * pw * ph;
		// Example: a 100x100 request sets the threshold at 20000, so a 150x150 best fit (22500)
		// triggers a fetch while 120x120 (14400) does not; 90x120 also triggers one because its
		// width is below 100.
		if (needMore) {
			FlickrApi client = AppServices.getFlickrApi();
			String photoId = item.getName();
			List inAll = parseSizes(client, photoId);
			// When the fetch returns null, the first choice, which may be null, is returned.
			if (inAll != null) {
				// setSizes receives the list before the photo filter, so videos stay on the entry.
				item.setSizes(inAll);
				inAll = filterByMediaType(inAll, MediaType.photo);
				best = Resolution.getOptimalSize(inAll, pw, ph);
			}
		}
		return best;
	}

	public static List<Resolution> parseSizes(FlickrApi client, String photoId) {
		JSONObject jsizes = client.getPhotoSizes(photoId);
		// A null API response yields null, which findBestSize treats as no new data.
		return jsizes == null ? null : sortAndFilter(ResponseParser.parsePhotoSizes(jsizes));
	}

	public static List<Resolution> sortAndFilter(List<Resolution> opts) {
		// Null or empty lists are returned as they are.
		if (CoreUtils.isEmptyList(opts)) {
			return opts;
		}
		Collections.sort(opts);
		// Keep the sizes with the aspect ratio of the reference size, and all videos.
		Resolution ideal = pickClosest(opts);
		SizeDifferenceFilter filter = new SizeDifferenceFilter(ideal);

		// SizeDifferenceFilter keeps entries with the reference's aspect ratio and every video.
		opts = CoreUtils.filter(opts, filter);

		// Remove neighbouring photo sizes with equal dimensions.
		for (int i = opts.size() - 2; i > -1; i--) {
			// Walking from the end means remove(i) never skips a pair, so a run of equal photos
			// collapses to its last member. For [A 100x75 photo, B 100x75 photo, C 200x150], only
			// A is removed. Lists with fewer than two entries skip the loop.
			Resolution one = opts.get(i);
			Resolution two = opts.get(i + 1);
			if (one.width == two.width && one.height == two.height) {
				// Equal dimensions are not enough on their own; both entries must be photos, so a
				// video with a photo's size stays.
				if (((MediaEntry) one).type == MediaType.photo && ((MediaEntry) two).type == MediaType.photo) {
					opts.remove(i);
				}
			}
		}

		return opts;
	}

	public static List<Resolution> filterByMediaType(List<Resolution> aspects1, MediaType type) {
		MediaTypeFilter filter = new MediaTypeFilter(type);
		return CoreUtils.filter(aspects1, filter);
	}

	private static Resolution pickClosest(List<Resolution> aspects) {
		ContainsOriginalFilter filter = new ContainsOriginalFilter();
		List<Resolution> shortList = CoreUtils.filterLimit(aspects, filter, 1);
		// The reference is the first size whose label contains "original", or else the last entry
		// of the sorted list.
		Resolution aspect = CoreUtils.firstOrNull(shortList);

		return aspect == null ? CoreUtils.lastOrNull(aspects) : aspect;
	}
}
