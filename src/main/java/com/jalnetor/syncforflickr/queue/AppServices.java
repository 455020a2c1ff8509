package com.jalnetor.syncforflickr.queue;

import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.api.FlickrHosts;
import com.jalnetor.syncforflickr.entity.Album;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.MediaEntry;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.entity.service.ServiceContext;
import com.jalnetor.syncforflickr.entity.types.ApiMethod;
import com.jalnetor.syncforflickr.entity.types.ListType;
import com.jalnetor.syncforflickr.entity.types.PhotoMethod;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.factories.AppFactory;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.loaders.params.PageResult;
import com.jalnetor.syncforflickr.loaders.params.QueryParams;
import com.jalnetor.syncforflickr.loaders.params.ResultListener;
import com.jalnetor.syncforflickr.loaders.task.ListLoadTask;
import com.jalnetor.syncforflickr.search.common.PageResultListener;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.BitmapUtils;
import com.jalnetor.yura.tasks.base.Task;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Службы приложения: фабрика вида приложения (по умолчанию "фотопоток"), клиент Flickr,
 * загрузка страниц галереи, миниатюры и последние загруженные элементы.
 */
public class AppServices {
	/** Id элемента "фотографии вне альбомов" в начале списков альбомов и коллекций. */
	public static final String PHOTOS_WITHOUT_SET_FID = "PHOTOS_WITHOUT_SET_FID";
	/** Поля, которые просят у Flickr для фотографий галереи. */
	public static final String PHOTO_EXTRAS = "date_upload,original_format,last_update,media,tags,url_o,url_sq,url_t,url_s,url_m,count_views,count_comments,can_comment,count_faves,isfavorite";

	private static AppFactory factory;
	private static final AppServices instance = new AppServices();

	/** Последние загруженные элементы галерей, по ключу. */
	private final Map<String, Object> loaded = new LinkedHashMap<String, Object>();

	public static AppServices getInstance() {
		return instance;
	}

	public static AppServices getAppState() {
		return instance;
	}

	// region фабрика и клиент

	/** Вид приложения; выбирает Application (PhotostreamAppFactory). */
	public static void setFactory(AppFactory appFactory) {
		factory = appFactory;
	}

	public static AppFactory getGalleryFactory() {
		return factory;
	}

	public static AppFactory getFactory() {
		return factory;
	}

	public static AppFactory getSettings() {
		return factory;
	}

	public static FlickrApi getFlickrApi() {
		return SyncUtils.getFlickrApi();
	}

	public static FlickrApi createApi() {
		return SyncUtils.createApi();
	}

	/** OAuth-сервис Flickr (адрес - настройка FlickrHosts). */
	public static org.scribe.builder.ServiceBuilder oauthServiceBuilder() {
		return FlickrHosts.oauthServiceBuilder();
	}

	/** Пользователь, получивший токен, становится текущим. */
	public static void register(FlickrUser user) {
		SyncUtils.saveAccount(user);
	}

	public Task createLoginTask(ServiceContext service, YActivity activity) {
		return factory.createSyncService(service, activity);
	}

	public SourceType getDefaultGalleryType() {
		return factory.getGalleryType();
	}

	// endregion

	// region разбор и кэш элементов

	public Album parseEntity(JSONObject entry, PhotoMethod method) {
		return factory.createEntry(entry, method);
	}

	public Album parseEntity(JSONObject entry, ListType type) {
		return factory.createPhoto(entry, type);
	}

	public AppServices getCache() {
		return this;
	}

	public AppServices getRepository() {
		return this;
	}

	/** Запоминает загруженные элементы галереи. */
	public void put(Collection<? extends GalleryEntry> items) {
		saveAll(items);
	}

	public synchronized void saveAll(Collection<?> items) {
		if (items == null)
			return;
		for (Object one : items)
			if (one instanceof GalleryEntry)
				loaded.put(((GalleryEntry) one).getKey(), one);
	}

	public synchronized GalleryEntry find(String key) {
		return (GalleryEntry) loaded.get(key);
	}

	// endregion

	// region страницы галерей

	public static List<Photo> getPhotostream(FlickrApi session, String userId, int page) {
		return parsePhotos(session.getPhotostream(userId, PHOTO_EXTRAS, page), PhotoMethod.photostream);
	}

	public static List<Photo> getInteresting(FlickrApi session, int page) {
		return parsePhotos(session.getInteresting(PHOTO_EXTRAS, page), PhotoMethod.photostream);
	}

