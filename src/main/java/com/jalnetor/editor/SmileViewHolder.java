package com.jalnetor.editor;

import android.view.View;
import android.widget.ImageView;

/**
 * Views of one smile cell: the image and its selection border.
 */
class SmileViewHolder {

	public ImageView image;
	public View border;

}
