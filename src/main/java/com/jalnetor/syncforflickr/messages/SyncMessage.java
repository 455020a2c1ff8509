/*
 * Builds an INFO Message that sums up an album sync. Callers raise the public counters and report
 * the remote and local photo lists. The header and details use automatic or manual wording, and
 * the body writes the non-zero counters in a fixed order.
 */
package com.jalnetor.syncforflickr.messages;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.LogLevel;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.sync.SyncReason;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.text2.TextBuilder;

import java.util.List;

public class SyncMessage extends Message {

	public int addedCount;
	public int updatedCount;
	public int skippedCount;
	public int deletedCount;
	public int movedCount;
	public boolean automatic;
	public int conflictCount;
	public int privacyChangedCount;

	/**
	 * A value of -1 means the total has not been reported, and writeDetails leaves that part out.
	 */
	private int existingCount = -1;
	private int itemCount = -1;

	public SyncMessage(FlickrApi apiHolder, SyncReason source, int entityId) {
		super(apiHolder, source, entityId, LogLevel.INFO);
	}

	public SyncMessage(FlickrApi apiHolder, SyncReason source, PhotoSet album) {
		super(apiHolder, source, album, LogLevel.INFO);
	}

	/**
	 * The defaults are the app's FlickrApi, the manualRefresh reason and no album.
	 */
	public SyncMessage() {
		this((PhotoSet) null);
	}

	public SyncMessage(PhotoSet album) {
		this(AppServices.getFlickrApi(), SyncReason.manualRefresh, album);
	}

	/**
	 * Counts the local entries whose file exists, so every localFile must be non-null. Once the
	 * count is positive, later calls are ignored, but a count of 0 can be redone.
	 */
	public void setExistingCount(List<PhotoEntity> local) {
		if (existingCount > 0)
			return;
		existingCount = 0;
		// When countDownAll returns false, the count stays 0 and is still shown.
		if (!CoreUtils.countDownAll(local))
			return;
		for (PhotoEntity photo : local) {
			if (photo.localFile.exists())
				++existingCount;
		}
	}

	/**
	 * Same rule as setExistingCount: only a positive total is kept for good.
	 */
	public void setItemCount(List<Photo> remote) {
		if (itemCount > 0)
			return;
		itemCount = CoreUtils.sizeOf(remote);
	}

	public void setLocalFiles(List<PhotoEntity> local) {
		setExistingCount(local);
	}

	public void setRemotePhotos(List<Photo> remote) {
		setItemCount(remote);
	}

	@Override
	protected void writeHeader(TextBuilder tb) {
		int rid = (automatic ? //
				R.string.sync_messagebody_header_auto : //
				R.string.sync_messagebody_header);
		tb.appendResource(rid);
	}

	@Override
	protected void writeDetails(TextBuilder tb) {
		// Example: 10 remote and 7 local give "<phrase>: <remote> 10 <defines>, <local> 7
		// <defines>." The comma appears only when both totals are set.
		if (itemCount == -1 && existingCount == -1)
			return;
		int rid = (automatic ? //
				R.string.sm_defines_phrase_auto : //
				R.string.sm_defines_phrase);
		tb.appendResource(rid).append(":");
		if (itemCount > -1)
			tb.appendSpace() //
					.appendResource(R.string.sm_remote_count_phrase) //
					.appendSpace() //
					.appendInt(itemCount) //
					.appendSpace() //
					.appendResource(R.string.sm_defines);
		if (existingCount > -1) {
			if (itemCount > -1)
				tb.appendComma();
			tb.appendSpace() //
					.appendResource(R.string.sm_local_count_phrase) //
					.appendSpace() //
					.appendInt(existingCount) //
					.appendSpace() //
					.appendResource(R.string.sm_defines);
		}
		tb.appendPeriod();
	}

	@Override
	protected void writeBody(TextBuilder tb) {
		// The order is added, moved, updated, deleted, conflict, then skipped. Each line goes
		// through writeCountLine, which skips zeros.
		writeCountLine(tb, addedCount, R.string.sm_added_label);
		writeCountLine(tb, movedCount, R.string.sm_moved_label);
		writeCountLine(tb, updatedCount, R.string.sm_updated_label);
		writeCountLine(tb, deletedCount, R.string.sm_deleted_label);
		writeCountLine(tb, conflictCount, R.string.sm_conflict_label);
		writeCountLine(tb, skippedCount, R.string.sm_skipped_label);
	}
}
