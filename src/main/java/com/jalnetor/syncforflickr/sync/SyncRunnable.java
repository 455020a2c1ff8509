/*
 * Runs the background sync loop: it blocks on a one-shot latch until wakeUp is called for an alarm
 * broadcast, a preference change, a manual refresh or cancel, then reschedules or runs an
 * AlbumSyncJob under a wake lock and waits again. wakeReason, wakeLatch and inProgress are set
 * from other threads through wakeUp and cancel. The next alarm's wall-clock time is saved in the
 * sync settings so a later runnable can resume it.
 */
package com.jalnetor.syncforflickr.sync;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;

import com.jalnetor.commons.Ids;
import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.commons.utils.DateUtils;
import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.AlbumSyncJob;
import com.jalnetor.syncforflickr.commons.entity.enums.SyncMode;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.types.LogLevel;
import com.jalnetor.syncforflickr.extractors.ApiKeys;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.messages.TimeMessage;
import com.jalnetor.syncforflickr.purchase.PurchaseHelper;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.receivers.AlarmReceiver;
import com.jalnetor.syncforflickr.status.SyncStatusNotifier;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.utils.TimeUtils;
import com.jalnetor.yura.commons.helpers.WakeLockUtils;
import com.jalnetor.yura.events.types.AlertMessage;
import com.jalnetor.yura.events.types.ErrorEvent;
import com.jalnetor.yura.queue.BlockingTaskRunner;
import com.elmelia.eventing.ActivityEventSubscriber;

import java.util.Date;
import java.util.concurrent.CountDownLatch;

public class SyncRunnable implements Runnable {

	private BlockingTaskRunner jobRunner;
	private ActivityEventSubscriber eventBus;

	private boolean onLogin = false;

	/**
	 * Reason of the latest wake-up; several wakeUp calls before the loop resumes leave only the
	 * last one.
	 */
	private SyncReason wakeReason = SyncReason.schedule;

	private long nextAlarmTime = -1;

	/**
	 * Wall-clock start of the current interval, used to work out how much of it is left after a
	 * preference change.
	 */
	private long alarmStartTime = -1;

	protected boolean inProgress = true;
	/**
	 * Count of one, so a single wakeUp releases it; it is replaced after each wake-up that keeps
	 * the loop going.
	 */
	private CountDownLatch wakeLatch;
	private PendingIntent alarmIntent;
	private AlarmManager alarmManager;
	private PowerManager.WakeLock wakeLock;

	int runId;

	/**
	 * @param onLoginEvent
	 *            true when the sync was started on login.
	 */
	protected SyncRunnable(boolean onLoginEvent) {
		onLogin = onLoginEvent;
		alarmManager = (AlarmManager) ContextHolder.get(Context.class).getSystemService(Context.ALARM_SERVICE);
		resetLatch();
		wakeLock = WakeLockUtils.acquireAlarmWakeLock();
		jobRunner = new BlockingTaskRunner();
		synchronized (this) {
			runId = Ids.nextId();
		}

		eventBus = new ActivityEventSubscriber();
		// Registers WakeUpForwarder so WakeUpListener broadcasts, such as the one
		// NetworkSyncMonitor sends, reach this runnable.
		CoreUtils.getService().subscribe(eventBus, new WakeUpForwarder(this));
	}

	public synchronized void wakeUp(SyncReason reason) {
		wakeReason = reason;
		wakeLatch.countDown();
	}

	public void cancel() {
		inProgress = false;
		wakeUp(SyncReason.manualRefresh);
	}

	@SuppressLint("Wakelock")
	@Override
	public void run() {

		try {
			log("Start schedule runnable [%d]. OnLogin: %b", runId, onLogin);

			// Count zero means a wake-up or cancel came before run started, so the stored alarm is
			// not resumed.
			if (wakeLatch.getCount() > 0) {
				long alarmTime = SyncUtils.getSyncSettings().getNextSyncTaskTime();

				// Manual-only mode, or a stored time of 0 written by scheduleNext, means there is
				// no pending alarm to resume.
				if (SyncUtils.getSyncSettings().getSyncConnection() == SyncMode.syncOnlyWhenIAskTo || alarmTime < 1) {
					scheduleNext();
				} else {
					long now = System.currentTimeMillis();

					// Falls through to the loop with the default schedule reason, so a missed
					// alarm syncs at once.
					if (alarmTime <= now) {
						// The scheduled alarm time has already passed
						log("Schedule sync time: %s. Missing sync task alarm", new Date(alarmTime));
					} else { // alarmTime > now
						scheduleAlarm(alarmTime - now);
						// Back-dates the interval start; with a 60 minute interval and 20 minutes
						// left, the start becomes 40 minutes ago instead of now.
						alarmStartTime = alarmTime - getIntervalMillis();
						awaitAndReschedule();
					}
				}
			}

			while (inProgress) {

				if (wakeReason == SyncReason.onPrefChange) {
					scheduleNext();
					if (!inProgress) {
						break;
					}
				}

				if (AppState.selectedIds.isEmpty()) {
					// nothing to sync
					scheduleNext();
					continue;
				}

				// Only wake-ups with the schedule reason are checked against the license.
				if (wakeReason == SyncReason.schedule) {
					if (!PurchaseHelper.checkLicense()) {
						scheduleNext();
						continue;
					}
				}

				log("Acquire alarm wake lock");
				wakeLock.acquire();

				Boolean success;
				{
					log("Sync operation start [%d]", runId);
					new SyncStatusNotifier().show();

					new TimeMessage(wakeReason).run();

					if (canSyncNow()) {
						AlbumSyncJob job = new AlbumSyncJob(wakeReason);
						jobRunner.executeAndWait(job);

						// Only a manual refresh reports the job's result; other runs pass null to
						// SyncStatusNotifier.
						success = (wakeReason == SyncReason.manualRefresh)
								? job.synced : null;

						new TimeMessage().run();

						// финишировали. cancel()-а не было. считаем, что
						// синховали.
						SyncDatabases.getSettings().setDirty(false);
					} else {
						new TimeMessage(ResourceHelper.getString(R.string.msgSyncInterrupted))
								.setStatus(LogLevel.NETWORK)
								.run();
						success = null;
					}
				}

				// A cancel during the job exits here without releasing the wake lock; cleanup
				// releases it because it is still held.
				if (!inProgress) {
					break;
				}

				if (ApiKeys.isEnabled()) {
					if (SyncUtils.getPremiumStatus().isDelayBeforeFinishSync()) {
						new AlertMessage("DelayBeforeFinishSync: true. sleepSeconds: 5").post();
						CoreUtils.sleepSeconds(5);
					}
				}
				new SyncStatusNotifier(success).show();
				log("Release alarm wake lock");
				wakeLock.release();
				log("Sync operation finished [%d]", runId);

				scheduleNext();
			}
		} catch (Exception ex) {
			new SyncStatusNotifier(null).show();
			ErrorEvent.report(ex, this);
			inProgress = false;
		} finally {
			cleanup();
		}
	}

