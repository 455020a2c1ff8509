package com.jalnetor.filebrowser.filesystem;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.filebrowser.filesystem.events.FileSystemEvent;
import com.jalnetor.filebrowser.filesystem.events.LogoutEvent;
import com.jalnetor.filebrowser.filesystem.listeners.FileSystemListener;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Очередь событий о файлах: {@link #post} ставит событие, фоновый поток ({@link #start}) раздаёт его слушателям.
 * {@link LogoutEvent} снимает всех слушателей.
 */
public class FileSystemObserver implements Runnable {
	private final BlockingQueue<FileSystemEvent> events = new LinkedBlockingQueue<FileSystemEvent>();
	private final List<FileSystemListener> listeners = new CopyOnWriteArrayList<FileSystemListener>();
	private Thread thread;

	public synchronized void start() {
		if (thread != null)
			return;
		thread = new Thread(this, "FileSystemObserver");
		thread.setDaemon(true);
		thread.start();
	}

	public void register(FileSystemListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void unregister(FileSystemListener listener) {
		listeners.remove(listener);
	}

	public void post(FileSystemEvent event) {
		events.offer(event);
	}

	@Override
	public void run() {
		while (true) {
			FileSystemEvent event;
			try {
				event = events.take();
			} catch (InterruptedException e) {
				return;
			}
			if (event instanceof LogoutEvent) {
				listeners.clear();
				continue;
			}
			for (FileSystemListener listener : listeners) {
				try {
					listener.onFileSystemChanged(event);
				} catch (Exception e) {
					Track.it(e);
				}
			}
		}
	}
}
