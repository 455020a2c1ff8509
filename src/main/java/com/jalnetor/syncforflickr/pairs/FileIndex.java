package com.jalnetor.syncforflickr.pairs;

import com.jalnetor.yura.events.types.BusEvent;

import java.io.File;

/** Синхронизация повернула изображение локального файла на rotation градусов. */
public class FileIndex extends BusEvent {
	public final File file;
	public final int rotation;

	public FileIndex(File file, int rotation) {
		this.file = file;
		this.rotation = rotation;
	}

	public void update() {
		post();
	}
}