	private boolean canSyncNow() {

		// Marks the settings dirty so NetworkSyncMonitor forces a sync once the network returns.
		if (!SyncUtils.canSyncNow(wakeReason)) {
			SyncDatabases.getSettings().setDirty(true);
			return false;
		}
		return true;
	}

	private void cleanup() {
		log("Release alarm wake lock");
		// The lock may already have been released by a finished iteration or never acquired, so it
		// is released only while held.
		if (wakeLock.isHeld())
			wakeLock.release();
		log("Finish schedule runnable [%d]", runId);
		jobRunner.reset();
		wakeLock = null;
		jobRunner = null;
	}

	private long getIntervalMillis() {
		if (SyncUtils.getSyncSettings().getSyncConnection() == SyncMode.syncOnlyWhenIAskTo) {
			// Zero means no periodic alarm; otherwise minutes convert to milliseconds, e.g. 30
			// minutes gives 1,800,000.
			return 0;
		} else {
			return DateUtils.minutesToMilliseconds(SyncUtils.getSyncSettings().getSyncInterval());
		}
	}

	private void resetLatch() {
		wakeLatch = new CountDownLatch(1);
	}

	private void awaitAndReschedule() {
		CoreUtils.await(wakeLatch);

		// Other reasons just re-arm the latch, and only while running, so after cancel it stays
		// open and the loop exits.
		if (wakeReason != SyncReason.onPrefChange) {
			// мы не в преф-чендже. считаем, что из алярма
			// надо переустановить алярм
			if (inProgress) {
				resetLatch();
			}
		} else {
			long newSyncPeriod = getIntervalMillis();
			resetLatch();

			// Switched to manual-only: clear the alarm and wait again inside this call.
			if (newSyncPeriod == 0) {
				scheduleNext();
			} else if (nextAlarmTime == -1) {
				scheduleAlarm(newSyncPeriod);
			} else {
				long startTime = alarmStartTime;
				long timePassed = System.currentTimeMillis() - startTime;
				// Remaining time under the new period; e.g. 40 minutes already passed with a new
				// 90 minute period gives 50 minutes.
				long newDelay = newSyncPeriod - timePassed;

				if (newDelay <= 0)
					return;

				scheduleAlarm(newDelay);
				// scheduleAlarm reset the start to now, so the original start is put back for
				// later recalculations.
				alarmStartTime = startTime;
			}
		}

	}

	private void scheduleNext() {
		long interval = getIntervalMillis();
		if (interval == 0) {
			// Interval 0: the alarm is cancelled and a stored time of 0 tells the next run that
			// nothing is pending.
			cancelAlarm();
			nextAlarmTime = -1;
			SyncUtils.getSyncSettings().setNextSyncTaskTime(0);
		} else {
			scheduleAlarm(interval);
		}

		awaitAndReschedule();
	}

	private void scheduleAlarm(long intervalMilliseconds) {
		cancelAlarm();

		Context context = CoreUtils.getAppContext();
		Intent intent = new Intent(context, AlarmReceiver.class);
		alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

		alarmStartTime = System.currentTimeMillis();
		nextAlarmTime = alarmStartTime + intervalMilliseconds;
		// The trigger uses elapsed realtime, unaffected by wall-clock changes, while nextAlarmTime
		// keeps the wall-clock time for saving and logging.
		long triggerTime = SystemClock.elapsedRealtime() + intervalMilliseconds;
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, alarmIntent);

		if (AppLog.isEnabled("Schedule")) {
			log("Schedule wake up sync: %d min. Trigger at time: %s [%d]", TimeUtils.millisecondsToMinutes(intervalMilliseconds), new Date(nextAlarmTime), runId);
		}

		SyncUtils.getSyncSettings().setNextSyncTaskTime(nextAlarmTime);
	}

	private void cancelAlarm() {
		if (alarmIntent != null) {
			alarmManager.cancel(alarmIntent);
		}
	}

	void log(String format, Object... objects) {
		AppLog.me("Schedule", format, objects);
	}

}
