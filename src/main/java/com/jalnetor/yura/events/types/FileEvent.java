/*
 * Bus event carrying a file, which is null when the no-argument constructor is used.
 */
package com.jalnetor.yura.events.types;

import java.io.File;

public class FileEvent extends BusEvent {

	public File	file;

	public FileEvent() {
		this(null);
	}

	public FileEvent(File file) {
		this.file = file;
	}
}
