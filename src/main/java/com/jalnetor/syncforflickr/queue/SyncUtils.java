package com.jalnetor.syncforflickr.queue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnetor.commons.ioc.ContextHolder;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.commons.entity.FlickrAccount;
import com.jalnetor.syncforflickr.commons.entity.enums.SyncMode;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.purchase.PurchaseHelper;
import com.jalnetor.syncforflickr.services.KeepUsAliveService;
import com.jalnetor.syncforflickr.sync.SyncReason;
import com.jalnetor.yura.network.NetworkMonitor;
import com.jalnetor.syncforflickr.commons.entity.contracts.ActivityHooks;
import com.jalnetor.syncforflickr.commons.entity.contracts.SettingsFlags;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.entity.types.ListType;
import com.jalnetor.syncforflickr.entity.types.PhotoMethod;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.browse.search.SearchQuery;
import com.jalnetor.syncforflickr.loaders.params.QueryParams;
import com.jalnetor.syncforflickr.messages.ErrorMessage;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.elmelia.Converter;
import com.jalnetor.syncforflickr.factories.AppFactory;
import com.jalnetor.syncforflickr.filesviewer.model.PhotoComment;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.syncforflickr.groups.model.GroupTopic;
import com.jalnetor.syncforflickr.groups.model.TopicThread;
import com.jalnetor.syncforflickr.groups.tasks.GroupSubmitTask;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.components.extras.ActivityIntentBuilder;
import com.jalnetor.syncforflickr.factories.ComponentFactory;
import com.jalnetor.syncforflickr.factories.DefaultComponentFactory;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.preferences.AppPreferences;
import com.jalnetor.syncforflickr.tags.TagUtils;
import com.jalnetor.syncforflickr.trash.TrashManager;
import com.jalnetor.syncforflickr.users.UserCache;
import com.jalnetor.syncforflickr.users.repository.UserRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

/**
 * Точка доступа приложения: клиент Flickr (по одному на поток), хранилища и
 * загрузчики, разбирающие ответы Flickr в сущности.
 */
public class SyncUtils {
	private static final ComponentFactory components = new DefaultComponentFactory();
	private static AppPreferences syncSettings;
	private static TrashManager trashManager;
	private static UserRepository userStore;
	/** Отладочные подмены премиум-функций (действуют при ApiKeys.isEnabled()); по умолчанию нет. */
	public static SettingsFlags premiumStatus;
	public static ActivityHooks premiumFeature;

	private static final ThreadLocal<FlickrApi> apis = new ThreadLocal<FlickrApi>() {
		@Override
		protected FlickrApi initialValue() {
			return createApi();
		}
	};

	// ---------------------------------------------------------------- API

	/** Клиент Flickr текущего потока. */
	public static FlickrApi getFlickrApi() {
		return apis.get();
	}

	public static FlickrApi getApi() {
		return getFlickrApi();
	}

	/** Новый клиент Flickr того вида, что выбран фабрикой приложения. */
	public static FlickrApi createApi() {
		return getSettings().createSettings();
	}

	public static FlickrApi newFlickrApi() {
		return createApi();
	}

	// ---------------------------------------------------------------- хранилища

	public static AppFactory getSettings() {
		return AppServices.getGalleryFactory();
	}

	public static synchronized AppPreferences getSyncSettings() {
		if (syncSettings == null)
			syncSettings = components.createSyncJobs();
		return syncSettings;
	}

	public static synchronized TrashManager getAlbumStore() {
		if (trashManager == null)
			trashManager = components.createSettingsStore();
		return trashManager;
	}

	public static TrashManager getTrashManager() {
		return getAlbumStore();
	}

	public static synchronized UserRepository getUserStore() {
		if (userStore == null)
			userStore = new UserCache();
		return userStore;
	}

	public static SettingsFlags getPremiumStatus() {
		return premiumStatus;
	}

	public static ActivityHooks getPremiumFeature() {
		return premiumFeature;
	}

	// ---------------------------------------------------------------- загрузчики

