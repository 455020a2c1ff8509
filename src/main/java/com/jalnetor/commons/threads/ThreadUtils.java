/*
 * Starts threads that carry the caller's ContextHolder state and tracks them weakly so they can be
 * listed. start captures a context snapshot, wraps the task in ContextRunnable, names the thread
 * if a name is given, registers it, then starts it. getThreads returns a copy of the registry.
 */
package com.jalnetor.commons.threads;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.commons.ioc.ContextSnapshot;
import com.jalnetor.commons.diagnostic.CallerStack;
import com.jalnetor.commons.diagnostic.StackTraces;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class ThreadUtils {
	/**
	 * Weak keys let threads that are no longer referenced drop out of the registry; the values are
	 * unused.
	 */
	static private WeakHashMap<Thread, Object> start = new WeakHashMap<Thread, Object>();

	static public Thread start(Runnable runnable) {
		return start((String) null, runnable);
	}

	static public Thread start(Class<?> clazz, Runnable runnable) {
		return start(clazz.getName(), runnable);
	}

	static public Thread start(String threadName, Runnable runnable) {
		Thread currentThread = Thread.currentThread();
		// This changes the calling thread's class loader; the new thread inherits it, because a
		// Thread takes its creator's context class loader.
		currentThread.setContextClassLoader(ThreadUtils.class.getClassLoader());
		if (Track.isEnabled("Async")) {
			List<StackTraceElement> stack = CallerStack.getCallerElements(15, new Class[] { CallerStack.class, ThreadUtils.class });
			Track.it("ThreadUtils.start", "Async");
			Track.it(StackTraces.formatStackTrace(stack), "Async");
		}
		ContextSnapshot snapshot = ContextHolder.capture();
		Runnable wrapped = new ContextRunnable(snapshot, runnable);
		Thread thread = new Thread(wrapped);
		if (CommonUtils.isNotEmptyString(threadName))
			thread.setName(threadName);
		// WeakHashMap is not synchronized, so each access here locks on it.
		synchronized (start) {
			start.put(thread, null);
		}
		thread.start();
		return thread;
	}

	static public ArrayList<Thread> getThreads() {
		ArrayList<Thread> result = new ArrayList<Thread>();
		// Copies the keys under the lock so callers can iterate the result without holding it.
		synchronized (start) {
			for (Thread thread : start.keySet())
				if (thread != null)
					result.add(thread);
		}
		return result;
	}

	static public void setThreadName(Thread thread, Class<?> clazz) {
		thread.setName(clazz.getName());
	}
}