	public static List<Photo> getFavorites(FlickrApi session, String userId, int page) {
		return parsePhotos(session.getFavorites(userId, PHOTO_EXTRAS, page), PhotoMethod.favorites);
	}

	public static List<Photo> getPhotosNotInSet(FlickrApi session, int page) {
		return parsePhotos(session.getPhotosNotInSet(PHOTO_EXTRAS, page), PhotoMethod.photostream);
	}

	public static List<Photo> getAlbumPhotos(FlickrApi session, String userId, String albumId, String extras, int page) {
		return parsePhotos(session.fetchAlbumPhotos(userId, albumId, extras, page), PhotoMethod.photostream);
	}

	public static List<PhotoSet> getAlbums(FlickrApi session, String userId, int page) {
		List<JSONObject> list = session.getAlbumList(userId, page);
		if (list == null)
			return null;
		List<PhotoSet> sets = new ArrayList<PhotoSet>();
		for (JSONObject one : list)
			sets.add(factory.createPhoto(one, ListType.getAlbums));
		// in the "Album order" of the settings
		factory.createCounter().sort(sets);
		return sets;
	}

	private static List<Photo> parsePhotos(List<JSONObject> list, PhotoMethod method) {
		if (list == null)
			return null;
		List<Photo> photos = new ArrayList<Photo>();
		for (JSONObject one : list)
			photos.add(factory.createEntry(one, method));
		return photos;
	}

	/** Поиск по загруженным элементам: задача получает запрос, ответ приходит слушателю с номером фильтра. */
	public static <T> void runSearch(ListLoadTask<T> task, Collection<T> baseItems, final PageResultListener<T> listener,
			int filterId, String query, Collection<T> filteredItems) {
		if (task == null)
			return;
		task.setup(baseItems, new ResultListener<T>() {
			@Override
			public void onPage(PageResult<T> result) {
				listener.onPageLoaded(result);
			}
		}, filterId);
		task.executeParams(new QueryParams(query));
	}

	// endregion

	// region id и пользователи

	public static boolean isSpecialId(String id) {
		return PHOTOS_WITHOUT_SET_FID.equals(id);
	}

	public static boolean isRootId(String id) {
		return isSpecialId(id);
	}

	public static boolean isCurrentUser(String userId) {
		return userId == null || SyncUtils.isCurrentUser(userId);
	}

	/** Галерея фотографий вошедшего пользователя на Flickr (альбомы, избранное): правка, удаление, загрузка. */
	public static boolean isRemote(String userId) {
		return SyncUtils.isCurrentUser(userId);
	}

	public static String getDefaultTitle() {
		return ResourceHelper.getString(R.string.photos_without_set);
	}

	// endregion

	// region ошибки

	public static String describeError(ApiMethod source) {
		return source.name().replaceAll("([a-z])([A-Z])", "$1 $2").toLowerCase();
	}

	/** Неожиданная ошибка (не ответ Flickr и не сеть): о ней стоит отправить отчёт. */
	public static boolean isReportable(Exception exception) {
		return !(exception instanceof FlickrException) && !(exception instanceof IOException);
	}

	// endregion

	// region миниатюры

	/** Миниатюра из кэша на диске; null, если её там нет. */
	public Bitmap loadCached(GalleryEntry entry, int width, int height) {
		return BitmapUtils.loadSampled(getCacheFile(entry), width, height);
	}

	/** Загружает с Flickr размер, подходящий к width x height, в кэш и читает его. */
	public Bitmap loadFull(GalleryEntry entry, int width, int height) {
		Resolution size = Resolution.getOptimalSize(entry.getItems(), width, height);
		if (!(size instanceof MediaEntry))
			return null;
		File file = getCacheFile(entry);
		BitmapUtils.downloadFile(file, FlickrHosts.url(((MediaEntry) size).url));
		return BitmapUtils.loadSampled(file, width, height);
	}

	/** Картинка по адресу url (через файл кэша), уменьшенная до size. */
	public Bitmap loadBitmap(String url, Resolution size) {
		File dir = new File(ResourceHelper.getContext().getCacheDir(), "thumbnails");
		dir.mkdirs();
		return SyncUtils.downloadBitmap(url, new File(dir, Integer.toHexString(url.hashCode()) + ".jpg"), size);
	}

	private static File getCacheFile(GalleryEntry entry) {
		File dir = new File(ResourceHelper.getContext().getCacheDir(), "thumbnails");
		dir.mkdirs();
		return new File(dir, Integer.toHexString(String.valueOf(entry.getKey()).hashCode()) + ".jpg");
	}

	// endregion
}