	/** Все альбомы текущего пользователя (flickr.photosets.getList); null при ошибке. */
	public static List<PhotoSet> loadPhotoSets(FlickrApi api) {
		List<JSONObject> list = api.getAlbumList(null, -1);
		if (list == null)
			return null;
		List<PhotoSet> sets = new ArrayList<PhotoSet>();
		for (JSONObject one : list)
			sets.add(getSettings().createPhoto(one, ListType.getAlbums));
		return sets;
	}

	/** Фотографии альбома (flickr.photosets.getPhotos); page < 1: все страницы; null при ошибке. */
	public static List<Photo> loadAlbumPhotos(FlickrApi api, String photosetId, String extras, int page) {
		return ResponseParser.parseUserPhotos(api.fetchAlbumPhotos(null, photosetId, extras, page));
	}

	/** Теги фотографии (flickr.tags.getListPhoto); null при ошибке. */
	public static List<RawResponse> loadTags(FlickrApi api, String photoId) {
		JSONObject json = api.getPhotoTags(photoId);
		return json == null ? null : TagUtils.parseTags(ResponseParser.optSubObject(json, "photo"));
	}

	/** Сведения о фотографии (flickr.photos.getInfo); null, если её нет или запрос не удался. */
	public static Photo fetchPhoto(String photoId) {
		JSONObject json = getFlickrApi().getPhotoInfo(photoId);
		JSONObject photo = ResponseParser.optSubObject(json, "photo");
		return photo == null ? null : getSettings().createEntry(photo, PhotoMethod.getInfo);
	}

	public static Photo reloadPhoto(Photo photo) {
		return fetchPhoto(photo.id);
	}

	/** Комментарии к фотографии (flickr.photos.comments.getList); null при ошибке. */
	public static List<PhotoComment> loadFolders(FlickrApi api, String photoId) {
		JSONObject json = api.getComments(photoId);
		return json == null ? null : DetailsParser.parseComments(json);
	}

	/** Группы пользователя (flickr.people.getGroups). */
	public static List<Group> loadGroupsForUser(FlickrApi api, String userId) {
		return DetailsParser.parseGroups(api.getUserGroups(userId));
	}

	/** Темы обсуждений группы (flickr.groups.discuss.topics.getList). */
	public static List<GroupTopic> loadGroupsList(FlickrApi api, String groupId, int page) {
		return DetailsParser.parseGroupDiscussions(api.getGroupTopics(groupId, page));
	}

	/** Тема и ответы на неё (flickr.groups.discuss.replies.getList). */
	public static List<GroupReply> loadGroupsByPage(FlickrApi api, String groupId, String topicId, int page) {
		return DetailsParser.parseGroupTopics(api.getTopicReplies(groupId, topicId, page));
	}

	/** Отправляет ответ в тему группы (flickr.groups.discuss.replies.add); итог - GroupJoinedAction. */
	public static void addToGroup(YActivity activity, GroupReply reply, String groupId, String topicId) {
		new GroupSubmitTask(activity).execute(new TopicThread(groupId, topicId, reply));
	}

	/** Галереи пользователя (flickr.galleries.getList). */
	public static List<Gallery2> loadGalleries(FlickrApi api, String userId, int page) {
		return DetailsParser.parseGalleries(api.getGalleries(userId, page));
	}

	/** Галереи, в которых есть фотография (flickr.galleries.getListForPhoto). */
	public static List<Gallery2> loadGalleriesPage(FlickrApi api, String photoId, int page) {
		return DetailsParser.parseGalleries(api.getGalleriesForPhoto(photoId, page));
	}

	/** Новая галерея (flickr.galleries.create, полный ответ) из Profile: id - название, name - описание. */
	public static Gallery2 loadGalleryFor(FlickrApi api, com.jalnetor.syncforflickr.entity.Profile profile) {
		profile.enabled = true; // full_result: вся галерея, чтобы показать её в списке
		return DetailsParser.parseGallery(api.createGallery(profile));
	}

