package com.jalnetor.filebrowser.filesystem.listeners;

import com.jalnetor.filebrowser.filesystem.events.FileSystemEvent;

public interface FileSystemListener {
	void onFileSystemChanged(FileSystemEvent event);
}
