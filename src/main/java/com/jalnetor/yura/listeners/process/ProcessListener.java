package com.jalnetor.yura.listeners.process;

import com.jalnetor.commons.diagnostic.Track;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Следит за файлами каталога (FileObserver) и отдаёт каждое событие в onLine(тип, имя файла).
 * Файлы, которые меняет само приложение (onFileChanged / onFileRemoved), попадают в ignoredPaths.
 */
public abstract class ProcessListener {
	protected final Set<String> ignoredPaths = Collections.synchronizedSet(new HashSet<String>());
	private final LogLevel level;
	private boolean verbose = true;
	private DirectoryObserver observer;

	public ProcessListener(LogLevel level) {
		this.level = level;
	}

	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}

	public synchronized void start(File dir) {
		stop();
		observer = new DirectoryObserver(this, dir.getPath(), level.mask);
		observer.startWatching();
	}

	public synchronized void stop() {
		if (observer == null)
			return;
		observer.stopWatching();
		observer = null;
	}

	public void onFileChanged(String name) {
		ignoredPaths.add(name);
	}

	public void onFileRemoved(String name) {
		ignoredPaths.add(name);
	}

	protected abstract void onLine(int type, String line);

	void dispatch(int type, String path) {
		if (verbose)
			Track.me("Dev", "%s: %s", LogLevel.nameOf(type), path);
		onLine(type, path);
	}
}