	/** Контакты вошедшего пользователя (flickr.contacts.getList): строки того же вида, что участники группы. */
	public static List<com.jalnetor.syncforflickr.users.model.UserItem> loadMembers(FlickrApi api, int page) {
		List<JSONObject> contacts = api.getContacts(page);
		api.close();
		return contacts == null ? null : DetailsParser.parseGroupMembers(contacts);
	}

	/** Марки камер (flickr.cameras.getBrands); ответ целиком - в json (для кэша). */
	public static List<com.jalnetor.syncforflickr.cameras.model.Brand> loadCamerasWith(FlickrApi api,
			com.elmelia.holder.Holder<JSONObject> json) {
		json.value = api.getCameraBrands();
		return DetailsParser.parseCameraBrands(json.value);
	}

	/** Модели камер марки (flickr.cameras.getBrandModels); ответ целиком - в json (для кэша). */
	public static com.jalnetor.syncforflickr.cameras.model.BrandModels loadCameraWith(FlickrApi api, String brandId,
			com.elmelia.holder.Holder<JSONObject> json) {
		json.value = api.getCameraBrandModels(brandId);
		return json.value == null ? null : new com.jalnetor.syncforflickr.cameras.model.BrandModels(json.value);
	}

	/** Отписка от пользователя: он больше не контакт. */
	public static boolean syncOrRetryById(String userId) {
		return getFlickrApi().unfollowUser(userId);
	}

	/** Подписка на пользователя или смена её настроек (друг, семья). */
	public static boolean syncOrRetryPair(String userId, boolean friend, boolean family) {
		return getFlickrApi().followUser(userId, friend, family);
	}

	/** Отметка "избранное" (flickr.favorites.add/remove); ошибку запоминает api. */
	public static boolean syncOrRetry(FlickrApi api, String photoId, boolean favorite) {
		return api.setFavorite(photoId, favorite);
	}

	// ---------------------------------------------------------------- просмотрщик

	/** Аргументы фрагмента объекта: его id - под ключом "FID". */
	public static ActivityIntentBuilder builderWithFid(String fid) {
		return new ActivityIntentBuilder().putString2("FID", fid);
	}

	/** Картинка по адресу url через файл кэша cacheFile; size - до какого размера уменьшить (null - как есть). */
	public static android.graphics.Bitmap downloadBitmap(String url, java.io.File cacheFile,
			com.jalnetor.yura.commons.entity.Resolution size) {
		if (size == null)
			return com.jalnetor.yura.commons.helpers.BitmapUtils.fetchCached(cacheFile, url);
		com.jalnetor.yura.commons.helpers.BitmapUtils.downloadFile(cacheFile, url);
		return com.jalnetor.yura.commons.helpers.BitmapUtils.loadScaled(cacheFile, size);
	}

	/** Имя файла кэша для картинки элемента галереи. */
	public static String getCacheKey(com.jalnetor.syncforflickr.gallery.model.GalleryEntry entry) {
		return entry.getId();
	}

	/** Пользователь с этим nsid: из хранилища, иначе из flickr.people.getInfo; null, если запрос не удался. */
	public static com.jalnetor.syncforflickr.users.model.UserItem fetchPerson(String nsid) {
		com.jalnetor.syncforflickr.users.model.UserItem user = getUserStore().findByName(nsid);
		if (user != null)
			return user;
		JSONObject json = getFlickrApi().fetchPersonJson(nsid);
		return json == null ? null
				: getUserStore().parseUser(json, com.jalnetor.syncforflickr.entity.types.RequestType.peopleGetInfo);
	}

	/** Значок (аватар, значок группы), уменьшенный до size: из файла кэша, иначе скачанный. */
	public static android.graphics.Bitmap loadDownloadedBitmap(com.jalnetor.syncforflickr.commons.icons.PhotoIcon icon,
			com.jalnetor.yura.commons.entity.Resolution size) {
		if (icon == null)
			return null;
		android.graphics.Bitmap bitmap = icon.loadBitmap(size);
		return bitmap != null ? bitmap : icon.loadBitmapFromUrls(size);
	}

