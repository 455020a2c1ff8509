/*
 * Base screen that connects each activity to the app event bus, counts running background tasks
 * and reacts to a few event types. onCreate registers an ActivityEventListener and onDestroy
 * removes it; the listener filters bus events through handleEvent and queues them back as
 * dispatchEvent calls. Tasks raise taskCount in onTaskBegin or beginTask and lower it in
 * onTaskChanged or endTask, and that count together with progressActive decides isBusy. The static
 * currentActivity is set on create and resume and cleared on pause, and the helper runnables in
 * this package use it to reach whichever screen is in front.
 */
package com.jalnetor.yura.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Menu;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.errors.ErrorHandler;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ScreenUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.configuration.ConfigurationEvent;
import com.jalnetor.yura.events.EventBus;
import com.jalnetor.yura.events.EventListener;
import com.jalnetor.yura.events.types.AlertMessage;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.events.types.ErrorEvent;
import com.jalnetor.yura.events.types.ToastMessage;
import com.jalnetor.yura.cache.target.HiddenViewTarget;
import com.jalnetor.yura.cache.target.ViewTarget;
import com.jalnetor.yura.cache.target.VisibleViewTarget;
import com.jalnetor.yura.fragments.YFragment;
import com.jalnetor.yura.notification.ActivityNotifier;
import com.jalnetor.yura.notification.NotificationFactory;
import com.jalnetor.yura.notification.content.NotificationItem;
import com.jalnetor.yura.notification.content.NotificationListener;
import com.jalnetor.yura.queue.TaskUtils;
import com.jalnetor.yura.tasks.base.Task;
import com.jalnetor.yura.tasks.listener.TaskListener;

public class YActivity extends MyActivity implements TaskListener, NotificationListener {
	/**
	 * The screen in front. It is set in onCreate and onResume and set to null in onPause, so
	 * readers such as postToCurrentActivity and IgnoredTaskRunnable must handle null.
	 */
	public static YActivity currentActivity;
	// Флаг определяющий создание экрана первый раз.
	// При возврате на текущий экран, он будет false.
	private static boolean firstLaunch = true;
	/**
	 * Added to the global EventBus in onCreate, then removed and nulled in onDestroy, so
	 * handleEvent is consulted only between those two calls.
	 */
	private EventListener appEventListener = new ActivityEventListener(this);
	/**
	 * Set by startProgress and stopProgress, which dispatchEvent calls for VisibleViewTarget and
	 * HiddenViewTarget events; it feeds isBusy.
	 */
	private boolean progressActive;
	/**
	 * Written through setMenuVisible: true when a task begins, false when the count drops to zero.
	 * onCreateOptionsMenu applies a true value again to a rebuilt menu.
	 */
	private boolean menuVisible;
	// Используется внутри показываемых в UI тредов.
	int taskCount = 0;
	/**
	 * Colour that setTitle wraps around the title text; null keeps the plain title.
	 */
	private Integer _titleColor;
	/**
	 * Holds the fallback built in the latest onTaskChanged call; each finished task replaces it.
	 */
	private Runnable ignoredTaskRunnable;

	/**
	 * Runs the runnable through ui() on the current screen, with an IgnoredUiTask as second
	 * argument that only logs it. Throws NullPointerException when no screen is resumed, for
	 * example between one screen's onPause and the next onResume.
	 */
	public static void postToCurrentActivity(final Runnable runnable) {
		YActivity activity = currentActivity;
		if (activity == null)
			throw new NullPointerException();
		activity.ui(runnable, new IgnoredUiTask(runnable));
	}

