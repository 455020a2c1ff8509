package com.jalnetor.filebrowser.formats;

import com.jalnetor.yura.commons.io.FileUtils;

/** = {@link com.jalnetor.yura.commons.Formatters}, и размер файла. */
public class Formatters extends com.jalnetor.yura.commons.Formatters {

	/** Размер в байтах: "12 B", "3.40 MB". */
	public static final Formatter<Long> SIZE = new Formatter<Long>() {
		@Override
		public String format(Long size) {
			return size == null ? null : FileUtils.formatSize(size);
		}
	};
}