	/** Значок, а если его нет - картинка по адресу defaultUrl. */
	public static android.graphics.Bitmap loadBitmapOrDefault(com.jalnetor.syncforflickr.commons.icons.PhotoIcon icon,
			String defaultUrl, com.jalnetor.yura.commons.entity.Resolution size) {
		android.graphics.Bitmap bitmap = loadDownloadedBitmap(icon, size);
		return bitmap != null ? bitmap : com.jalnetor.yura.commons.helpers.BitmapUtils.download(defaultUrl);
	}

	/** Принадлежит ли фото (по id владельца) этой учётной записи: в свои галереи Flickr берёт только чужие фото. */
	public static boolean hasTitle(String ownerId) {
		return isOwner(ownerId);
	}

	// ---------------------------------------------------------------- экраны

	/** Аргументы объекта в bundle (null - новый): его id - под ключом "FID". */
	public static ActivityIntentBuilder builderFromBundle(android.os.Bundle bundle, String fid) {
		return new ActivityIntentBuilder(bundle).putString2("FID", fid);
	}

	/** Хранилище приложения: каталог кэша и прочее (Context приложения). */
	public static Context getStorage() {
		return com.jalnetor.yura.commons.ResourceHelper.getContext();
	}

	/** Запуск экрана объекта: его id - в extras под ключом "FID". */
	public static ActivityIntentBuilder builderFromActivity(Activity activity, Class<?> cls, String fid) {
		return new ActivityIntentBuilder(activity, cls).putString2("FID", fid);
	}

	/** Поиск фотографий (flickr.photos.search) по тексту, тегу и владельцу запроса; null при ошибке. */
	public static List<Photo> loadPhotos(FlickrApi api, QueryParams qp, int page) {
		SearchQuery query = new SearchQuery();
		query.text = qp.query;
		query.tags = qp.tag;
		query.userId = qp.userId;
		List<JSONObject> list = api.searchPhotos(query, page);
		if (list == null)
			return null;
		List<Photo> photos = new ArrayList<Photo>();
		for (JSONObject one : list)
			photos.add(getSettings().createEntry(one, PhotoMethod.photostream));
		return photos;
	}

	/** Поиск групп (flickr.groups.search) по тексту запроса. */
	public static List<Group> loadGroups(FlickrApi api, QueryParams qp, int page) {
		SearchQuery query = new SearchQuery();
		query.text = qp.query;
		return DetailsParser.parseGroups(api.searchGroups(query, page));
	}

	/** Элементы, ключ которых содержит текст запроса (без учёта регистра). */
	public static <T> List<T> filterByKey(Collection<T> items, String query, Converter<T, String> keyConverter) {
		List<T> result = new ArrayList<T>();
		if (items == null)
			return result;
		String text = CoreUtils.normalize(query);
		for (T one : items)
			if (CoreUtils.containsAnyOf(CoreUtils.normalize(keyConverter.convert(one)), new String[] { text }))
				result.add(one);
		return result;
	}

	/** Список наборов фотографий (альбомы, коллекции): поиск в нём идёт по загруженным названиям. */
	public static boolean isGallery(SourceType sourceType) {
		return sourceType == SourceType.albums || sourceType == SourceType.collections;
	}

	/** Служебные элементы ("фотографии вне альбомов"): с ними не работают действия над альбомами и файлами. */
	public static boolean isExcluded(String id) {
		return AppServices.isSpecialId(id);
	}

	/** Адрес оригинала фотографии (или видео) для скачивания. */
	public static String getDownloadUrl(Photo photo) {
		return photo.getUrl();
	}

	/** Расширение файла фотографии: исходный формат Flickr; видео сохраняется как mp4. */
	public static String getSuffix(Photo photo) {
		return photo.isVideo() ? "mp4" : photo.getFileExtension();
	}

	// ---------------------------------------------------------------- синхронизация папок

