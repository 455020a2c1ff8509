/*
 * Thumbnail cell for albums and collections that adds a metrics block beside the image. The
 * constructor inflates the block right after the image view and finds its title, count views and
 * groups inside it. bind fills them in one of two ways: a PhotoSet shows photo and video counts,
 * and a PhotoCollection shows one combined count of its albums and sub-collections. Count labels
 * come from one ResourceLabels object shared by every holder.
 */
package com.jalnetor.syncforflickr.gallery.viewcontrols;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.album.PhotoCollection;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.adapters.xthumbgallery.viewcontrols.ThumbHolder;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.components.text.ResourceLabels;

public class FilesetThumbsViewHolder extends ThumbHolder {

	public FilesetThumbsViewHolder(View aView) {
		super(aView);

		View inflateMetrics = inflateMetrics(aView);

		titleView = (TextView) findChildView(inflateMetrics, R.id.title);

		photosCountView = (TextView) findChildView(inflateMetrics, R.id.photos_count);
		videosCountView = (TextView) findChildView(inflateMetrics, R.id.videos_count);
		photosTypeView = (TextView) findChildView(inflateMetrics, R.id.photos_type);

		videosGroup = findChildView(inflateMetrics, R.id.videos_group);
		photosGroup = findChildView(inflateMetrics, R.id.photos_group);

		// The first holder creates this and the rest reuse it. It must exist before bind, since
		// both bind paths call setText on it.
		if (countLabels == null)
			countLabels = new ResourceLabels(R.string.gallery_item_count_albums, R.string.gallery_item_count_collections, R.string.gallery_item_count_photos);
	}

	@Override
	public void bind(ItemsProvider aItem, boolean aSelected, Bitmap aBitmap, Drawable aDrawable, int aIndex) {
		super.bind(aItem, aSelected, aBitmap, aDrawable, aIndex);
		// Items of any other type keep only what the superclass bound, so these text views still
		// show their previous content.
		if (aItem instanceof PhotoSet)
			bindPhoto((PhotoSet) aItem);
		else if (aItem instanceof PhotoCollection)
			bindFileset((PhotoCollection) aItem);
	}

	private void bindFileset(PhotoCollection aCollection) {
		CoreUtils.setTextIfChanged(titleView, aCollection.title);

		int _setsCount = CoreUtils.sizeOf(aCollection.photoSets);
		int _subsCount = CoreUtils.sizeOf(aCollection.subCollections);
		int _count = _setsCount + _subsCount;

		// Collections never show a video group. The photo group carries the item count and is
		// hidden at 0; for example, 3 albums and 2 sub-collections show 5.
		ViewHelper.setVisibleOrGone(videosGroup, false);
		if (ViewHelper.setVisibleOrGone(photosGroup, _count > 0)) {
			CoreUtils.setTextSafe(photosCountView, _count);
			// When photoSets is set, the label reads albums even if sub-collections also exist.
			if (aCollection.photoSets != null)
				countLabels.setText(photosTypeView, R.string.gallery_item_count_albums);
			else if (aCollection.subCollections != null)
				countLabels.setText(photosTypeView, R.string.gallery_item_count_collections);
			else
				Casts.cast(aCollection);
		}
	}

	private void bindPhoto(PhotoSet aPhotoSet) {
		CoreUtils.setTextSafe(titleView, aPhotoSet.title);

		CoreUtils.setTextSafe(photosCountView, aPhotoSet.photoCount);
		countLabels.setText(photosTypeView, R.string.gallery_item_count_photos);
		// The video group appears only for albums holding at least one video, and the photo group
		// only when photoCount is above 0.
		if (ViewHelper.setVisibleOrGone(videosGroup, aPhotoSet.videoCount > 0))
			CoreUtils.setTextSafe(videosCountView, aPhotoSet.videoCount);
		if (ViewHelper.setVisibleOrGone(photosGroup, aPhotoSet.photoCount > 0))
			CoreUtils.setTextSafe(photosCountView, aPhotoSet.photoCount);
	}

	private View inflateMetrics(View aView) {
		ViewGroup _view = CoreUtils.cast(aView);

		LayoutInflater _inflater = CoreUtils.getLayoutInflater(getContext());
		View _metrics = _inflater.inflate(R.layout.fileset_thumb_metrics, _view, false);
		// Passing false to inflate keeps the view unattached until this call, which places it
		// directly after the image in child order.
		_view.addView(_metrics, ViewHelper.indexOfChild(_view, image) + 1);
		return _metrics;
	}

	private static ResourceLabels countLabels;
	private final TextView titleView;
	private final TextView photosCountView;
	private final TextView photosTypeView;
	private final TextView videosCountView;
	private final View videosGroup;
	private final View photosGroup;

}