	/**
	 * Final, so subclasses hook in through onPrepare. onPrepare runs after the bus listener is
	 * attached and before currentActivity and the title are set.
	 */
	@Override
	final protected void onCreate (final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ErrorHandler.attach(this);

		// The static flag makes only the first screen created in the process read the real screen
		// size.
		if (firstLaunch) {
			ScreenUtils.getRealScreenSize(this);
			firstLaunch = false;
		}

		EventBus.getInstance().addListener(appEventListener);
		onPrepare(savedInstanceState);
		currentActivity = this;

		// getTitleText takes priority. Otherwise a positive getTitleResId is loaded as text, so
		// the default -1 with a null text leaves the title untouched.
		CharSequence title = getTitleText();
		int titleResId = getTitleResId();
		if (title == null && titleResId > 0)
			title = ResourceHelper.getText(titleResId);
		if (title != null)
			setTitle(title);

		// Passes the launch intent to the notifier of this screen, if any.
		ActivityNotifier n = NotificationFactory.forActivity(this);
		if (n != null)
			n.handleIntent(getIntent());
	}

	@Override
	protected void onResume () {
		super.onResume();
		// Claims the current slot again when a screen returns, because this or another screen's
		// onPause cleared it.
		currentActivity = this;
	}

	@Override
	protected void onPause () {
		super.onPause();
		currentActivity = null;
	}