	/** Сведения об альбоме Flickr (flickr.photosets.getInfo) с локальными полями привязки; null при ошибке. */
	public static com.jalnetor.syncforflickr.commons.entity.Album fetchAlbumInfo(com.jalnetor.syncforflickr.messages.Message message, String userId, PhotoSet local) {
		JSONObject json = message.getErrorHolder().getAlbumInfo(local.id);
		JSONObject set = ResponseParser.optSubObject(json, "photoset");
		if (set == null)
			return null;
		com.jalnetor.syncforflickr.commons.entity.Album album = new com.jalnetor.syncforflickr.commons.entity.Album(set, ListType.getAlbums);
		album.copyFrom(local);
		return album;
	}

	/** Фотографии альбома, которые синхронизируются с папкой (фото и видео). */
	public static List<Photo> filterPhotos(java.util.Collection<Photo> photos) {
		List<Photo> list = new ArrayList<Photo>();
		if (photos != null)
			for (Photo photo : photos)
				if (photo.isPhoto() || photo.isVideo())
					list.add(photo);
		return list;
	}

	/** Копия на сервере та же, что записана при последней синхронизации файла (секрет и поворот не менялись). */
	public static boolean isSameFile(com.jalnetor.syncforflickr.commons.entity.PhotoEntity entity, Photo photo) {
		return CommonUtils.areEqual(entity.serverSecret, photo.getSecret())
				&& CommonUtils.areEqual(entity.serverOriginalSecret, photo.originalSecret)
				&& entity.serverRotation == photo.rotation;
	}

	/** MD5 содержимого файла (hex); null, если файл не прочитан. */
	public static String checksum(java.io.File file) {
		return com.jalnetor.yura.commons.helpers.Digests.md5OfFile(file);
	}

	/** Файлы изображений папки (без вложенных папок); пустой массив, если папки нет. */
	public static java.io.File[] listImageFiles(java.io.File dir) {
		java.io.File[] files = dir.listFiles(new com.jalnetor.syncforflickr.files.MediaFileFilter());
		return files == null ? new java.io.File[0] : files;
	}

	/** Каталог временных файлов синхронизации (скачанное до переноса в папку). */
	public static java.io.File getTempDirectory() {
		java.io.File dir = new java.io.File(ContextHolder.get(Context.class).getCacheDir(), "sync");
		dir.mkdirs();
		return dir;
	}

	/** Имя файла для фотографии Flickr: её название с расширением формата оригинала (или id, если названия нет). */
	public static String buildFileName(com.jalnetor.syncforflickr.gallery.model.GalleryItem item) {
		Photo photo = (Photo) item;
		String name = photo.title == null || photo.title.length() == 0 ? photo.id : photo.title.replaceAll("[\\\\/:*?\"<>|]", "_");
		String ext = photo.getFileExtension();
		if (ext != null && !name.toLowerCase().endsWith("." + ext.toLowerCase()))
			name = name + "." + ext;
		return name;
	}

	/** Имя для копии файла при конфликте: "имя (conflict N).расш", которого ещё нет в папке. */
	public static String buildConflictName(java.io.File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		String base = dot > 0 ? name.substring(0, dot) : name;
		String ext = dot > 0 ? name.substring(dot) : "";
		for (int i = 1;; i++) {
			String candidate = base + " (conflict " + i + ")" + ext;
			if (!new java.io.File(file.getParentFile(), candidate).exists())
				return candidate;
		}
	}

