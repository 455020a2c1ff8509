package com.jalnetor.syncforflickr.filter;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.api.FlickrHosts;
import com.jalnetor.syncforflickr.browse.search.SearchQuery;
import com.jalnetor.syncforflickr.callbacks.CallbackRegistrar;
import com.jalnetor.syncforflickr.entity.FlickrBase;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.Profile;
import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.entity.service.FlickrRequest;
import com.jalnetor.syncforflickr.entity.service.PrivacySettings;
import com.jalnetor.syncforflickr.entity.service.ServiceContext;
import com.jalnetor.syncforflickr.entity.types.ApiMethod;
import com.jalnetor.syncforflickr.entity.types.GroupRole;
import com.jalnetor.syncforflickr.entity.types.JoinStatus;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.entity.types.SafetyLevel;
import com.jalnetor.syncforflickr.extractors.SessionState;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.elmelia.holder.Holder;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Клиент Flickr уровня приложения: операции Flickr API поверх слоя запросов
 * (entity.service.FlickrApi = FlickrRequest). Ошибка вызова не бросается, а
 * запоминается (lastException/getError) до следующей ошибки или clearError.
 */
public class FlickrApi {
	protected FlickrException error;
	protected int pages;
	private FlickrRequest request;

	// ------------------------------------------- вход и состояние вызовов

	/** Вошёл ли пользователь (есть токен доступа). */
	public boolean isSignedIn() {
		return SessionState.account != null && SessionState.account.hasCredentials();
	}

	public String getUserId() {
		return SessionState.currentAccountId();
	}

	/** flickr.test.login: дополняет учётную запись, полученную по OAuth, её nsid и именем. */
	public void saveAccount(FlickrUser account) {
		newRequest(ApiMethod.testLogin);
		JSONObject user = ResponseParser.optSubObject(callJson("flickr.test.login"), "user");
		if (user != null) {
			account.nsid = ResponseParser.optString(user, "id");
			account.username = ResponseParser.readString(user, "username");
		}
	}

	/** Новый контекст входа через OAuth (для выхода и повторного входа). */
	public ServiceContext getServiceContext() {
		ServiceContext context = new ServiceContext();
		context.oauthService = FlickrHosts.oauthServiceBuilder().build();
		return context;
	}

	public Holder<FlickrException> getHolder() {
		Holder<FlickrException> holder = new Holder<FlickrException>();
		holder.value = error;
		return holder;
	}

	public FlickrException getError() {
		return lastException();
	}

	public void clearError() {
		handleError(null);
	}

	/** Число страниц последнего списка. */
	public int getStatus() {
		return pages;
	}

	public int getPageSize() {
		return perPage();
	}

	/** Завершает работу с вызовами: бросает запомненную ошибку (и стирает её). */
	public void close() {
		closeIgnoring(null);
	}

	/** То же, что close(), но ошибки с данными кодами не бросаются. */
	public void closeIgnoring(String[] codes) {
		FlickrException x = error;
		handleError(null);
		if (x != null && (codes == null || !Arrays.asList(codes).contains(x.code)))
			throw x;
	}

	public void release() {
		close();
	}

	public void finish() {
		close();
	}

	public void reset() {
		close();
	}

	public void checkResponse() {
		close();
	}

	public void failFetch() {
		close();
	}

	public void onNoResult() {
		close();
	}

	// ------------------------------------------------------------ файлы

	public boolean download(String url, File file) {
		newRequest(ApiMethod.downloadFile);
		try {
			return currentRequest().download(url, file);
		} catch (FlickrException x) {
			handleError(x);
			return false;
		}
	}

	public boolean downloadFile(String url, File file) {
		return download(url, file);
	}

	/** flickr.photos.getInfo */
	public JSONObject getPhotoInfo(String photoId) {
		setPhotoIdOn(newRequest(ApiMethod.getFileInfo), photoId);
		return callJson("flickr.photos.getInfo");
	}

	/** flickr.photos.getSizes */
	public JSONObject getPhotoSizes(String photoId) {
		setPhotoIdOn(newRequest(ApiMethod.getFileSizes), photoId);
		return callJson("flickr.photos.getSizes");
	}

	/** flickr.photos.delete */
	public boolean deletePhoto(String photoId) {
		setPhotoIdOn(newRequest(ApiMethod.deleteFile), photoId);
		return callBoolean("flickr.photos.delete");
	}