	@Override
	public void onConfigurationChanged (Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwards the new configuration to ConfigurationEvent listeners on this activity's own
		// bus.
		_activityBus.get(ConfigurationEvent.class).send(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		// When the menu is rebuilt while tasks are running, calls setMenuVisible(true) again so a
		// subclass that overrides it can apply it to the new menu.
		if (menuVisible)
			setMenuVisible(true);
		return result;
	}

	/**
	 * Hook for subclasses, called from onCreate after the event listener is registered and before
	 * the title is set; the default does nothing.
	 */
	protected void onPrepare (Bundle savedInstanceState) {
	}

	@Override
	protected void onDestroy () {
		super.onDestroy();

		EventBus.getInstance().removeListener(appEventListener);
		appEventListener = null;
	}

	/**
	 * Called when a counted task finishes. It lowers the count (never below zero) and queues a
	 * TaskCompletionRunnable through ui(), with an IgnoredTaskRunnable for the same task as the
	 * second argument.
	 */
	@Override
	final public void onTaskChanged (final Task task) {
		decrementTaskCount();
		DiagnosticTags.logDev("Activity", "Background task [%d] '%s' finished in activity '%s'", taskCount, task, TypeUtils.getTypeName(this));
		ignoredTaskRunnable = new IgnoredTaskRunnable(this, task);
		ui(new TaskCompletionRunnable(this, task), ignoredTaskRunnable);
	}

	/**
	 * Null tasks are ignored. The count is raised before showTaskResult enqueues the task: if a
	 * finish arrived before the increment, the clamp in decrementTaskCount would keep the count at
	 * 0 and the later increment would leave it at 1.
	 */
	final public void onTaskBegin (final Task task) {
		if (task == null)
			return;
		setMenuVisible(true);
		incrementTaskCount();
		if (task.sourceName == null)
			task.sourceName = TypeUtils.getTypeName(this);
		showTaskResult(task);
	}

	/**
	 * Manual counterpart of onTaskBegin and onTaskChanged for work not run as a Task. When the
	 * last counted unit ends, the menu flag goes false.
	 */
	public synchronized void endTask () {
		decrementTaskCount();
		if (taskCount == 0)
			setMenuVisible(false);
	}

	public synchronized void beginTask () {
		incrementTaskCount();
	}

	protected synchronized void setMenuVisible (boolean menuVisible) {
		this.menuVisible = menuVisible;
	}

	protected synchronized void incrementTaskCount () {
		taskCount++;
	}

	/**
	 * Clamps at zero, so an unmatched end (for example endTask without beginTask) leaves 0 instead
	 * of -1.
	 */
	protected synchronized void decrementTaskCount () {
		taskCount--;
		if (taskCount < 0)
			taskCount = 0;
	}

	protected synchronized int getTaskCount () {
		return taskCount;
	}

	public boolean isProgressActive () {
		return progressActive;
	}

	/**
	 * True while any counted task runs or progress is shown; for example, taskCount 0 with
	 * progressActive true still counts as busy.
	 */
	public synchronized boolean isBusy () {
		return taskCount > 0 || progressActive;
	}

	public boolean isSelecting () {
		return false;
	}

	protected void showTaskResult (Task task) {
		TaskUtils.enqueue(task);
	}

	protected void showError (Throwable error) {
		Casts.report(this, error);
	}

	/**
	 * -1 means no title resource; onCreate only loads ids above zero.
	 */
	public int getTitleResId () {
		return -1;
	}

	protected CharSequence getTitleText () {
		return null;
	}

	/**
	 * Filter used by ActivityEventListener: only events of these four kinds are queued to
	 * dispatchEvent. A subclass that widens this must also extend dispatchEvent, or the extra
	 * events do nothing.
	 */
	public boolean handleEvent (BusEvent event) {
		return TypeUtils.isInstanceOf(event, AlertMessage.class, ToastMessage.class, ErrorEvent.class, ViewTarget.class);
	}

	/**
	 * Reached through FireEventTask. Errors are shown only while this activity is the current one,
	 * so a paused screen stays silent. A ViewTarget that is neither VisibleViewTarget nor
	 * HiddenViewTarget changes nothing.
	 */
	public void dispatchEvent (BusEvent event) {
		if (event instanceof AlertMessage)
			((AlertMessage) event).show();
		else if (event instanceof ToastMessage)
			((ToastMessage) event).show(this);
		else if (event instanceof ErrorEvent) {
			ErrorEvent errorEvent = CoreUtils.cast(event);
			if (errorEvent.error != null && currentActivity == this)
				showError(errorEvent.error);
		} else if (event instanceof ViewTarget) {
			if (event instanceof VisibleViewTarget)
				startProgress();
			else if (event instanceof HiddenViewTarget)
				stopProgress();
		}
	}

	@Override
	public void onNotification (NotificationItem notification) {
		notification.cancel2(this);
		notification.attachActivity(this);
	}

	/**
	 * Called by TaskCompletionRunnable; a successful task shows nothing.
	 */
	protected void showTaskError (Task task) {
		if (!task.isSuccess())
			showError(task.error);
	}

	/**
	 * Both progress methods invalidate the options menu so it is rebuilt with the new
	 * progressActive value.
	 */
	protected void stopProgress () {
		progressActive = false;
		invalidateOptionsMenu();
	}

	protected void startProgress () {
		progressActive = true;
		invalidateOptionsMenu();
	}

	/**
	 * Passes forceChange to onVisibleChanged of each YFragment held by the support fragment
	 * manager; other fragments are skipped.
	 */
	public void notifyFragments (boolean forceChange) {
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (!(fragment instanceof YFragment))
				continue;
			YFragment fragment2 = (YFragment) fragment;
			fragment2.onVisibleChanged(forceChange);
		}
	}

	@Override
	public void setTitle (CharSequence title) {
		// Wraps the title in a font tag using the colour's low 24 bits as hex, which drops alpha;
		// for example, 0xFF3366CC becomes #3366cc.
		if (_titleColor != null)
			title = Html.fromHtml(String.format("<font color='#%s'>%s</font>", Integer.toHexString(_titleColor &
					0xFFFFFF), title));
		super.setTitle(title);
	}

	/**
	 * Stores the colour and re-applies the current title so the colour shows at once; an empty
	 * title is left as it is.
	 */
	protected void setTitleColor (Integer titleColor) {
		_titleColor = titleColor;
		CharSequence title = getTitle();
		if (CoreUtils.isNotEmpty(title))
			setTitle(title);
	}

	/**
	 * Unchecked cast to whatever subclass the caller expects; a wrong type fails with
	 * ClassCastException where the caller assigns the result.
	 */
	protected <T extends YActivity> T self () {
		return (T) this;
	}
}
