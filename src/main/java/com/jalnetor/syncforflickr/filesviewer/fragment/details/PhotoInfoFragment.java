/*
 * Shows a photo's details: description, license, date taken, location, tags, safety level, sets
 * and pools, galleries, EXIF data and contacts. The main PhotoInfo comes through LoaderFragment,
 * and startLoader also starts four side loads whose results arrive in the handler classes. Each
 * handler drops results for other item ids and stores its data in info once info exists, or in a
 * matching fragment field before that. onLoaded copies those fields into info and binds whatever
 * info holds, so results can come in either order. Bus events keep tags, contacts and the safety
 * level in step with changes made elsewhere.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment.details;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.SafetyLevel;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.ContextsResponse;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.ViewerItems;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.delegates.GalleryDelegate;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.delegates.GroupDelegate;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.delegates.PhotoSetDelegate;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.delegates.UserDelegate;
import com.jalnetor.syncforflickr.filesviewer.callback.CommentCallback;
import com.jalnetor.syncforflickr.filesviewer.callback.ContactCallback;
import com.jalnetor.syncforflickr.filesviewer.callback.GalleryCallback;
import com.jalnetor.syncforflickr.filesviewer.callback.PhotoCallback;
import com.jalnetor.syncforflickr.filesviewer.model.metadata.PhotoMetadata;
import com.jalnetor.syncforflickr.filesviewer.photo.PhotoInfo;
import com.jalnetor.syncforflickr.filesviewer.models.UserLookupItem;
import com.jalnetor.syncforflickr.filesviewer.models.requests.PhotoDescriptionRequest;
import com.jalnetor.syncforflickr.filesviewer.tasks.CommentLoadTask;
import com.jalnetor.syncforflickr.filesviewer.tasks.photo.CameraDetailLoader;
import com.jalnetor.syncforflickr.filesviewer.tasks.photo.PhotoInfoLoader;
import com.jalnetor.syncforflickr.filesviewer.tasks.groups.GroupMembersLoader;
import com.jalnetor.syncforflickr.filesviewer.videoplayer.ContentTypeDialog;
import com.jalnetor.syncforflickr.filesviewer.videoplayer.LicenseNames;
import com.jalnetor.syncforflickr.filesviewer.viewholders.PhotoInfoViewHolder;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.galleries.tasks.GalleryListLoadTask;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.tags.TagUtils;
import com.jalnetor.syncforflickr.tags.events.ParsedTag;
import com.jalnetor.syncforflickr.tags.events.TagGroup;
import com.jalnetor.syncforflickr.tags.fragments.TagListFragment;
import com.jalnetor.syncforflickr.tags.model.TagCallback;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.syncforflickr.users.request.ContactsResult;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.callbacks.NotificationCallback;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CollectionUtils2;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.Formats;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.text3.SectionBuilder;
import com.jalnetor.yura.events.types.BusEvent;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PhotoInfoFragment extends LoaderFragment<PhotoInfo> {

	PhotoInfoViewHolder viewHolder;
	PhotoInfo info;
	/**
	 * These hold side-load results that arrive before info. onLoaded moves each into info, and
	 * onDestroy clears them.
	 */
	ContextsResponse contexts;
	List<Gallery2> galleries;
	PhotoMetadata metadata;
	List<UserItem> contacts;
	/**
	 * Checked through SyncUtils.isOwner to decide whether tags are editable and whether the safety
	 * line gets a clickable icon. It is null when the no-argument constructor is used.
	 */
	private final String ownerId;
	/**
	 * Working copy of the non-system tags. ParsedTag and TagGroup events edit it, and openTags
	 * passes it to TagListFragment.
	 */
	private Collection<RawResponse> tags;
	/**
	 * Maps a view tag (a drawable id) to the detail line registered through ClickHandler.
	 * UserLookupItem events update the text of the globe entry.
	 */
	private Map<Integer, TextView> views = CoreUtils.newHashMap();
	/**
	 * Each handler holds this fragment, so results of loads started here come back to this
	 * instance.
	 */
	private final ContactCallback contactsCallback = new ContactsHandler(this);
	private final PhotoCallback photoCallback = new PhotoInfoHandler(this);
	private final NotificationCallback notificationCallback = new NotificationHandler(
			this);
	private final CommentCallback commentCallback = new ContextsHandler(this);
	private final GalleryCallback galleryCallback = new GalleriesHandler(this);
	private final View.OnClickListener clickListener = new ClickHandler(this);
	private final TagCallback tagCallback = new TagHandler(this);

	public PhotoInfoFragment() {
		this(null);
	}

	public PhotoInfoFragment(String ownerId) {
		super(PhotoInfoLoader.class, PhotoDescriptionRequest.class);
		this.ownerId = ownerId;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The view holder and listeners must exist before super runs, because super may call
		// onLoaded at once with a supplied value.
		viewHolder = new PhotoInfoViewHolder(this);
		viewHolder.exifView.setOnShowExifClickListener(clickListener);
		viewHolder.tagsView.setOnFileTagClickListener(tagCallback);
		super.onActivityCreated(savedInstanceState);
		registerEvents();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sfff_photoinfo;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		info = null;
		contexts = null;
		galleries = null;
		metadata = null;
		contacts = null;
	}

	@Override
	protected boolean acceptsEvent(BusEvent event) {
		return super.acceptsEvent(event)
				|| TypeUtils.isInstanceOf(event, ContactsResult.class,
						UserLookupItem.class, ParsedTag.class, TagGroup.class);
	}

	@Override
	public void onAppEvent(BusEvent event) {
		super.onAppEvent(event);
		// A ContactsResult can trigger a fresh contacts load when the list has changed.
		if (event instanceof ContactsResult)
			handleContactsResult(event);
		if (event instanceof UserLookupItem) {
			UserLookupItem i = CoreUtils.cast(event);
			// A level comes back only when the lookup matches this item. Otherwise the method
			// returns, and the checks below do not run for this event.
			SafetyLevel level = i.getUserIfMatch(getItemId());
			if (level == null)
				return;
			// The globe entry exists only after the safety line has been clicked and registered.
			CoreUtils.setTextSafe(views.get(R.drawable.icon_globe), SafetyLevel.getLabel(level));
			// Expects info to be loaded when a matching lookup arrives.
			info.safetyLevel = level;
		}
		if (event instanceof ParsedTag) {
			ParsedTag parsedTag = CoreUtils.cast(event);
			// The tag's namespace carries the item id, so tags for other photos are ignored.
			if (!CoreUtils.equal(getItemId(), parsedTag.namespace))
				return;
			if (!parsedTag.hasTag())
				return;
			// Matching is by raw tag text. Adding a tag that is already present, or removing one
			// that is absent, changes nothing, so repeated events are harmless.
			RawResponse sameTag = TagUtils.findTagIn(tags, parsedTag.tag.raw);
			if (parsedTag.enabled) {
				if (sameTag != null)
					return;
				tags.add(parsedTag.tag);
				viewHolder.tagsView.setTags(tags);
			} else {
				if (sameTag == null)
					return;
				tags.remove(sameTag);
				viewHolder.tagsView.setTags(tags);
			}
		}
		if (event instanceof TagGroup) {
			TagGroup tagGroup = (TagGroup) event;
			Collection<RawResponse> syncTags = tagGroup
					.getSyncTagsByName(getItemId());
			if (syncTags == null)
				return;
			// Replaces the working tag list with the synced tags for this item. A null result
			// leaves the tags as they are.
			tags = syncTags;
			viewHolder.tagsView.setTags(tags);
		}
	}

	@Override
	protected void onLoaded(PhotoInfo photoInfo) {
		info = photoInfo;
		// Sections are rebuilt from scratch so repeated deliveries don't stack up duplicates.
		viewHolder.contentContainer.removeAllViews();
		SectionBuilder sectionBuilder = new SectionBuilder(getYActivity(),
				viewHolder.contentContainer);
		sectionBuilder
				.addSection(R.string.sfff_description, photoInfo.description)
				.addSection(R.string.sfff_info_license,
						LicenseNames.getLicenseName(photoInfo.license));
		if (photoInfo.dateTaken != null)
			sectionBuilder.addSection(R.string.sfff_info_taken,
					Formats.dateFormat.format(photoInfo.dateTaken));
		if (photoInfo.location != null)
			sectionBuilder.addSection(R.string.sfff_info_location,
					photoInfo.location.getAddress());

		// Tags are shown when the user owns the photo (editable, even with no tags) or when
		// non-system tags exist. For example, a non-owner viewing a photo with only system tags
		// sees no tags view.
		boolean isOwner = SyncUtils.isOwner(ownerId);
		Collection<RawResponse> syncTags = TagUtils.excludeSystemTags(photoInfo.tags);

		if (isOwner || !CoreUtils.isEmpty(syncTags)) {
			// tags is a separate copy, which the event handlers edit and then pass to the view
			// again.
			tags = CoreUtils.newArrayList(syncTags);
			viewHolder.tagsView.setTags(syncTags, isOwner);
		} else {
			ViewHelper.setVisibleOrGone(viewHolder.tagsView, false);
		}
		viewHolder.setLoading(false);

		// Side-load results that arrived before info are moved into it here. Results that arrive
		// later are written to info directly by the handlers.
		if (contexts != null)
			info.ownerInfo = contexts;
		if (info.ownerInfo != null)
			bindContexts(info.ownerInfo);

		if (galleries != null)
			info.galleries = galleries;
		if (info.galleries != null)
			bindGalleries(info.galleries);

		if (metadata != null)
			info.extraInfo = metadata;
		if (info.extraInfo != null)
			bindMetadata(info.extraInfo);

		if (contacts != null)
			info.contacts = contacts;
		if (info.contacts != null)
			bindContacts(info.contacts);

		// The safety section must stay the last one added, because setSafetyIcon takes the
		// container's last child as the safety line.
		sectionBuilder.addSection(R.string.sfff_info_safety,
				SafetyLevel.getLabel(info.safetyLevel));
		setSafetyIcon(R.drawable.icon_globe);
	}

	@Override
	protected void startLoader() {
		// This runs only when no value was supplied. The four side loads below run alongside the
		// main PhotoInfo load.
		super.startLoader();
		YActivity activity = getYActivity();
		String photoId = getItemId();
		new CommentLoadTask(activity, commentCallback).executeParams(photoId);
		loadGalleries();
		new CameraDetailLoader(activity, photoCallback).executeParams(new String[] { photoId });
		loadContacts();
	}

	private void loadContacts() {
		new GroupMembersLoader(getYActivity(), contactsCallback)
				.executeParams(new String[] { getItemId() });
	}

	final void loadGalleries() {
		new GalleryListLoadTask(getYActivity(), galleryCallback)
				.executeParams(new String[] { getItemId() });
	}

	final void openTags() {
		new TagListFragment(getItemId(), tags).showIn(this);
	}

	private void setSafetyIcon(int iconId) {
		// Non-owners get a plain text line with no icon and no click handling.
		if (!SyncUtils.isOwner(ownerId))
			return;
		Drawable safetyIcon = ResourceHelper.getDrawable(iconId);
		// setCompoundDrawables draws nothing unless bounds are set, so they are set to the
		// drawable's minimum size.
		safetyIcon.setBounds(0, 0, safetyIcon.getMinimumWidth(),
				safetyIcon.getMinimumHeight());
		TextView sfText = (TextView) ViewHelper
				.getLastChild(viewHolder.contentContainer);
		sfText.setCompoundDrawables(null, null, safetyIcon, null);
		// The icon id doubles as the view tag, which ClickHandler reads and passes to
		// registerView.
		sfText.setTag(iconId);
		sfText.setOnClickListener(clickListener);
	}

	void bindContexts(ContextsResponse info) {
		// Sets go to locationView together with the owner id, and pools go to albumView.
		viewHolder.locationView.setContexts(new PhotoSetDelegate(ownerId),
				info.sets);
		viewHolder.albumView.setContexts(new GroupDelegate(), info.pools);
	}

	void bindGalleries(List<Gallery2> galleries) {
		// ViewerItems gets the notification callback so a gallery change can trigger a reload
		// through NotificationHandler.
		ViewerItems items = new ViewerItems(galleries, ownerId, getItemId(),
				notificationCallback);
		GalleryDelegate delegate = new GalleryDelegate(items);
		viewHolder.sizeView.setContexts(delegate, galleries);
	}

	void bindMetadata(PhotoMetadata info) {
		viewHolder.exifView.bindExif(info);
	}

	void bindContacts(List<UserItem> contacts) {
		// Gives UserDelegate the keys of the current contacts for lookups by key.
		Set<String> hash = new java.util.HashSet<String>();
		for (UserItem contact : contacts)
			hash.add(contact.key);
		UserDelegate delegate = new UserDelegate(hash, getItemId());
		viewHolder.dateView.setContexts(delegate, contacts);
	}

	private void handleContactsResult(BusEvent event) {
		ContactsResult result = CoreUtils.cast(event);
		// Results named for another item are ignored.
		if (!CoreUtils.equal(result.name, getItemId()))
			return;
		// Both lists pass through sets before comparing, so order and repeated entries don't
		// count. For example, loaded [a, b, a] and current [b, a] match, so no reload starts.
		List<UserItem> loaded = CoreUtils.newArrayList(CoreUtils
				.toSet(result.contacts));
		List<UserItem> current = CoreUtils.newArrayList(CoreUtils
				.toSet(info == null || info.contacts == null ? contacts : info.contacts));
		if (CollectionUtils2.sameElements(loaded, current))
			return;
		viewHolder.dateView.setProgress(true);
		loadContacts();
	}

	final void registerView(TextView view, int tag) {
		views.put(tag, view);
		// Clicking the safety line opens the content type dialog with the current level. info is
		// loaded by then, because the line is only created in onLoaded.
		if (tag == R.drawable.icon_globe)
			new ContentTypeDialog(getItemId()).showTypeDialog(getYActivity(),
					info.safetyLevel);
	}
}