	/** flickr.people.getPhotos: фотопоток пользователя. */
	public List<JSONObject> getPhotostream(String userId, String extras, int page) {
		FlickrRequest r = newRequest(ApiMethod.getPhotostream);
		r.addParam("user_id", userId == null ? "me" : userId);
		addExtras(r, extras);
		return fetchList(ApiMethod.getPhotostream, "flickr.people.getPhotos", "photos", "photo", page);
	}

	/** flickr.photos.getNotInSet */
	public List<JSONObject> getPhotosNotInSet(String extras, int page) {
		addExtras(newRequest(ApiMethod.getFiles), extras);
		return fetchList(ApiMethod.getFiles, "flickr.photos.getNotInSet", "photos", "photo", page);
	}

	/** flickr.interestingness.getList */
	public List<JSONObject> getInteresting(String extras, int page) {
		addExtras(newRequest(ApiMethod.getInteresting), extras);
		return fetchList(ApiMethod.getInteresting, "flickr.interestingness.getList", "photos", "photo", page);
	}

	/** flickr.favorites.getList */
	public List<JSONObject> getFavorites(String userId, String extras, int page) {
		FlickrRequest r = newRequest(ApiMethod.getFavorites);
		setUserId(userId, r);
		addExtras(r, extras);
		return fetchList(ApiMethod.getFavorites, "flickr.favorites.getList", "photos", "photo", page);
	}

	/** flickr.favorites.add / flickr.favorites.remove */
	public boolean setFavorite(String photoId, boolean favorite) {
		setPhotoIdOn(newRequest(favorite ? ApiMethod.getFavorites : ApiMethod.removeFromFavorite), photoId);
		return callBoolean(favorite ? "flickr.favorites.add" : "flickr.favorites.remove");
	}

	/** flickr.photos.comments.getList */
	public JSONObject getComments(String photoId) {
		setPhotoIdOn(newRequest(ApiMethod.getComments), photoId);
		return callJson("flickr.photos.comments.getList");
	}

	/** flickr.photos.comments.addComment: id нового комментария. */
	public String addComment(String photoId, String text) {
		setPhotoIdOn(newRequest(ApiMethod.addComment), photoId).addParam("comment_text", text);
		return ResponseParser.optString(ResponseParser.optSubObject(callJson("flickr.photos.comments.addComment"), "comment"), "id");
	}

	/** flickr.people.getInfo */
	public JSONObject fetchPersonJson(String userId) {
		newRequest(ApiMethod.getUserInfo).addParam("user_id", userId);
		return callJson("flickr.people.getInfo");
	}

	// ------------------------------------------------------------ альбомы

	/** flickr.collections.getTree */
	public JSONObject getCollectionTree(String userId, String collectionId) {
		FlickrRequest r = newRequest(ApiMethod.getCollections);
		setUserId(userId, r);
		if (collectionId != null)
			r.addParam("collection_id", collectionId);
		return callJson("flickr.collections.getTree");
	}

	/** flickr.photosets.getList */
	public List<JSONObject> getAlbumList(String userId, int page) {
		FlickrRequest r = newRequest(ApiMethod.getAlbums);
		setUserId(userId, r);
		r.addParam("primary_photo_extras", "url_sq,url_t,url_s,url_m");
		return fetchList(ApiMethod.getAlbums, "flickr.photosets.getList", "photosets", "photoset", page);
	}

	/** flickr.photosets.getPhotos (page < 1: все страницы). */
	public List<JSONObject> fetchAlbumPhotos(String userId, String photosetId, String extras, int page) {
		FlickrRequest r = newRequest(ApiMethod.getFiles);
		setUserId(userId, r);
		r.addParam("photoset_id", photosetId);
		addExtras(r, extras);
		return fetchList(ApiMethod.getFiles, "flickr.photosets.getPhotos", "photoset", "photo", page);
	}

	/** flickr.photosets.getInfo */
	public JSONObject getAlbumInfo(String photosetId) {
		newRequest(ApiMethod.getAlbumInfo).addParam("photoset_id", photosetId);
		return callJson("flickr.photosets.getInfo");
	}

	public boolean albumExists(String photosetId) {
		return getAlbumInfo(photosetId) != null;
	}

	/** flickr.photosets.create: id нового альбома. */
	public String createAlbum(String title, String primaryPhotoId, String description) {
		FlickrRequest r = newRequest(ApiMethod.createAlbum);
		r.addParam("title", title);
		r.addParam("primary_photo_id", primaryPhotoId);
		if (description != null)
			r.addParam("description", description);
		return ResponseParser.optString(ResponseParser.optSubObject(callJson("flickr.photosets.create"), "photoset"), "id");
	}

