/*
 * Keeps a shared, unbounded pool of HTTP clients in two lists: available and active. Clients move
 * between the lists on acquire and release. Every release stamps the client's time in lastUsed.
 * When nothing is active and more than two clients are idle, a timer task runs cleanup after 30
 * seconds. Cleanup drops clients idle longer than that, and reschedules itself if it has not yet
 * cut the pool down to two. reset closes all clients and starts with empty lists. All state is
 * static and guarded by the class lock.
 */
package com.jalnetor.yura.commons.http;

import android.graphics.Point;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.web.HttpRequests;
import com.jalnetor.yura.commons.http.clients.DefaultClientFactory;
import com.elmelia.TaskScheduler;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import my.apache.http.impl.client.DefaultHttpClient;

/**
 * Http client pool. Pool size is unbound (note: DefaultHttpClient is stateful and bound to state data,
 * like cookies, so it's possible to "release" same client twice, if necessary for some logic).
 */
public class HttpClientPool {

	/**
	 * Cleanup never shrinks the total of active and available clients below this number.
	 */
	private static final int MIN_AVAILABLE = 2;
	/**
	 * Used both as the delay before a cleanup pass and as the idle age a client must exceed to be
	 * dropped.
	 */
	private static final long IDLE_TIMEOUT_MS = 30000L;

	/**
	 * Set to null only while closeAll runs under reset; acquire throws if it finds them null.
	 */
	private static List<DefaultHttpClient> availableClients = new LinkedList<DefaultHttpClient>();
	private static List<DefaultHttpClient> activeClients = new LinkedList<DefaultHttpClient>();
	/**
	 * Time of the most recent release of each client, read by cleanup to judge idle age.
	 */
	private static Map<DefaultHttpClient, Long> lastUsed = CommonUtils.newHashMap();
	/**
	 * Ensures only one cleanup timer is pending at a time.
	 */
	private static boolean cleanupScheduled = false;

	/**
	 * Source of new clients; createClient sets it to a DefaultClientFactory when it is still null.
	 */
	public static HttpClientProvider clientFactory;

	/**
	 * Returns the available count in x and the active count in y.
	 */
	public static Point getCounts() {
		Point p = new Point();
		// The lists are null while the pool is being reset.
		p.x = availableClients == null ? -1 : availableClients.size();
		p.y = activeClients == null ? -1 : activeClients.size();
		return p;
	}

	/**
	 * Takes the head of the available list, or creates a client when the list is empty, and marks
	 * it active.
	 */
	public synchronized static DefaultHttpClient acquire() {
		if (availableClients == null) {
			throw new RuntimeException();
		}

		DefaultHttpClient client;

		if (availableClients.isEmpty()) {
			client = createClient();
		} else {
			client = availableClients.remove(0);
		}
		activeClients.add(client);

		CommonUtils.logToStdout("Get http client: %s (Avail: %d. Active: %d)", client, availableClients.size(), activeClients.size());
		return client;
	}

	public synchronized static void release(DefaultHttpClient client) {
		if (client == null) {
			// Let's do safe cleanup of nulls.
			return;
		}

		// Only a client found in the active list is put back. A client released twice still gets a
		// fresh timestamp below.
		boolean active = activeClients.remove(client);
		if (active) {
			if (HttpRequests.getConnManagerFactory().isValid(client)) {
				return;
			}
			// Released clients go to the head, so the most recently used client is handed out
			// first by acquire.
			availableClients.add(0, client);
		}

		lastUsed.put(client, System.currentTimeMillis());

		// For example, with 0 active and 3 available, a cleanup pass is scheduled.
		if (activeClients.isEmpty() && availableClients.size() > MIN_AVAILABLE) {
			scheduleCleanup();
		}
		CommonUtils.logToStdout("Release http client: %s (Avail: %d. Active: %d)", client, availableClients.size(), activeClients.size());
	}

	/**
	 * Should not be called directly. For Timer only.
	 */
	static synchronized void runCleanup() {
		cleanupScheduled = false;
		cleanup();
	}

	/**
	 * Callers hold the class lock, which keeps the flag check and the set together.
	 */
	private static void scheduleCleanup() {
		if (!cleanupScheduled) {
			cleanupScheduled = true;
			HttpClientCleanupTask task = new HttpClientCleanupTask();
			TaskScheduler.schedule(task, IDLE_TIMEOUT_MS);
		}
	}

	private static void cleanup() {
		long now = System.currentTimeMillis();
		int sizeBefore = availableClients.size();
		// The number of clients that may be dropped. With 0 active and 5 available, at most 3 are
		// removed.
		int toCleanup = activeClients.size() + availableClients.size() - MIN_AVAILABLE;

		Iterator<DefaultHttpClient> iterator = availableClients.iterator();
		while (iterator.hasNext() && toCleanup > 0) {
			DefaultHttpClient client = iterator.next();
			// Every available client must have a lastUsed entry; release adds it before any
			// cleanup can see the client.
			long lastUse = lastUsed.get(client);
			if (now - lastUse > IDLE_TIMEOUT_MS) {
				iterator.remove();
				lastUsed.remove(client);
				toCleanup--;
			}
		}
		if (sizeBefore != availableClients.size()) {
			CommonUtils.logToStdout("Http clients cleanup. Size: %d / %d", availableClients.size(), sizeBefore);
			System.gc();
		}

		// Not enough clients were idle long enough, so another pass is tried after the timeout.
		if (toCleanup > 0) {
			scheduleCleanup();
		}
	}

	/**
	 * Closes every pooled client, then starts with new empty lists. The closed clients are no
	 * longer tracked, even those still held by callers.
	 */
	public synchronized static void reset() {
		if (availableClients != null) {
			closeAll();
		}
		availableClients = CommonUtils.newArrayList();
		activeClients = CommonUtils.newArrayList();
	}

	/**
	 * Not synchronized itself. Inside the pool it is called from acquire, which holds the lock.
	 */
	public static DefaultHttpClient createClient() {
		if (clientFactory == null) {
			clientFactory = new DefaultClientFactory();
		}
		DefaultHttpClient client = clientFactory.obtainClient();
		CommonUtils.logToStdout("Create http client: %s (Avail: %d. Active: %d)", client, availableClients.size(), activeClients.size());
		return client;
	}

	/**
	 * Runs from the synchronized reset, so the nested block reenters a lock already held. Clients
	 * are copied before the lists are set to null.
	 */
	private static void closeAll() {
		List<DefaultHttpClient> list;
		synchronized (HttpClientPool.class) {
			CommonUtils.logToStdout("Http clients close: %d (active: %d)", CoreUtils.sizeOf(availableClients), CoreUtils.sizeOf(activeClients));
			list = CommonUtils.copyToList(availableClients);
			if (activeClients != null) {
				list.addAll(activeClients);
			}
			availableClients = null;
			activeClients = null;
		}
		for (DefaultHttpClient client : list) {
			HttpRequests.closeClient(client);
		}
	}
}
