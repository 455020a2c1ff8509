/*
 * Gathers the outcome of one operation on an album and turns it into a single log entry. Every
 * error report goes through addError. addError prefixes the album and photo titles, forwards the
 * error to SyncUtils.reportError and counts it. writeToLog, reached through finish or close, posts
 * a BackgroundTask that is ERROR if any error was counted and otherwise the given level. The text
 * is built once and cached, and subclasses fill in writeHeader, writeDetails and writeBody, so
 * errors reported after the first toString are missing from the text.
 */
package com.jalnetor.syncforflickr.messages;

import com.jalnetor.filebrowser.entity.SelectExternalStoragePathExpectedException;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.Album;
import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.entity.types.ApiMethod;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.entity.types.LogLevel;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.sync.SyncReason;
import com.jalnetor.syncforflickr.tasks.TaskRunner;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.exception.NetworkException;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TimeUtils;
import com.jalnetor.yura.commons.text2.TextBuilder;
import com.jalnetor.yura.registry.EntityUtils2;

import java.io.File;

public class Message {

	/**
	 * Raised only by a successful addError; any value above 0 turns the entry into ERROR and adds
	 * the error-count sentence.
	 */
	private int errorCount;
	/**
	 * Set when a SelectExternalStoragePathExpectedException is reported; isStorageError and
	 * isStorageRequired both read it.
	 */
	private boolean storageError;

