package com.jalnetor.filebrowser.core;

import java.util.concurrent.locks.ReentrantLock;

/** Объект с замком: данные, которые читает экран и пишет фоновый поток. */
public abstract class Lockable {
	private final ReentrantLock lock = new ReentrantLock();

	public void lock() {
		lock.lock();
	}

	public void unlock() {
		lock.unlock();
	}
}
