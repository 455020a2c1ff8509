/*
 * One page of the files viewer, showing either a photo bitmap or a video through a
 * VideoPlayerPresenter. Its state is a PhotoLoadTask looked up in the static
 * PhotoPagerAdapter.fragments map by the FID argument, so the page must come from newInstance and
 * the map must hold the entry, or onActivityCreated throws. Everything else arrives over the event
 * bus: selection changes mark the page active or inactive and cancel distant loads, bitmaps are
 * matched by photo id, loading flags drive the spinner and moves slide the photo.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.MediaEntry;
import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.syncforflickr.filesviewer.adapters.PhotoPagerAdapter;
import com.jalnetor.syncforflickr.filesviewer.models.PhotoBitmapItem;
import com.jalnetor.syncforflickr.filesviewer.models.SelectedPositionEvent;
import com.jalnetor.syncforflickr.filesviewer.models.items.BooleanItem;
import com.jalnetor.syncforflickr.filesviewer.models.moves.MoveDirection;
import com.jalnetor.syncforflickr.filesviewer.models.moves.MoveItemEvent;
import com.jalnetor.syncforflickr.filesviewer.model.Checkable2;
import com.jalnetor.syncforflickr.filesviewer.model2.PhotoLoadTask;
import com.jalnetor.syncforflickr.filesviewer.model2.SizeOption;
import com.jalnetor.syncforflickr.filesviewer.videoplayer.ImageSizeResolver;
import com.jalnetor.syncforflickr.filesviewer.videoplayer.VideoPlayerPresenter;
import com.jalnetor.syncforflickr.filesviewer.viewholders.MediaViewHolder;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.queue.PhotoSizes;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.image.Bitmaps;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.fragments.YFragment;

public class FilesViewerFragment extends YFragment {
	public static FilesViewerFragment newInstance(String fid) {
		Bundle bundle = new Bundle();
		bundle.putString("FID", fid);
		FilesViewerFragment fragment = new FilesViewerFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Shared with the pager's map; FragmentVisibility reads its active flag, and once onDestroy
	 * sets it to null every event is ignored.
	 */
	PhotoLoadTask task;
	/**
	 * Created only in checkShown, which is reached only for video entries, so it stays null for
	 * photos.
	 */
	private VideoPlayerPresenter bitmapLoader;
	private MediaViewHolder viewHolder;
	private final Checkable2 visibility = new FragmentVisibility(this);

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		// With no map the page stays inert: no view holder is built and no events are registered.
		if (PhotoPagerAdapter.fragments == null)
			return;
		Bundle arguments = getArguments();
		if (arguments != null)
			task = PhotoPagerAdapter.fragments.get(arguments.getString("FID"));
		if (task == null)
			throw new IllegalStateException();
		viewHolder = new MediaViewHolder(this);
		registerEvents();
		// the viewer posts its first selection (and may post the page's picture) before its pages exist
		if (task.active)
			onPositionSelected(new SelectedPositionEvent(task.position));
	}

	@Override
	protected void onShown() {
	}

	/**
	 * The first call builds the presenter and opens the chosen video size; later calls only
	 * refresh it.
	 */
	protected void checkShown() {
		if (bitmapLoader != null)
			bitmapLoader.refresh();
		else {
			bitmapLoader = new VideoPlayerPresenter(this, viewHolder.videoView, visibility);
			GalleryEntry entry = task.photo;
			Resolution size = ImageSizeResolver.findBestSize(entry, SizeOption.getNullIfOptimalSizeNotAvailable,
					MediaType.video);
			// A null size falls back to the first item filtered to video; if there is none, no
			// video is opened.
			if (size == null)
				size = CoreUtils.firstOrNull(PhotoSizes.filterByMediaType(entry.getItems(), MediaType.video));
			if (size != null) {
				MediaEntry mEntry = CoreUtils.cast(size);
				viewHolder.showVideo();
				bitmapLoader.openMedia(entry.getItems(), mEntry);
			}
		}
	}

	protected void showBitmap(Bitmap bitmap) {
		// A null bitmap is ignored; for video the bitmap only triggers checkShown and is not
		// displayed.
		if (bitmap != null)
			if (isVideo())
				checkShown();
			else {
				viewHolder.showPhoto();
				viewHolder.photoView.setImageBitmap(bitmap);
			}
	}

	protected void setActive(boolean active) {
		task.active = active;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleanup runs only if onActivityCreated got as far as building the view holder.
		if (viewHolder != null) {
			Bitmaps.clearImage(viewHolder.photoView);
			viewHolder = null;
			if (bitmapLoader != null)
				bitmapLoader.release();
			task = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (bitmapLoader != null)
			bitmapLoader.setVisible(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bitmapLoader != null)
			bitmapLoader.refresh();
	}

	public void cancelLoad() {
		task.cancel();
	}

	@Override
	protected boolean acceptsEvent(BusEvent busEvent) {
		return super.acceptsEvent(busEvent) || TypeUtils.isInstanceOf(busEvent, BooleanItem.class,
				SelectedPositionEvent.class, PhotoBitmapItem.class, MoveItemEvent.class);
	}

	@Override
	public void onAppEvent(BusEvent busEvent) {
		super.onAppEvent(busEvent);
		if (task != null)
			if (busEvent instanceof BooleanItem)
				setSpinner(((BooleanItem) busEvent).flag);
			else if (busEvent instanceof SelectedPositionEvent)
				onPositionSelected((SelectedPositionEvent) busEvent);
			else if (!(busEvent instanceof PhotoBitmapItem)) {
				if (busEvent instanceof MoveItemEvent) {
					// Only the active page reacts to moves.
					if (task.active)
						onMove(CoreUtils.<MoveItemEvent> cast(busEvent));
				}
			} else {
				PhotoBitmapItem item = CoreUtils.cast(busEvent);
				// Bitmaps for other pages are dropped by comparing the item path with this photo's
				// id.
				if (CoreUtils.areEqual(item.path, task.photo.getId()))
					showBitmap(item.getBitmap());
			}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.file_item;
	}

	private void onPositionSelected(SelectedPositionEvent busEvent) {
		int position = busEvent.position;
		// Example: with this page at 5, selection 7 makes it inactive and 5 < 6 cancels its load,
		// while selection 6 keeps it loading as a neighbour.
		boolean active = position == task.position;
		setActive(active);
		if (active) {
			if (isVideo())
				checkShown();
		} else {
			if (isVideo() && bitmapLoader != null)
				bitmapLoader.setVisible(true);
			// Pages further than one step from the selected one stop loading
			if (task.position < position - 1 || task.position > position + 1)
				cancelLoad();
		}
	}

	private void setSpinner(boolean loading) {
		// Loading flags are shown only on the active page.
		if (task.active)
			viewHolder.setLoading(loading);
	}

	private void onMove(MoveItemEvent busEvent) {
		// Videos ignore moves; any direction other than up or down goes to Casts.unsupported.
		if (!isVideo()) {
			if (busEvent.direction == MoveDirection.moveDown)
				viewHolder.photoView.slideIn();
			else if (busEvent.direction == MoveDirection.moveUp)
				viewHolder.photoView.slide(busEvent.animated);
			else
				Casts.unsupported(busEvent);
		}
	}

	private boolean isVideo() {
		return task.photo.getType() == MediaType.video;
	}
}
