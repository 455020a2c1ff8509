/*
 * Builds one gallery row as a vertical layout. Its first child is a horizontal strip of thumbnail
 * views and its second is an extra container. Thumbnail holders are created lazily as indexes are
 * bound and are kept in a list for reuse. setup must run before any binding or clearing, because
 * it creates that list and supplies the click listeners and the holder class.
 */
package com.jalnetor.yura.adapters.xthumbgallery.viewcontrols;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.R;
import com.jalnetor.yura.adapters.list2.GalleryDimens;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowBitmaps;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ReflectionUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.image.Bitmaps;

import java.util.List;

public class ThumbsRowViewGroup extends LinearLayout {

	public int									thumbRowId;
	private final LinearLayout					container;
	private View.OnClickListener				clickListener;
	private View.OnLongClickListener			longClickListener;
	private List<ThumbHolder>					thumbs;
	private final LayoutInflater				inflater;
	private final LinearLayout					thumbRow;
	private Class<? extends ThumbHolder>		thumbClass;


	public ThumbsRowViewGroup(MyActivity activity) {
		super(activity);
		setOrientation(VERTICAL);

		// Then layout with thumbs.
		thumbRow = new LinearLayout(activity);
		thumbRow.setOrientation(HORIZONTAL);
		addView(thumbRow);
		{
			container = new LinearLayout(activity);
			LayoutParams layoutParams = new LayoutParams(-1, -2);
			container.setLayoutParams(layoutParams);
			addView(container);
		}

		inflater = CoreUtils.getLayoutInflater((Context) activity);
	}

	public void setup(View.OnClickListener clickListener, View.OnLongClickListener longClickListener, int capacity, Class<? extends ThumbHolder> thumbClass) {
		this.clickListener = clickListener;
		this.longClickListener = longClickListener;
		this.thumbs = CoreUtils.newListWithCapacity(capacity);
		this.thumbClass = thumbClass;
	}

	/**
	 * Clearing the guid tags makes the next bind of each thumb set its image again, because
	 * ThumbHolder.bind skips images whose guid still matches.
	 */
	public void clearTags() {
		for (ThumbHolder thumb : thumbs) {
			thumb.image.setTag(null);
		}
	}

	public void clearImages() {
		for (ThumbHolder thumb : thumbs) {
			Bitmaps.clearImage(thumb.image);
		}
		DiagnosticTags.logDev("XLoader", "Clear images: [%d] %s", CoreUtils.anyNotEmpty(thumbs), this);
	}

	/**
	 * With isInvalidate, the row height and every thumb width are reapplied from mainRow and
	 * surplus holders are hidden. Otherwise only the images and selection are rebound.
	 */
	public void update(RowLayout mainRow, RowBitmaps row, Drawable selectedDrawable, int holdersGuid, Boolean isInvalidate, boolean visible) {
		if (isInvalidate)
			setRowHeight(mainRow);

		// Bitmaps must match thumbs one to one. On a count mismatch nothing is bound and the
		// container visibility is left unchanged.
		if (row != null && CoreUtils.lengthOf(mainRow.thumbs) != CoreUtils.lengthOf(row.bitmaps))
			return;

		for (int i = 0; i < mainRow.thumbs.length; i++) {
			Bitmap b = row == null ? null : row.bitmaps[i];
			ThumbHolder thumb = bindThumb(i, mainRow, b, selectedDrawable, holdersGuid);
			if (isInvalidate) {
				View view = thumb.getTarget();
				ViewHelper.setVisibleOrGone(view, true);
				view.getLayoutParams().width = mainRow.widths[i];
			}
		}

		if (isInvalidate) {
			// Holders beyond the row's thumb count stay in the list for later rows. For example,
			// with 3 thumbs and 5 holders, indexes 3 and 4 are hidden and their images cleared.
			for (int i = mainRow.thumbs.length; i < thumbs.size(); i++) {
				ViewHelper.setVisibleOrGone(thumbs.get(i).getTarget(), false);
				Bitmaps.clearImage(thumbs.get(i).image);
			}
		}

		ViewHelper.setVisibleOrGone(container, visible);
	}

	/**
	 * photoIndexes maps each supplied bitmap to its thumb position, so only those positions are
	 * bound.
	 */
	public void bindBitmaps(ThumbRow row, Drawable selectedDrawable, int k) {
		for (int i = 0; i < row.bitmaps.size(); i++) {
			Bitmap b = row.bitmaps.get(i);
			int index = row.photoIndexes.get(i);
			bindThumb(index, row.row, b, selectedDrawable, k);
		}
	}

	protected int layoutResId() {
		return R.layout.xadapter_thumb_layout;
	}

	protected ThumbHolder createHolder(View view) {
		// A custom holder class needs a constructor that takes a single View, because it is built
		// by reflection.
		return thumbClass == null ? new ThumbHolder(view) : ReflectionUtils.newInstance(thumbClass, View.class, view);
	}

	public ThumbHolder getThumb(int i) {
		return thumbs.get(i);
	}

	private ThumbHolder createThumbView(int i) {
		View view = inflater.inflate(layoutResId(), null);
		ThumbHolder thumb = createHolder(view);
		thumb.position = i;
		// The label is the row's type name plus its thumbRowId at creation time.
		thumb.label = toString();
		thumb.setClickListeners(clickListener, longClickListener);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
		int space = GalleryDimens.space;
		// Only the first thumb gets a leading gap, and every thumb gets a trailing one. With space
		// 4, thumb 0 has margins 4,0,4,0 and the others have 0,0,4,0.
		layoutParams.setMargins(i == 0 ? space : 0, 0, space, 0);
		view.setLayoutParams(layoutParams);
		thumbRow.addView(view);
		return thumb;
	}

	private ThumbHolder bindThumb(int i, RowLayout row, Bitmap b, Drawable selectedDrawable, int guid) {
		ensureThumbs(i);
		ThumbHolder thumb = getThumb(i);
		thumb.bind(row.thumbs[i], row.checked[i], b, selectedDrawable, guid);
		return thumb;
	}

	/**
	 * Grows the holder list until index i exists. With i at 4 and 2 holders, k is 2 and holders 2,
	 * 3 and 4 are created; when i is below the size, nothing happens.
	 */
	private void ensureThumbs(int i) {
		int k = i - thumbs.size();
		if (k >= 0) {
			do {
				ThumbHolder thumb = createThumbView(thumbs.size());
				thumbs.add(thumb);
			} while (--k >= 0);
		}
	}

	private void setRowHeight(RowLayout row) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, row.rowHeight);
		thumbRow.setLayoutParams(layoutParams);
	}

	@Override
	public String toString() {
		return TypeUtils.getTypeName(this) + thumbRowId;
	}
}