	public boolean hasErrors() {
		return errorCount > 0;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public boolean isStorageError() {
		return storageError;
	}

	public FlickrApi getErrorHolder() {
		return errorHolder;
	}

	public PhotoSet getEntity() {
		return (PhotoSet) entity;
	}

	/**
	 * Stays true after the first non-zero count line, so later count lines are joined with a comma
	 * instead of repeating the label.
	 */
	private boolean headerWritten = false;
	private String cachedText;
	private Class<? extends TaskRunner> targetActivity;

	final private SyncReason source;
	private LogLevel level;
	private Album entity;

	private long startTime, endTime;
	private FlickrApi errorHolder;

	public Message(FlickrApi apiHolder, SyncReason source, PhotoSet entity,
			LogLevel level) {
		this.source = source;
		this.entity = CoreUtils.castTo(entity, Album.class);
		this.level = level;
		// The duration shown in the text runs from construction to the first buildText call.
		startTime = System.currentTimeMillis();
		this.errorHolder = apiHolder;
	}

	public Message(FlickrApi apiHolder, SyncReason source, int entityId,
			LogLevel level) {
		// Looks up the album by id in the album table before delegating.
		this(apiHolder, source, SyncDatabases.getAlbumTable().getById(entityId), level);
	}

	public void writeToLog() {
		int folderId = EntityUtils2.idOf(entity);
		// The entry is keyed by the album id as given by EntityUtils2.idOf.
		BackgroundTask task = new BackgroundTask(folderId);
		if (hasErrors())
			task.status = LogLevel.ERROR;
		else
			task.status = level;
		task.label = toString();
		if (targetActivity != null)
			task.setTaskClass(targetActivity);
		task.run();
	}

	@Override
	public String toString() {
		// Caching keeps the end time and the text fixed, so repeated writeToLog calls post
		// identical labels.
		if (cachedText != null)
			return cachedText;
		cachedText = buildText();
		return cachedText;
	}

	public void reportError() {
		addError(getError(), null);
	}

	public void reportErrorWithoutTarget() {
		reportErrorFor(null);
	}

	public void reportErrorFor(Object target) {
		addError(getError(), target);
	}

	public boolean reportErrorCode(String errorCode) {
		return reportErrorCodeFor(errorCode, null);
	}

	/**
	 * When the last error's code equals errorCode, the answer was expected and nothing is
	 * recorded. Otherwise the method returns true, whatever addError does with the error.
	 */
	public boolean reportErrorCodeFor(String errorCode, Object target) {
		FlickrException error = getError();
		if (FlickrException.isCodeEquals(error, errorCode))
			return false;
		addError(error, target);
		return true;
	}

	public void reportException(Exception e, ApiMethod source, Object target) {
		if (e instanceof SelectExternalStoragePathExpectedException)
			storageError = true;
		FlickrException error = new FlickrException(e, source);
		addError(error, target);
	}

	public void reportFlickrException(FlickrException error) {
		addError(error, null);
	}

	// [out] true - ошибка добавлена в список, false - ошибку не запомнили
	public boolean addError(FlickrException error, Object target) {
		String title = null;
		if (error == null)
			return false;
		// A File is used as given, a PhotoEntity gives its local file, and the entity Photo gives
		// only its title. Any other target goes through Casts.castOf.
		File file = null;
		if (target == null)
			;
		else if (target instanceof File)
			file = CoreUtils.cast(target);
		else if (target instanceof PhotoEntity) {
			PhotoEntity photo = (PhotoEntity) target;
			file = photo.localFile;
		} else if (target instanceof com.jalnetor.syncforflickr.entity.Photo) {
			com.jalnetor.syncforflickr.entity.Photo photo = (com.jalnetor.syncforflickr.entity.Photo) target;
			title = photo.title;
		} else
			file = Casts.castOf(target);

		String prefix = getEntityText();
		// Replaces any prefix the error already carried with the album line.
		if (prefix != null)
			error.prefix = ResourceHelper.getText(R.string.album_with_title) + //
					": " + prefix;
		if (file != null)
			title = file.getName();
		// Example: album "Trip" with file "a.jpg" gives "<album label>: Trip", then CRLF, then
		// "<photo label>: a.jpg". Without an album, the photo line stands alone.
		if (title != null) {
			if (error.prefix == null)
				error.prefix = "";
			else {
				String p = error.prefix;
				error.prefix = p + "\r\n";
			}
			error.prefix += //
					ResourceHelper.getText(R.string.photo_with_title) + //
							": " + title;
		}
		SyncUtils.reportError(error);
		++errorCount;
		return true;
	}

	/**
	 * Returns true only when SyncUtils.canSyncNow refuses for this sync reason, after recording a
	 * network error.
	 */
	public boolean reportNetworkErrorIfOffline(ApiMethod pos) {
		if (SyncUtils.canSyncNow(source))
			return false;
		handleNetworkError(pos);
		return true;
	}

	/**
	 * Same check as reportNetworkErrorIfOffline, but it throws NetworkException after recording
	 * the error.
	 */
	public void failIfOffline(ApiMethod pos) {
		if (SyncUtils.canSyncNow(source))
			return;
		handleNetworkError(pos);
		throw new NetworkException();
	}

	public void reportFormattedError(ApiMethod pos, Object target, int rid,
			Object... args) {
		FlickrException error = new FlickrException(pos);
		error.message = ResourceHelper.getFormattedString(rid, args);
		addError(error, target);
	}

	public FlickrApi getApi() {
		return errorHolder;
	}

	/** Остановить работу: синхронизация приостановлена (Flickr отклонил вход) или сети нет (ошибка сети записана). */
	public boolean shouldStop(ApiMethod pos) {
		// The || stops at a paused sync, so no network error is recorded in that case.
		return AppState.syncPaused || reportNetworkErrorIfOffline(pos);
	}

	public boolean isCancelled(ApiMethod pos) {
		return shouldStop(pos);
	}

	public boolean isCancelled() {
		return shouldStop(null);
	}

	/**
	 * Same as shouldStop, so it can also record a network error.
	 */
	public boolean hasError(ApiMethod pos) {
		return shouldStop(pos);
	}

	/** Ошибка последнего вызова записана, если её код не errorCode (ожидаемый ответ); true - записана. */
	public boolean confirm(String errorCode) {
		return reportErrorCodeFor(errorCode, null);
	}

	public boolean confirm(String errorCode, Object target) {
		return reportErrorCodeFor(errorCode, target);
	}

	public void markFailed(Object target) {
		reportErrorFor(target);
	}

	public void markFileFailed(File file) {
		reportErrorFor(file);
	}

	/**
	 * Records the holder's last error against the photo's title; the photo is stored nowhere.
	 */
	public void addPhoto(com.jalnetor.syncforflickr.entity.Photo photo) {
		reportErrorFor(photo);
	}

	public void markError() {
		reportError();
	}

	public boolean isStorageRequired() {
		return storageError;
	}

	/** Работа закончена: сообщение - в журнал состояния. */
	public void finish() {
		writeToLog();
	}

	public void close() {
		finish();
	}

	public void setActivity(Class<? extends TaskRunner> activityClass) {
		targetActivity = activityClass;
	}

	private String getEntityText() {
		if (entity == null)
			return null;
		return entity.title;
	}

	private FlickrException getError() {
		return errorHolder.getError();
	}

	/**
	 * The network error counts like any other error, so the entry ends as ERROR. It also clears
	 * the album's forced sync.
	 */
	private void handleNetworkError(ApiMethod pos) {
		FlickrException e = new FlickrException(null);
		e.message = ResourceHelper.getString(R.string.sm_netwrok_error_short);
		e.source = pos;
		e.errorType = LogLevel.NETWORK;
		reportFlickrException(e);
		if (entity != null)
			entity.clearForceSync();
	}

	/**
	 * The layout is header, ": ", the album title, ". ", the duration, a period and a newline,
	 * then the details and the body. The mark tells whether the body wrote anything, so the error
	 * count is either set on a new line after a period or joined with a space.
	 */
	protected String buildText() {
		endTime = System.currentTimeMillis();
		TextBuilder tb = new TextBuilder();
		writeHeader(tb);
		tb.append(": ");
		tb.append(getEntityText()).append(". ");
		tb.appendResourceFormatted(R.string.so_time_duration,
				getDurationSeconds()).appendPeriod().appendNewline();
		writeDetails(tb);
		tb.setMark();
		writeBody(tb);
		if (hasErrors()) {
			if (tb.changedSinceMark())
				tb.appendPeriod().appendNewline();
			else
				tb.appendSpace();
			tb.appendResourceText(R.string.sm_error_count).append(": ");
			tb.appendInt(errorCount).appendPeriod();
		} else if (tb.changedSinceMark()) {
			tb.appendPeriod();
		}

		return tb.toString();
	}

	protected void writeHeader(TextBuilder tb) {
		tb.appendResourceText(R.string.album_with_title);
	}

	protected void writeDetails(TextBuilder tb) {
	}

	protected void writeBody(TextBuilder tb) {
	}

	/**
	 * A duration that converts to 0 seconds is shown as 1.
	 */
	protected long getDurationSeconds() {
		return Math.max(1L, TimeUtils.millisecondsToSeconds(endTime - startTime));
	}

	/**
	 * Zero counts are skipped. For example, added 3 and deleted 1 give a new line reading
	 * "<label>: 3 <added>, 1 <deleted>".
	 */
	protected void writeCountLine(TextBuilder tb, int count, int rid) {
		if (count == 0)
			return;
		if (!headerWritten) {
			headerWritten = true;
			tb.ensureNewline().appendResourceText(R.string.sm_defines)
					.append(": ");
		} else {
			tb.appendComma().appendSpace();
		}

		tb.appendInt(count).appendSpace().appendResource(rid);
	}
}
