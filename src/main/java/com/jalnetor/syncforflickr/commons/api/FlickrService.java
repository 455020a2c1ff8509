/*
 * Implements the Flickr REST calls declared by FlickrApi: each method first starts a request with
 * newRequest, fills its parameters through addParam and the small setters below, then runs it by
 * method name through the inherited helpers callJson, callBoolean, callChecked or fetchList. Those
 * helpers take only the method name, so they act on the request most recently started, and every
 * method keeps that order. Failures are read back with lastException, and checkResult with
 * handleError(null) turns chosen error codes into success. joinGroup, leaveGroup and addTopicReply
 * can return early from premium state when ApiKeys is enabled, and uploads post a stream and read
 * the new id from the reply.
 */
package com.jalnetor.syncforflickr.commons.api;

import android.net.Uri;

import com.jalnetor.syncforflickr.placeholders.EmptyResult;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.extractors.ApiKeys;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.extractors.ItemExtractors;
import com.jalnetor.syncforflickr.browse.search.SearchQuery;
import com.jalnetor.syncforflickr.callbacks.CallbackRegistrar;
import com.jalnetor.syncforflickr.commons.entity.contracts.ActionPair;
import com.jalnetor.syncforflickr.entity.FlickrBase;
import com.jalnetor.syncforflickr.entity.Profile;
import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.entity.service.FlickrRequest;
import com.jalnetor.syncforflickr.entity.service.PrivacySettings;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.entity.types.GroupRole;
import com.jalnetor.syncforflickr.entity.types.JoinStatus;
import com.jalnetor.syncforflickr.entity.types.ApiMethod;
import com.jalnetor.syncforflickr.entity.types.SafetyLevel;
import com.jalnetor.syncforflickr.queue.Navigator;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.tags.TagUtils;
import com.jalnetor.syncforflickr.users.model.UserContact;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.errors.ErrorReporter;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.JsonUtils;
import com.jalnetor.yura.commons.helpers.UriUtils;
import com.jalnetor.yura.commons.io.FileUtils;
import com.jalnetor.yura.commons.http.HtmlUtils;
import com.jalnetor.yura.commons.text3.TextUtils2;
import com.elmelia.UnexpectedException;
import com.elmelia.holder.Holder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlickrService extends FlickrApi {

	@Override
	public List<JSONObject> getContacts(int page) {
		ApiMethod request = ApiMethod.getContactList;
		newRequest(request);
		String method = "flickr.contacts.getList";
		return fetchList(request, method, "contacts", "contact", page);
	}

	@Override
	public boolean removePeopleFromPhoto(String photoId, String userId) {
		ApiMethod request = ApiMethod.addPeopleToFile;
		FlickrRequest p = newRequest(request);
		setPhotoId(photoId, p);
		setUserId(userId, p);
		String method = "flickr.photos.people.delete";
		return callBoolean(method);
	}

	@Override
	public boolean addPeopleToPhoto(String photoId, String userId) {
		ApiMethod request = ApiMethod.addPeopleToFile;
		FlickrRequest p = newRequest(request);
		setPhotoId(photoId, p);
		setUserId(userId, p);
		String method = "flickr.photos.people.add";
		return callBoolean(method);
	}

	@Override
	public JSONObject getPeopleInPhoto(String photoId) {
		ApiMethod request = ApiMethod.getPeopleInFile;
		FlickrRequest p = newRequest(request);
		setPhotoId(photoId, p);
		String method = "flickr.photos.people.getList";
		return callJson(method);
	}

	@Override
	public JSONObject getCameraBrands() {
		ApiMethod request = ApiMethod.getCameraBrands;
		newRequest(request);
		String method = "flickr.cameras.getBrands";
		return callJson(method);
	}

	@Override
	public JSONObject getCameraBrandModels(String brand) {
		ApiMethod request = ApiMethod.getCameraBrandModels;
		newRequest(request).addParam("brand", brand);
		String method = "flickr.cameras.getBrandModels";
		return callJson(method);
	}

	@Override
	public JSONObject getPhotoContexts(String photoId) {
		ApiMethod request = ApiMethod.getGroups;
		FlickrRequest p = newRequest(request);
		setPhotoId(photoId, p);
		String method = "flickr.photos.getAllContexts";
		return callJson(method);
	}

	@Override
	public List<JSONObject> getUserGroups(String userId) {
		ApiMethod request = ApiMethod.getGroups;
		FlickrRequest p = newRequest(request);
		setUserId(userId, p);
		String method = "flickr.people.getGroups";
		// Not paged: the whole "groups.group" array is unwrapped into a list of objects in one
		// call.
		return ResponseParser.toObjectList(ResponseParser.optSubArray(ResponseParser.getSubObject(callJson(method), "groups"), "group"));
	}

	@Override
	public List<JSONObject> getGroupPhotos(String groupId, int page) {
		ApiMethod request = ApiMethod.getGroupFiles;
		FlickrRequest p = newRequest(request);
		// Asks for extra fields on every photo item, such as upload date, tags, counts and several
		// sized image URLs, so callers need no per-photo lookup.
		p.addParam("extras", "date_upload,original_format,last_update,media,tags,url_o,url_sq,url_t,url_s,url_m,count_views,count_comments,can_comment,count_faves,isfavorite");
		setGroupId(groupId, p);
		String method = "flickr.groups.pools.getPhotos";
		return fetchList(request, method, "photos", "photo", page);
	}

	@Override
	public JSONObject getGroupInfo(String groupId) {
		ApiMethod request = ApiMethod.getGroupInfo;
		FlickrRequest p = newRequest(request);
		setGroupId(groupId, p);
		String method = "flickr.groups.getInfo";
		return callJson(method);
	}

	@Override
	public List<JSONObject> getGroupMembers(String groupId, GroupRole role, int page) {
		ApiMethod request = ApiMethod.getGroupMembers;
		FlickrRequest p = newRequest(request);
		setGroupId(groupId, p);
		// GroupRole.all sends no membertypes parameter at all; any other role is sent as its
		// GroupRole.getLevel value.
		if (role != GroupRole.all) {
			p.addParam("membertypes", GroupRole.getLevel(role));
		}
		String method = "flickr.groups.members.getList";
		return fetchList(request, method, "members", "member", page);
	}

	@Override
	public List<JSONObject> getGroupTopics(String groupId, int page) {
		ApiMethod request = ApiMethod.getGroupTopics;
		FlickrRequest p = newRequest(request);
		setGroupId(groupId, p);
		String method = "flickr.groups.discuss.topics.getList";
		return fetchList(request, method, "topics", "topic", page);
	}

	@Override
	public List<JSONObject> getTopicReplies(String groupId, String topicId, int page) {
		List<JSONObject> result;

		ApiMethod request = ApiMethod.getGroupTopicReplies;
		FlickrRequest p = newRequest(request);
		setGroupId(groupId, p);
		p.addParam("topic_id", topicId);
		p.addParam("page", page);
		p.addParam("per_page", perPage());
		String method = "flickr.groups.discuss.replies.getList";
		JSONObject response = callJson(method);
		if (response == null) {
			result = null;
		} else {
			JSONObject replies = ResponseParser.getSubObject(response, "replies");
			JSONObject topic = ResponseParser.getSubObject(replies, "topic");
			// Stores the topic's page count in the inherited pages field so paging callers can see
			// the total.
			pages = ResponseParser.getInt(topic, "pages");
			JSONArray replyList = ResponseParser.optSubArray(replies, "reply");
			// The topic itself comes first, followed by its replies.
			result = CoreUtils.asListCopy(new JSONObject[]{topic});
			// A page with no replies yields a list holding only the topic.
			if (replyList != null) {
				result.addAll(ResponseParser.toObjectList(replyList));
			}
		}

		return result;
	}

	@Override
	public List<JSONObject> searchGroups(SearchQuery query, int page) {
		ApiMethod request = ApiMethod.search;
		FlickrRequest p = newRequest(request);
		p.addParam("text", query.text);
		String method = "flickr.groups.search";
		return fetchList(request, method, "groups", "group", page);
	}

	@Override
	public JoinStatus joinGroup(String groupId, CallbackRegistrar registrar) {
		JoinStatus status;

		ActionPair premiumFeature;
		// With premium join override, an ActionPair replaces both server calls: its first value is
		// the immediate answer and its second the answer after a message is given.
		if (ApiKeys.isEnabled() && SyncUtils.getPremiumStatus().isJoinOverridden()) {
			premiumFeature = SyncUtils.getPremiumFeature().getActions();
		} else {
			premiumFeature = null;
		}
		ApiMethod request = ApiMethod.joinGroup;
		FlickrRequest p = newRequest(request);
		setGroupId(groupId, p);
		p.addParam("accept_rules", true);
		if (premiumFeature == null) {
			String method = "flickr.groups.join";
			if (callBoolean(method)) {
				return JoinStatus.joined;
			}
			FlickrException error = lastException();
			String code = error.code;
			// Code 4 is counted as already joined; handleError(null) clears the stored error
			// before returning.
			if (CoreUtils.equal(code, "4")) {
				handleError(null);
				return JoinStatus.joined;
			}
			// Only code 5 falls through to the join-request path below; every other code is an
			// error.
			if (CoreUtils.notEqual(code, "5")) {
				handleError(null);
				return JoinStatus.error;
			}
		} else {
			status = premiumFeature.getFirst();
			// A null first value or joinRequested continues to the message prompt, as a plain join
			// that failed with code 5 does.
			if (status != null && status != JoinStatus.joinRequested) {
				return status;
			}
		}

		// Asks for a join request message and waits until the callback delivers it.
		Holder<String> message = new Holder<String>();
		CountDownLatch latch = CoreUtils.newLatch();
		registrar.register(new JoinCallback(this, message, latch));
		CoreUtils.awaitLatch(latch);

		// A null message, meaning the callback gave nothing, ends as cancel without any further
		// call.
		if (message.value == null) {
			status = JoinStatus.cancel;
		} else if (premiumFeature == null) {
			// Reuses the request built above, so group_id and accept_rules are sent again along
			// with the message.
			p.addParam("message", message.value);
			String method = "flickr.groups.joinRequest";
			boolean result = callBoolean(method);
			FlickrException error = lastException();
			String code = error == null ? null : error.code;
			// checkResult counts code 7 as success; code was read before that call, since
			// checkResult clears the stored error. A false result with no stored error makes
			// checkResult throw.
			if (checkResult(result, "7")) {
				status = JoinStatus.joinRequested;
			} else if (CoreUtils.equal(code, "4")) {
				handleError(null);
				status = JoinStatus.joined;
			} else {
				status = JoinStatus.error;
			}
		} else {
			status = premiumFeature.getSecond();
		}

		return status;
	}

	@Override
	public boolean leaveGroup(String groupId, boolean deleteUserPhotos) {
		// A non-null premium state replaces the server call; null falls through to the real leave.
		if (ApiKeys.isEnabled()) {
			Boolean result = SyncUtils.getPremiumStatus().getState();
			if (result != null) {
				return result;
			}
		}
		ApiMethod request = ApiMethod.leaveGroup;
		FlickrRequest p = newRequest(request);
		setGroupId(groupId, p);
		p.addParam("delete_photos", deleteUserPhotos);
		String method = "flickr.groups.leave";
		// Codes 3 and 2 are also reported as success, with the stored error cleared.
		return checkResult(callBoolean(method), "3", "2");
	}

	@Override
	public boolean addGroupTopic(String groupId, String name, String text) {
		ApiMethod request = ApiMethod.addGroupTopic;
		FlickrRequest p = newRequest(request);
		setGroupId(groupId, p);
		p.addParam("subject", name);
		p.addParam("message", text);
		String method = "flickr.groups.discuss.topics.add";
		return callBoolean(method);
	}

	@Override
	public boolean addFileToGroup(String groupId, String fileId) {
		ApiMethod request = ApiMethod.addFileToGroup;
		FlickrRequest p = newRequest(request);
		setGroupId(groupId, p);
		setPhotoId(fileId, p);
		String method = "flickr.groups.pools.add";
		// Code 3 is treated as success.
		return checkResult(callBoolean(method), "3");
	}

	@Override
	public boolean removeFileFromGroup(String groupId, String photoId) {
		ApiMethod request = ApiMethod.removeFileFromGroup;
		FlickrRequest p = newRequest(request);
		setGroupId(groupId, p);
		setPhotoId(photoId, p);
		String method = "flickr.groups.pools.remove";
		// Code 2 is treated as success.
		return checkResult(callBoolean(method), "2");
	}

	@Override
	public String addTopicReply(String groupId, String topicId, String message) {
		if (ApiKeys.isEnabled() && SyncUtils.getPremiumStatus().isReplyOverridden()) {
			Boolean result = SyncUtils.getPremiumFeature().getMatcher().test(this);
			if (result != null) {
				if (result) {
					return "0";
				} else {
					return null;
				}
			}
		}
		ApiMethod request = ApiMethod.addTopicReply;
		FlickrRequest p = newRequest(request);
		setGroupId(groupId, p);
		p.addParam("topic_id", topicId);
		p.addParam("message", message);
		String method = "flickr.groups.discuss.replies.add";
		JSONObject response = callJson(method);
		JSONObject reply = JsonUtils.getSubObject(response, "reply");
		String id = JsonUtils.getString(reply, "id");
		return id;
	}

	@Override
	public boolean deleteTopicReply(String groupId, String topicId, String replyId) {
		ApiMethod request = ApiMethod.deleteTopicReply;
		FlickrRequest p = newRequest(request);
		setTopicAndReplyIds(groupId, topicId, replyId, p);
		String method = "flickr.groups.discuss.replies.delete";
		return callBoolean(method);
	}

	@Override
	public boolean editTopicReply(String groupId, String topicId, String replyId, String message) {
		ApiMethod request = ApiMethod.editTopicReply;
		FlickrRequest p = newRequest(request);
		setTopicAndReplyIds(groupId, topicId, replyId, p);
		p.addParam("message", message);
		String method = "flickr.groups.discuss.replies.edit";
		return callBoolean(method);
	}

	/**
	 * Shared by delete and edit so both send the same three identifiers.
	 */
	private void setTopicAndReplyIds(String groupId, String topicId, String replyId, FlickrRequest p) {
		setGroupId(groupId, p);
		p.addParam("topic_id", topicId);
		p.addParam("reply_id", replyId);
	}

	@Override
	public List<JSONObject> getGalleries(String userId, int page) {
		ApiMethod request = ApiMethod.getGalleries;
		FlickrRequest p = newRequest(request);
		setUserId(userId, p);
		String method = "flickr.galleries.getList";
		return fetchList(request, method, "galleries", "gallery", page);
	}

	@Override
	public JSONObject createGallery(Profile profile) {
		ApiMethod request = ApiMethod.getGalleries;
		FlickrRequest p = newRequest(request);
		setTitleAndDescription(profile, p);
		if (profile.url != null) {
			p.addParam("primary_photo_id", profile.url);
		}
		if (profile.enabled) {
			p.addParam("full_result", "1");
		}
		String method = "flickr.galleries.create";
		return callJson(method);
	}

	@Override
	public List<JSONObject> getGalleryPhotos(String galleryId, int page) {
		ApiMethod request = ApiMethod.getGalleryFiles;
		FlickrRequest p = newRequest(request);
		p.addParam("extras", "owner_name,date_upload,last_update,url_sq,url_t,url_s,url_q,url_m,url_n,url_z,url_c,url_l,url_o,views,media,machine_tags,secret,originalformat,originalsecret");
		setGalleryId(galleryId, p);
		String method = "flickr.galleries.getPhotos";
		return fetchList(request, method, "photos", "photo", page);
	}

	@Override
	public boolean addFileToGallery(String galleryId, String photoId, String comment) {
		ApiMethod request = ApiMethod.addFileToGallery;
		FlickrRequest p = newRequest(request);
		setGalleryId(galleryId, p);
		setPhotoId(photoId, p);
		if (comment != null) {
			p.addParam("comment", comment);
		}
		String method = "flickr.galleries.addPhoto";
		return callBoolean(method);
	}

	@Override
	public boolean editGallery(Profile profile) {
		ApiMethod request = ApiMethod.editGallery;
		FlickrRequest p = newRequest(request);
		// The gallery id comes from profile.value; title and description follow the same mapping
		// as createGallery.
		setGalleryId(profile.value, p);
		setTitleAndDescription(profile, p);
		String method = "flickr.galleries.editMeta";
		return callBoolean(method);
	}

	@Override
	public List<JSONObject> getGalleriesForPhoto(String photoId, int page) {
		ApiMethod request = ApiMethod.editGallery;
		FlickrRequest p = newRequest(request);
		setPhotoId(photoId, p);
		String method = "flickr.galleries.getListForPhoto";
		return fetchList(request, method, "galleries", "gallery", page);
	}

	@Override
	public List<JSONObject> searchPhotos(SearchQuery query, int page) {
		ApiMethod request = ApiMethod.search;
		FlickrRequest p = newRequest(request);
		p.addParam("extras", "date_upload,original_format,last_update,media,tags,url_o,url_sq,url_t,url_s,url_m,count_views,count_comments,can_comment,count_faves,isfavorite,owner_name");
		// The user id is always set, even when null; tags and text are only added when present.
		setUserId(query.userId, p);
		if (query.tags != null) {
			p.addParam("tags", query.tags);
		}
		if (query.text != null) {
			p.addParam("text", query.text);
		}
		String method = "flickr.photos.search";
		return fetchList(request, method, "photos", "photo", page);
	}

	@Override
	public FlickrBase findContact(String nsid) {
		int pageIndex = 1;
		while (true) {
			ApiMethod request = ApiMethod.getContactList;
			FlickrRequest p = newRequest(request);
			// Post-increment sends the current index and prepares the next, so the first request
			// asks for page 1.
			p.addParam("page", pageIndex++);
			String method = "flickr.contacts.getList";
			JSONObject response = callJson(method);
			if (response == null) {
				return null;
			}

			JSONObject contacts = ResponseParser.getSubObject(response, "contacts");

			int page = ResponseParser.getInt(contacts, "page");
			int pages = ResponseParser.getInt(contacts, "pages");

			JSONArray contactList = ResponseParser.optSubArray(contacts, "contact");
			int length = contactList == null ? 0 : contactList.length();
			if (length <= 0) {
				break;
			}
			for (int i = 0; i < length; i++) {
				JSONObject contact = ResponseParser.getObject(contactList, i);
				String nsid2 = ResponseParser.getString(contact, "nsid");
				if (CoreUtils.equal(nsid2, nsid)) {
					return new UserContact(nsid, contact);
				}
			}

			if (page == pages) {
				break;
			}
		}

		return new UserContact();
	}

	@Override
	public boolean setPermissions(String id, PrivacySettings permissions) {
		ApiMethod request = ApiMethod.changePrivacy;
		FlickrRequest p = newRequest(request);
		setPhotoIdOn(p, id);
		// The settings write their fields straight into this request's parameter map.
		permissions.addToParams(p.getParams());
		String method = "flickr.photos.setPerms";
		return callChecked(method, false);
	}

	@Override
	public boolean removeTags(List<RawResponse> tags) {
		List<String> ids = CoreUtils.mapToList(tags, ItemExtractors.entityNameExtractor);
		for (String id : ids) {
			newRequest(ApiMethod.removePhotoTag).addParam("tag_id", id);
			if (!callChecked("flickr.photos.removeTag", false)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public String uploadFile(Privacy fileSettings, Object data) {
		ApiMethod request = ApiMethod.upload;
		newRequest(request);
		String method = "https://up.flickr.com/services/upload";
		return doUpload(method, fileSettings, data, null);
	}

	@Override
	public String replaceFile(Privacy fileSettings, Object data, String id) {
		ApiMethod request = ApiMethod.replace;
		newRequest(request);
		String method = "https://up.flickr.com/services/replace";
		return doUpload(method, fileSettings, data, id);
	}

	@Override
	public boolean addTags(String photoId, List<RawResponse> tags) {
		ApiMethod request = ApiMethod.addTagsToPhoto;
		FlickrRequest p = newRequest(request);
		setPhotoIdOn(p, photoId);
		// All tags go in one request as a single joined string.
		String s = TagUtils.joinTagValues(tags);
		p.addParam("tags", s);
		return callChecked("flickr.photos.addTags", false);
	}

	@Override
	public JSONObject getPhotoTags(String id) {
		ApiMethod request = ApiMethod.getPhotoTags;
		FlickrRequest p = newRequest(request);
		setPhotoIdOn(p, id);
		String method = "flickr.tags.getListPhoto";
		return callJson(method);
	}

	@Override
	public JSONObject getExif(String photoId) {
		ApiMethod request = ApiMethod.getFileExif;
		FlickrRequest p = newRequest(request);
		setPhotoIdOn(p, photoId);
		String method = "flickr.photos.getExif";
		return callJson(method);
	}

	@Override
	public JSONObject setFileMeta(String photoId, String title, String description) {
		ApiMethod request = ApiMethod.editFileMeta;
		FlickrRequest p = newRequest(request);
		setPhotoIdOn(p, photoId);
		// A null title or description is sent as an empty string instead of being left out.
		p.addParam("title", title == null ? "" : title);
		p.addParam("description", description == null ? "" : description);
		String method = "flickr.photos.setMeta";
		return callJson(method);
	}

	@Override
	public JSONObject setSafetyLevel(String photoId, SafetyLevel level) {
		ApiMethod request = ApiMethod.setFileSafetyLevel;
		FlickrRequest p = newRequest(request);
		setPhotoIdOn(p, photoId);
		// The SafetyLevel code is shifted up by one before sending, so code 0 is sent as "1" and
		// code 2 as "3".
		int flickrLevel = SafetyLevel.getCode(level) + 1;
		String flickrSafetyLevel = Integer.toString(flickrLevel);
		p.addParam("safety_level", flickrSafetyLevel);
		String method = "flickr.photos.setSafetyLevel";
		return callJson(method);
	}

	@Override
	protected void handleError(FlickrException exception) {
		super.handleError(exception);

		if (FlickrException.isCodeEquals(exception, "98")) {
			AppState.syncPaused = true;
			new EmptyResult().execute();
			if (YActivity.currentActivity == null) {
				Navigator.startLogin();
			}
		}
	}

	/**
	 * Works on currentRequest, so the caller must have called newRequest first. data must be a
	 * File or a Uri; its name becomes both filename and title, its stream becomes the photo
	 * parameter, and the text of the photoid element in the reply is returned, or null on any
	 * failure.
	 */
	private String doUpload(String method, Privacy fileSettings, Object data, String replaceExisting) {
		FlickrRequest p = currentRequest();
		if (replaceExisting != null) {
			setPhotoIdOn(p, replaceExisting);
		}
		PrivacySettings permissions = new PrivacySettings(fileSettings);
		permissions.addToParams(p.getParams());
		// Every upload is sent with hidden=1 besides the privacy fields from fileSettings.
		p.addParam("hidden", "1");

		File file;
		Uri uri;
		if (data instanceof File) {
			File f = (File) CoreUtils.cast(data);
			file = f;
			uri = null;
		} else if (data instanceof Uri) {
			uri = (Uri) CoreUtils.cast(data);
			file = null;
		} else {
			// Any other type is reported through ErrorReporter.
			ErrorReporter.unexpected(data);
			uri = null;
			file = null;
		}

		String title;
		if (file != null) {
			title = file.getName();
		} else {
			String uriPath = UriUtils.getPath(uri);
			// For a Uri the title is the file name part of its path.
			title = FileUtils.fileNameOf(uriPath);
		}

		p.addParam("filename", title);
		p.addParam("title", title);
		p.addParam("format", "json");

		try {
			InputStream photoStream;
			if (file != null) {
				photoStream = new FileInputStream(file);
			} else {
				photoStream = UriUtils.openInputStream(uri);
			}
			p.addParam("photo", photoStream);
		} catch (IOException e) {
			// A stream that cannot be opened is passed to failWith.
			failWith(e);
		}

		String xml;
		try {
			// A FlickrException from the post goes through handleError, so code 98 still triggers
			// the login flow.
			xml = p.post(method, true);
		} catch (FlickrException x) {
			handleError(x);
			return null;
		}
		String fileId = HtmlUtils.extractElementText(xml, "photoid");
		boolean good = !TextUtils2.isNullOrEmpty(fileId);
		if (!good) {
			// Uses the inherited error field so a missing photoid only records an
			// unexpected-response error when no error is already stored.
			if (error == null) {
				handleError(currentRequest().unexpectedResponse(xml));
			}
			return null;
		}

		return fileId;
	}

	private void setPhotoId(String photoId, FlickrRequest r) {
		r.addParam("photo_id", photoId);
	}

	private FlickrRequest setGalleryId(String galleryId, FlickrRequest r) {
		return r.addParam("gallery_id", galleryId);
	}

	private void setGroupId(String groupId, FlickrRequest p) {
		p.addParam("group_id", groupId);
	}

	private void setTitleAndDescription(Profile profile, FlickrRequest p) {
		// profile.id is always sent as title; description is added only when profile.name is
		// present.
		p.addParam("title", profile.id);
		if (profile.name != null) {
			p.addParam("description", profile.name);
		}
	}

	// Treats the given error codes as success and clears the stored error.
	private boolean checkResult(boolean result, String... codes) {
		// A true result returns true at once. On false, a missing stored error throws
		// UnexpectedException with the request's params, a listed code returns true, and any other
		// code returns false with the error still stored. For example, leaveGroup failing with
		// code "2" returns true.
		if (!result) {
			FlickrException error = lastException();
			if (error == null) {
				throw new UnexpectedException(currentRequest().getParams());
			}
			if (CoreUtils.containsItem(error.code, codes)) {
				handleError(null);
			} else {
				return false;
			}
		}
		return true;
	}

}
