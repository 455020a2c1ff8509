/*
 * Holds one process-wide FileItem and the ThumbnailLoader that FileItem.loadThumbnail calls.
 */
package com.jalnetor.filebrowser.shared;

import com.jalnetor.filebrowser.core.ThumbnailLoader;
import com.jalnetor.filebrowser.ui.FileItem;

public class SharedState {

	public static final FileItem fileItem = new FileItem();
	public static ThumbnailLoader navigator;

}
