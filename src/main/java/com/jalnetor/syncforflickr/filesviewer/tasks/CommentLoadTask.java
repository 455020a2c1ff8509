/*
 * Background task that, given a photo id, requests the photo's contexts from the Flickr API and
 * wraps the JSON reply in a ContextsResponse. PathTask keeps the id, so onLoaded hands both the
 * result and the id to CommentCallback.onCommentsLoaded.
 */
package com.jalnetor.syncforflickr.filesviewer.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.ContextsResponse;
import com.jalnetor.syncforflickr.filesviewer.callback.CommentCallback;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import org.json.JSONObject;

public class CommentLoadTask extends PathTask<ContextsResponse, CommentCallback> {

  public CommentLoadTask(MyActivity context, CommentCallback callback) {
    super(context, callback);
  }

  @Override
  protected ContextsResponse load(String photoId) throws Throwable {
    return fetchComment(photoId);
  }

  protected ContextsResponse fetchComment(String photoId) throws Throwable {
    FlickrApi api = SyncUtils.getApi();
    JSONObject response = api.getPhotoContexts(photoId);
    // The API is reset after the response is read and before it is parsed; if getPhotoContexts
    // throws, the reset is skipped and the error goes to the failure path.
    api.reset();
    ContextsResponse comments = new ContextsResponse(response);
    return comments;
  }

  @Override
  protected void onLoaded(ContextsResponse item, String path, CommentCallback callback) throws Throwable {
    callback.onCommentsLoaded(item, path);
  }
}
