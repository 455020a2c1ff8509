/*
 * Bus event with no payload; only its type carries meaning.
 */
package com.jalnetor.syncforflickr.filesviewer.models.items;

import com.jalnetor.yura.events.types.BusEvent;

public class SimpleItem extends BusEvent {
}