	/** flickr.photosets.editMeta */
	public boolean renameAlbum(String photosetId, String title, String description) {
		FlickrRequest r = newRequest(ApiMethod.editAlbum);
		r.addParam("photoset_id", photosetId);
		r.addParam("title", title);
		if (description != null)
			r.addParam("description", description);
		return callBoolean("flickr.photosets.editMeta");
	}

	/** flickr.photosets.delete */
	public boolean deleteAlbum(String photosetId) {
		newRequest(ApiMethod.deleteAlbum).addParam("photoset_id", photosetId);
		return callBoolean("flickr.photosets.delete");
	}

	/** flickr.photosets.addPhoto */
	public boolean addPhotoToAlbum(String photosetId, String photoId) {
		setPhotoIdOn(newRequest(ApiMethod.addFileToAlbum).addParam("photoset_id", photosetId), photoId);
		return callBoolean("flickr.photosets.addPhoto");
	}

	/** flickr.photosets.removePhoto */
	public boolean removePhotoFromAlbum(String photosetId, String photoId) {
		setPhotoIdOn(newRequest(ApiMethod.removeFileFromAlbum).addParam("photoset_id", photosetId), photoId);
		return callBoolean("flickr.photosets.removePhoto");
	}

	/** Убирает фотографию из альбома (flickr.photosets.removePhoto): true, если она там была и убрана. */
	public boolean containsFile(String photosetId, String photoId) {
		return removePhotoFromAlbum(photosetId, photoId);
	}

	/** Загруженная фотография осталась вне альбома: ошибка добавления в альбом не считается ошибкой загрузки. */
	public void markSynced(String photoId) {
		clearError();
	}

	// ------------------- операции, которые предлагает только FlickrService

	public List<JSONObject> getContacts(int page) {
		throw unsupported();
	}

	/** Подписка на пользователя или смена её настроек (у Flickr нет открытого метода: его даёт сервер-заглушка). */
	public boolean followUser(String userId, boolean friend, boolean family) {
		newRequest(ApiMethod.follow).addParam("user_id", userId).addParam("friend", friend ? 1 : 0)
				.addParam("family", family ? 1 : 0);
		return callBoolean("flickr.contacts.add");
	}

	/** Отписка от пользователя (у Flickr нет открытого метода: его даёт сервер-заглушка). */
	public boolean unfollowUser(String userId) {
		newRequest(ApiMethod.unfollow).addParam("user_id", userId);
		return callBoolean("flickr.contacts.remove");
	}

	public boolean removePeopleFromPhoto(String photoId, String userId) {
		throw unsupported();
	}

	public boolean addPeopleToPhoto(String photoId, String userId) {
		throw unsupported();
	}

	public JSONObject getPeopleInPhoto(String photoId) {
		throw unsupported();
	}

	public JSONObject getCameraBrands() {
		throw unsupported();
	}

	public JSONObject getCameraBrandModels(String brand) {
		throw unsupported();
	}

	public JSONObject getPhotoContexts(String photoId) {
		throw unsupported();
	}

	public List<JSONObject> getUserGroups(String userId) {
		throw unsupported();
	}

	public List<JSONObject> getGroupPhotos(String groupId, int page) {
		throw unsupported();
	}

	public JSONObject getGroupInfo(String groupId) {
		throw unsupported();
	}

	public List<JSONObject> getGroupMembers(String groupId, GroupRole role, int page) {
		throw unsupported();
	}

	public List<JSONObject> getGroupTopics(String groupId, int page) {
		throw unsupported();
	}

	public List<JSONObject> getTopicReplies(String groupId, String topicId, int page) {
		throw unsupported();
	}

	public List<JSONObject> searchGroups(SearchQuery query, int page) {
		throw unsupported();
	}

	public JoinStatus joinGroup(String groupId, CallbackRegistrar registrar) {
		throw unsupported();
	}

	public boolean leaveGroup(String groupId, boolean deleteUserPhotos) {
		throw unsupported();
	}

	public boolean addGroupTopic(String groupId, String name, String text) {
		throw unsupported();
	}

	public boolean addFileToGroup(String groupId, String fileId) {
		throw unsupported();
	}

	public boolean removeFileFromGroup(String groupId, String photoId) {
		throw unsupported();
	}

	public String addTopicReply(String groupId, String topicId, String message) {
		throw unsupported();
	}

	public boolean deleteTopicReply(String groupId, String topicId, String replyId) {
		throw unsupported();
	}

	public boolean editTopicReply(String groupId, String topicId, String replyId, String message) {
		throw unsupported();
	}

	public List<JSONObject> getGalleries(String userId, int page) {
		throw unsupported();
	}

