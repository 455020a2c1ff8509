package com.jalnetor.syncforflickr.photostream.fragments;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.extractors.SessionState;
import com.jalnetor.syncforflickr.gallery.adapter.SelectableGallery;
import com.jalnetor.syncforflickr.gallery.adapter.SourceGallery;
import com.jalnetor.syncforflickr.gallery.model.GalleryAdapter;
import com.jalnetor.syncforflickr.gallery.ui.BaseGalleryFragment;
import com.jalnetor.syncforflickr.photostream.listeners.PhotosChosenListener;
import com.jalnetor.syncforflickr.photostream.ui.PhotostreamEditableGallery;
import com.jalnetor.syncforflickr.photostream.ui.PhotostreamGallery;
import com.jalnetor.syncforflickr.photostream.upload.PhotoUploader;
import com.jalnetor.yura.callbacks.NotificationCallback;
import com.jalnetor.yura.commons.helpers.MenuUtils;
import com.jalnetor.yura.components.extras.ExtrasReader;

import java.util.List;

/**
 * Фотографии Flickr в галерее: альбомы, коллекции и фотопоток пользователя (keyId - его nsid),
 * а у наследников - группа, галерея, тег. Экран, открывший фрагмент для выбора
 * (PhotosChosenListener), получает выбранные фотографии; уже выбранные ("FIDS") не показываются.
 */
public class PhotostreamFragment extends BaseGalleryFragment {

	/** Фотографии вошедшего пользователя (страница "Мои фото"). */
	public boolean myPhotosOnly;
	/** Меню загрузки фотографий; нет при выборе фотографий. */
	public boolean showHeader = true;
	/** Ключ источника: nsid владельца, id группы, галереи или тег. */
	protected String keyId;
	/** Id показанной галереи Flickr (GalleryDetailFragment). */
	protected String galleryId;
	/** Фрагмент пересоздан системой без параметров. */
	protected boolean restored;
	protected SelectableGallery gallery;

	private final PhotoUploader uploader = new PhotoUploader();
	private final NotificationCallback uploadListener = new UploadFinishedListener(this);

	public PhotostreamFragment() {
		super();
		keyId = ownerId;
	}

	public PhotostreamFragment(SourceType sourceType, String keyId) {
		super(sourceType, keyId);
		this.keyId = keyId;
	}

	@Override
	protected SelectableGallery createLoader(GalleryAdapter adapter, SourceType type) {
		if (myPhotosOnly)
			keyId = ownerId = SessionState.currentAccountId();
		List<String> excluded = new ExtrasReader(this).getStringList("FIDS");
		if (excluded != null)
			adapter.selectedIds = excluded;
		adapter.searchOptions = type;
		gallery = createGallery(adapter, type);
		return gallery;
	}

	/** Галерея фрагмента; наследники дают свою. */
	protected SelectableGallery createGallery(GalleryAdapter adapter, SourceType sourceType) {
		if (getActivity() instanceof PhotosChosenListener) {
			adapter.menuFlags = 0;
			return new PhotostreamEditableGallery(adapter, sourceType, keyId,
					new ChosenPhotosCallback((PhotosChosenListener) getActivity()));
		}
		return new PhotostreamGallery(adapter, sourceType, keyId);
	}

	public SourceGallery getGallery() {
		return (SourceGallery) gallery;
	}

	public void refresh2() {
		gallery.refresh2();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		if (showHeader && gallery instanceof SourceGallery && ((SourceGallery) gallery).remote) {
			MenuUtils.addMenuItem(menu, R.id.uploadPhotosMenu, R.string.upload_photos, -1, 0);
			MenuUtils.addMenuItem(menu, R.id.takePhotoMenu, R.string.take_photo, -1, 0);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.uploadPhotosMenu) {
			uploader.pickImages((MyActivity) getActivity(), ((SourceGallery) gallery).history.peek(), uploadListener);
			return true;
		}
		if (id == R.id.takePhotoMenu) {
			uploader.takePhoto((MyActivity) getActivity(), ((SourceGallery) gallery).history.peek(), uploadListener);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
