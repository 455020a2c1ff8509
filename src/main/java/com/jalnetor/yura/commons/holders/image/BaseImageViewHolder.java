package com.jalnetor.yura.commons.holders.image;

import android.view.View;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.widgets.holder.ImageViewHolder;

/**
 * Строка с картинкой (R.id.image), подписью (android.R.id.text1) и индикатором загрузки картинки (R.id.progress_bar).
 */
public class BaseImageViewHolder extends ImageViewHolder {

	public final View progressView;

	public BaseImageViewHolder(View root) {
		super(root);
		progressView = findView(R.id.progress_bar);
	}
}
