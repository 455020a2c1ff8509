/*
 * Callback contract for select, expand and collapse events on a photo set.
 */
package com.jalnetor.syncforflickr.icons;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;

public interface CollectionListener {

	void onSelect(PhotoSet node);

	void onExpand(PhotoSet node);

	void onCollapse(PhotoSet node);

}
