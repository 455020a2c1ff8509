/*
 * Holds a list of galleries with a title, subtitle and notification callback for the viewer. The
 * constructor only stores the references it is given.
 */
package com.jalnetor.syncforflickr.filesviewer.model.adapters;

import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.yura.callbacks.NotificationCallback;

import java.util.List;

public class ViewerItems {
	public List<Gallery2> galleries;
	public String title;
	public String subtitle;
	public NotificationCallback source;

	public ViewerItems(List<Gallery2> galleries, String title, String subtitle, NotificationCallback source) {
		this.galleries = galleries;
		this.title = title;
		this.subtitle = subtitle;
		this.source = source;
	}
}