	/** Второе имя файла фотографии, когда основное занято: "имя_id.расш". */
	public static java.io.File buildRenamedFile(java.io.File file, String photoId) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		String renamed = dot > 0 ? name.substring(0, dot) + "_" + photoId + name.substring(dot) : name + "_" + photoId;
		return new java.io.File(file.getParentFile(), renamed);
	}

	/** Переносит файл (переименованием или копированием); ошибку записывает в сообщение. */
	public static boolean moveFileSafely(java.io.File from, java.io.File to, com.jalnetor.syncforflickr.messages.Message message) {
		try {
			java.io.File parent = to.getParentFile();
			if (parent != null)
				parent.mkdirs();
			if (to.exists() && !to.delete())
				throw new java.io.IOException("Can't delete " + to.getPath());
			if (!from.renameTo(to)) {
				com.jalnetor.commons.utils.IoUtils.copyFile(from, to);
				if (!from.delete())
					AppLog.log("Can't delete moved file: %s", from.getPath());
			}
			return true;
		} catch (Exception e) {
			if (message != null)
				message.reportException(e, com.jalnetor.syncforflickr.entity.types.ApiMethod.moveFile, from);
			return false;
		}
	}

	/** Название настройки видимости (privacy_labels по коду). */
	public static String getLabelFor(com.jalnetor.syncforflickr.entity.types.Privacy privacy) {
		if (privacy == null)
			return null;
		return com.jalnetor.yura.commons.ResourceHelper.getStringArray(com.jalnetor.syncforflickr.R.array.privacy_labels)[privacy.getCode()];
	}

	/** Названия настроек видимости по порядку кодов (для списка выбора). */
	public static String[] getLabels() {
		return com.jalnetor.yura.commons.ResourceHelper.getStringArray(com.jalnetor.syncforflickr.R.array.privacy_labels);
	}

	// ---------------------------------------------------------------- папки и альбомы

	/** Порядковый номер для новой папки: после всех имеющихся. */
	public static int nextSortOrder(List<com.jalnetor.syncforflickr.entity.album.PhotoSet> items) {
		int max = -1;
		for (com.jalnetor.syncforflickr.entity.album.PhotoSet item : items)
			max = Math.max(max, item.position);
		return max + 1;
	}

	/** Папка, уже связанная с альбомом Flickr albumId; null - такой нет. */
	public static com.jalnetor.syncforflickr.entity.album.PhotoSet findSetFor(List<com.jalnetor.syncforflickr.entity.album.PhotoSet> items, String albumId) {
		for (com.jalnetor.syncforflickr.entity.album.PhotoSet item : items)
			if (CoreUtils.areEqual(item.id, albumId))
				return item;
		return null;
	}

	/** Запомнить название нового альбома (создаётся на Flickr при первой синхронизации). */
	public static void addTag(String name) {
		com.jalnetor.syncforflickr.database.settings.Settings settings = com.jalnetor.syncforflickr.database.SyncDatabases.getSettings();
		List<String> names = settings.storedNames();
		if (names.contains(name))
			return;
		names.add(name);
		settings.saveStoredNames(names);
	}

	/** Забыть название нового альбома. */
	public static void removeTag(String name) {
		com.jalnetor.syncforflickr.database.settings.Settings settings = com.jalnetor.syncforflickr.database.SyncDatabases.getSettings();
		List<String> names = settings.storedNames();
		if (names.remove(name))
			settings.saveStoredNames(names);
	}

	// ---------------------------------------------------------------- ошибки

	/** Ошибка последнего вызова; ошибка с данным кодом ожидаема: она стирается, и результат null. */
	public static FlickrException getLastError(FlickrApi api, String code) {
		FlickrException error = api.getError();
		if (FlickrException.isCodeEquals(error, code)) {
			api.clearError();
			return null;
		}
		return error;
	}

	public static FlickrException retrySync(FlickrApi api, String code) {
		return getLastError(api, code);
	}

	/** Был ли последний вызов отклонён с данным кодом (ошибка стирается). */
	public static boolean confirmRetry(FlickrApi api, String code) {
		boolean matches = FlickrException.isCodeEquals(api.getError(), code);
		if (matches)
			api.clearError();
		return matches;
	}

	// ---------------------------------------------------------------- учётная запись

	/** Делает учётную запись текущей (null - выход): ею подписываются запросы к Flickr. */
	public static void saveAccount(FlickrUser account) {
		AppState.setAccount(account);
		com.jalnetor.syncforflickr.entity.service.FlickrApi.setAccessToken(account);
	}

	/** Учётная запись прочитана из базы: она и есть текущая (в базе одна запись). */
	public static void onAccountLoaded(FlickrAccount account) {
		saveAccount(account);
	}

	/** Свой профиль: подписываться не на кого (кнопка подписки скрыта). */
	public static boolean isFollowing(String userId) {
		return isCurrentUser(userId);
	}

	/** Пол из people.getInfo ("M", "F"; иное - как есть). */
	public static String genderLabel(String gender) {
		if ("M".equalsIgnoreCase(gender))
			return com.jalnetor.yura.commons.ResourceHelper.getString(com.jalnetor.syncforflickr.R.string.gender_male);
		if ("F".equalsIgnoreCase(gender))
			return com.jalnetor.yura.commons.ResourceHelper.getString(com.jalnetor.syncforflickr.R.string.gender_female);
		return gender;
	}

	public static boolean isCurrentUser(String userId) {
		return userId != null && CommonUtils.areEqual(userId, AppState.currentAccountId());
	}

	/** Владелец - вошедший пользователь (по nsid или по имени). */
	public static boolean isOwner(String owner) {
		FlickrUser account = AppState.account;
		return account != null && owner != null
				&& (CommonUtils.areEqual(owner, account.nsid) || CommonUtils.areEqual(owner, account.username));
	}

	// ---------------------------------------------------------------- работа в фоне

	/** Служба, которая держит процесс (и синхронизацию в нём) живым. */
	public static void startKeepAlive(Context context) {
		context.startService(new Intent(context, KeepUsAliveService.class));
	}

	/**
	 * Можно ли синхронизировать сейчас: есть сеть, и режим синхронизации её допускает
	 * (только Wi-Fi - не платное соединение; только по запросу - ручное обновление).
	 */
	public static boolean canSyncNow(SyncReason reason) {
		NetworkMonitor network = ContextHolder.get(NetworkMonitor.class);
		if (!network.isConnected())
			return false;
		SyncMode mode = getSyncSettings().getSyncConnection();
		if (mode == SyncMode.syncOnlyWhenIAskTo)
			return reason == SyncReason.manualRefresh;
		if (mode == SyncMode.syncOnWiFiOnly)
			return !network.isLimited();
		return true;
	}

	/** Платная функция: доступна при лицензии или в пробный период, иначе предлагает покупку. */
	public static boolean ensureFeatureAvailable(Activity activity) {
		if (PurchaseHelper.checkLicense())
			return true;
		PurchaseHelper.createPurchaseView(activity);
		return false;
	}

	/** Ошибка синхронизации - в журнал приложения и записью в журнал состояния (нажатие на запись показывает ошибку). */
	public static void reportError(Exception error) {
		AppLog.it(error);
		ErrorMessage entry = new ErrorMessage(error.getMessage(), -1);
		if (error instanceof FlickrException && ((FlickrException) error).errorType != null)
			entry.status = ((FlickrException) error).errorType;
		entry.error = error;
		entry.run();
	}

	/** Файл с этим именем в каталоге кэша приложения. */
	public static java.io.File cacheFile(String fileName) {
		return new java.io.File(getStorage().getCacheDir(), fileName);
	}

	/** Значок этого размера, а если его нет - значок картинки приложения. */
	public static android.graphics.Bitmap loadBitmapOrFallback(com.jalnetor.syncforflickr.commons.icons.PhotoIcon icon,
			String cacheKey, com.jalnetor.yura.commons.entity.Resolution size) {
		android.graphics.Bitmap bitmap = loadDownloadedBitmap(icon, size);
		return bitmap != null ? bitmap : com.jalnetor.yura.commons.image.Bitmaps.pictureIcon;
	}

	/** Удаляет файлы папки, имя которых начинается с prefix, кроме файла keep. */
	public static void deleteMatching(java.io.File dir, String prefix, java.io.File keep) {
		java.io.File[] files = dir.listFiles();
		if (files == null)
			return;
		for (java.io.File file : files)
			if (file.getName().startsWith(prefix) && !file.equals(keep))
				file.delete();
	}
}
