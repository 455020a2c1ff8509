package com.jalnetor.yura.listeners.process;

import android.os.FileObserver;

/** Which file events a {@link ProcessListener} reports, and their names for the log. */
public enum LogLevel {
	// Файлы появились, изменились, исчезли или переехали.
	DEFAULT(FileObserver.CREATE | FileObserver.CLOSE_WRITE | FileObserver.DELETE | FileObserver.MOVED_FROM
			| FileObserver.MOVED_TO | FileObserver.DELETE_SELF | FileObserver.MOVE_SELF);

	// Флаг inotify: событие относится к каталогу.
	static final int IS_DIR = 0x40000000;

	public final int mask;

	LogLevel(int mask) {
		this.mask = mask;
	}

	public static String nameOf(int event) {
		String name;
		switch (event & FileObserver.ALL_EVENTS) {
		case FileObserver.ACCESS:
			name = "ACCESS";
			break;
		case FileObserver.MODIFY:
			name = "MODIFY";
			break;
		case FileObserver.ATTRIB:
			name = "ATTRIB";
			break;
		case FileObserver.CLOSE_WRITE:
			name = "CLOSE_WRITE";
			break;
		case FileObserver.CLOSE_NOWRITE:
			name = "CLOSE_NOWRITE";
			break;
		case FileObserver.OPEN:
			name = "OPEN";
			break;
		case FileObserver.MOVED_FROM:
			name = "MOVED_FROM";
			break;
		case FileObserver.MOVED_TO:
			name = "MOVED_TO";
			break;
		case FileObserver.CREATE:
			name = "CREATE";
			break;
		case FileObserver.DELETE:
			name = "DELETE";
			break;
		case FileObserver.DELETE_SELF:
			name = "DELETE_SELF";
			break;
		case FileObserver.MOVE_SELF:
			name = "MOVE_SELF";
			break;
		default:
			name = "0x" + Integer.toHexString(event);
		}
		return (event & IS_DIR) != 0 ? name + " (dir)" : name;
	}
}