	public JSONObject createGallery(Profile profile) {
		throw unsupported();
	}

	public List<JSONObject> getGalleryPhotos(String galleryId, int page) {
		throw unsupported();
	}

	public boolean addFileToGallery(String galleryId, String photoId, String comment) {
		throw unsupported();
	}

	public boolean editGallery(Profile profile) {
		throw unsupported();
	}

	public List<JSONObject> getGalleriesForPhoto(String photoId, int page) {
		throw unsupported();
	}

	public List<JSONObject> searchPhotos(SearchQuery query, int page) {
		throw unsupported();
	}

	public FlickrBase findContact(String nsid) {
		throw unsupported();
	}

	public boolean setPermissions(String id, PrivacySettings permissions) {
		throw unsupported();
	}

	public boolean removeTags(List<RawResponse> tags) {
		throw unsupported();
	}

	public String uploadFile(Privacy fileSettings, Object data) {
		throw unsupported();
	}

	public String replaceFile(Privacy fileSettings, Object data, String id) {
		throw unsupported();
	}

	public boolean addTags(String photoId, List<RawResponse> tags) {
		throw unsupported();
	}

	public JSONObject getPhotoTags(String id) {
		throw unsupported();
	}

	public JSONObject getExif(String photoId) {
		throw unsupported();
	}

	public JSONObject setFileMeta(String photoId, String title, String description) {
		throw unsupported();
	}

	public JSONObject setSafetyLevel(String photoId, SafetyLevel level) {
		throw unsupported();
	}

	private UnsupportedOperationException unsupported() {
		return new UnsupportedOperationException("Flickr API: not offered by " + getClass().getSimpleName());
	}

	// ---------------------------------------------------------------- запросы

	protected FlickrRequest newRequest(ApiMethod type) {
		if (request == null)
			request = new FlickrRequest();
		request.withAccount(type);
		return request;
	}

	protected FlickrRequest currentRequest() {
		return request;
	}

	/** Выполняет запрос, собранный в currentRequest(); при ошибке запоминает её и возвращает null. */
	protected JSONObject callJson(String method) {
		try {
			handleError(null);
			return currentRequest().withMethod(method).fetchJson();
		} catch (FlickrException x) {
			x.bindParameters(currentRequest());
			handleError(x);
			return null;
		}
	}

	protected boolean callBoolean(String method) {
		return callChecked(method, false);
	}

	/** true, если Flickr ответил stat=ok; rethrow: бросить ошибку, а не только запомнить её. */
	protected boolean callChecked(String method, boolean rethrow) {
		boolean ok = callJson(method) != null;
		if (!ok && rethrow && error != null)
			throw error;
		return ok;
	}

	/**
	 * Страница списка: ответ {listKey: {page, pages, itemKey: [...]}}; запоминает число страниц.
	 * page < 1: все страницы подряд.
	 */
	protected List<JSONObject> fetchList(ApiMethod type, String method, String listKey, String itemKey, int page) {
		if (page < 1) {
			List<JSONObject> all = null;
			int p = 1;
			do {
				List<JSONObject> one = fetchList(type, method, listKey, itemKey, p++);
				if (one == null)
					return null;
				if (all == null)
					all = one;
				else
					all.addAll(one);
			} while (p <= pages);
			return all;
		}
		FlickrRequest r = currentRequest();
		r.addParam("page", page);
		r.addParam("per_page", perPage());
		JSONObject json = callJson(method);
		if (json == null)
			return null;
		JSONObject list = ResponseParser.optSubObject(json, listKey);
		pages = ResponseParser.getInt(list, "pages", 1);
		return ResponseParser.toObjectList(ResponseParser.optSubArray(list, itemKey));
	}

	protected int perPage() {
		return SyncUtils.getSettings().getPageSize();
	}

	protected FlickrException lastException() {
		return error;
	}

	/** Запоминает ошибку вызова; null стирает её. */
	protected void handleError(FlickrException exception) {
		error = exception;
		if (exception != null)
			AppLog.me("FlickrApi", "%s", exception);
	}

	protected <T> T failWith(Exception x) {
		throw currentRequest().wrapException(x);
	}

	protected void setUserId(String userId, FlickrRequest r) {
		if (userId != null)
			r.addParam("user_id", userId);
	}

	protected FlickrRequest setPhotoIdOn(FlickrRequest r, String photoId) {
		return r.addParam("photo_id", photoId);
	}

	private void addExtras(FlickrRequest r, String extras) {
		if (extras != null)
			r.addParam("extras", extras);
	}
}
