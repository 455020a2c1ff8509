package com.jalnetor.syncforflickr.events;

import com.jalnetor.yura.events.types.BusEvent;

/** The count of sync errors (or the busy flag) changed: the sync-errors bar re-reads AppState. */
public class SyncErrorsChangedEvent extends BusEvent {
}
