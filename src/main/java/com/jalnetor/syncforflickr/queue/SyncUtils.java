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
import com.jalnetor.syncforflickr.factories.AppFactory;
import com.jalnetor.syncforflickr.filesviewer.model.PhotoComment;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.syncforflickr.groups.model.GroupTopic;
import com.jalnetor.syncforflickr.factories.ComponentFactory;
import com.jalnetor.syncforflickr.factories.DefaultComponentFactory;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.preferences.AppPreferences;
import com.jalnetor.syncforflickr.tags.TagUtils;
import com.jalnetor.syncforflickr.trash.TrashManager;
import com.jalnetor.syncforflickr.users.UserCache;
import com.jalnetor.syncforflickr.users.repository.UserRepository;

import java.util.ArrayList;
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

	/** Галереи пользователя (flickr.galleries.getList). */
	public static List<Gallery2> loadGalleries(FlickrApi api, String userId, int page) {
		return DetailsParser.parseGalleries(api.getGalleries(userId, page));
	}

	/** Галереи, в которых есть фотография (flickr.galleries.getListForPhoto). */
	public static List<Gallery2> loadGalleriesPage(FlickrApi api, String photoId, int page) {
		return DetailsParser.parseGalleries(api.getGalleriesForPhoto(photoId, page));
	}

	/** Отметка "избранное" (flickr.favorites.add/remove); ошибку запоминает api. */
	public static boolean syncOrRetry(FlickrApi api, String photoId, boolean favorite) {
		return api.setFavorite(photoId, favorite);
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

	/** Ошибка синхронизации - в журнал приложения. */
	public static void reportError(Exception error) {
		AppLog.it(error);
	}
}
