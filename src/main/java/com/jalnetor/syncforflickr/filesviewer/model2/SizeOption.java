/*
 * Options passed to size lookups such as ImageSizeResolver.findBestSize.
 */
package com.jalnetor.syncforflickr.filesviewer.model2;

public enum SizeOption {
	loadSizesFromServerIfNeeded, getScrSizeIfShouldLoadServSizes, getNullIfOptimalSizeNotAvailable
}
