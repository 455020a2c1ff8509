/*
 * Api loader that pushes a fixed boolean flag for the given short url through
 * SyncUtils.syncOrRetry. It is registered against ChangeFavoriteRequest with Boolean values.
 */
package com.jalnetor.syncforflickr.filesviewer.tasks;

import com.jalnetor.syncforflickr.commons.loaders.ApiLoader;
import com.jalnetor.syncforflickr.filesviewer.models.requests.ChangeFavoriteRequest;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;

public class SetFlagTask extends ApiLoader<Boolean> {

  private boolean flag;

  public SetFlagTask(boolean flag) {
    super(ChangeFavoriteRequest.class, Boolean.class);
    this.flag = flag;
  }

  @Override
  protected Object load(String shortUrl) throws Throwable {
    return setFlag(shortUrl);
  }

  protected Boolean setFlag(String shortUrl) throws Throwable {
    FlickrApi api = SyncUtils.getApi();
    SyncUtils.syncOrRetry(api, shortUrl, flag);
    // Returns the flag given to the constructor, not a value read back from the server; if
    // syncOrRetry throws, no result is returned.
    return flag;
  }
}
