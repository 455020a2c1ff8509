/*
 * Shows the comment list for one item and lets the user add comments. Loading and caching come
 * from LoaderFragment, using PhotoListLoader and PhotoCommentsRequest. The send bar stays hidden
 * until the first list is delivered. A new comment is inserted locally with selected set and then
 * redelivered. A later AddCommentRequest event for this item finds that entry by URL, rewrites its
 * key and clears selected.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment.details;

import android.os.Bundle;

import com.jalnetor.commons.Ids;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.filesviewer.model.PhotoComment;
import com.jalnetor.syncforflickr.filesviewer.model2.PhotoUrls;
import com.jalnetor.syncforflickr.filesviewer.models.requests.AddCommentRequest;
import com.jalnetor.syncforflickr.filesviewer.models.requests.PhotoCommentsRequest;
import com.jalnetor.syncforflickr.filesviewer.tasks.comments.PhotoListLoader;
import com.jalnetor.syncforflickr.filesviewer.tasks.comments.PhotoLoader;
import com.jalnetor.syncforflickr.filesviewer.videoplayer.ThumbnailAdapter;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.controls.sendmessagebar.OnSendMessageListener;
import com.jalnetor.yura.controls.sendmessagebar.SendMessageBarFragment;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.network.NetworkInfo;

import java.util.List;

public class CommentsFragment extends LoaderFragment<List<PhotoComment>> {

	private final OnSendMessageListener sendListener = new CommentSendListener(
			this);
	private SendMessageBarFragment sendBar;
	private DataListAdapter<PhotoComment> adapter;

	public CommentsFragment() {
		super(PhotoListLoader.class, PhotoCommentsRequest.class);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// This setup must run before super.onActivityCreated, because the superclass may call
		// onLoaded at once with a supplied value, and onLoaded uses sendBar and adapter.
		sendBar = new SendMessageBarFragment(this, 2131493196,
				sendListener);
		sendBar.messageBar.setMessageHint(R.string.lblComments_addHint);
		ViewHelper.setVisibleOrGone(sendBar.messageBar, false);

		adapter = new DataListAdapter<PhotoComment>(sendBar, null);
		adapter.setConfig(new ThumbnailAdapter());
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sfff_comments;
	}

	@Override
	protected void onLoaded(List<PhotoComment> value) {
		// The bar appears only once a list exists, so a new comment always has a list to be
		// inserted into.
		ViewHelper.setVisibleOrGone(sendBar.messageBar, true);
		adapter.setItems(value);
	}

	@Override
	protected boolean acceptsEvent(BusEvent event) {
		// AddCommentRequest events are accepted as well as the cached comment lists the superclass
		// listens for.
		return super.acceptsEvent(event)
				|| TypeUtils.isInstanceOf(event, AddCommentRequest.class);
	}

	@Override
	public void onAppEvent(BusEvent event) {
		super.onAppEvent(event);
		if (!(event instanceof AddCommentRequest))
			return;
		AddCommentRequest request = (AddCommentRequest) event;
		// A null result means the request holds nothing for this item, so the event is ignored.
		PhotoUrls urls = request.getPhotoUrls(getItemId());
		if (urls == null)
			return;
		applyUrls(urls);
	}

	private void applyUrls(PhotoUrls urls) {
		List<PhotoComment> comments = adapter.getItems();
		// Finds the comment whose name equals urls.large. If there is none, nothing changes and
		// nothing is redelivered.
		PhotoComment item = AdapterUtils.findByName(comments, urls.large);
		if (item == null)
			return;
		item.key = urls.original;
		item.selected = false;
		// deliver refreshes the adapter and also stores the changed list for this item.
		deliver(comments);
	}

	void addComment(String message) {
		PhotoComment comment = new PhotoComment();
		// The generated key also seeds the PhotoUrls below, and applyUrls may later replace it
		// with urls.original.
		comment.key = Integer.toString(Ids.nextId());
		comment.content = message;
		comment.author = AppState.currentUser();
		comment.date = NetworkInfo.getInstance().currentTime();
		comment.selected = true;
		PhotoUrls urls = new PhotoUrls(message, getItemId(), comment.key);
		// The list is copied so the adapter's current list is not changed in place before deliver
		// passes the new one to onLoaded and the store.
		List<PhotoComment> comments = CoreUtils.newArrayList(adapter
				.getItems());
		comments.add(0, comment);
		deliver(comments);
		// Scrolls to the new comment, which was inserted at index 0.
		adapter.getListView().setSelection(0);
		new PhotoLoader(urls).executeParams(urls.medium);
	}
}
