package com.jalnetor.syncforflickr.filter;

import java.io.File;

/** Lists the files of a folder whose names start with a given text. */
class FilterSource {

	File[] list(File dir, String name) {
		return dir.listFiles(new NameFilter(this, name));
	}
}
