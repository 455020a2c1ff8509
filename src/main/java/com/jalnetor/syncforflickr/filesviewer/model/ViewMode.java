/*
 * Viewer display states: plain, bars shown, or comments shown.
 */
package com.jalnetor.syncforflickr.filesviewer.model;

public enum ViewMode {
	standart,
	barsVisible,
	commentsVisible
}
