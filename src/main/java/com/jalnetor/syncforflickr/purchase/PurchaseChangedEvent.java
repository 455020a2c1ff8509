/*
 * Bus event posted when the purchase history cache reports a result; it carries no data.
 */
package com.jalnetor.syncforflickr.purchase;

import com.jalnetor.yura.events.types.BusEvent;

public class PurchaseChangedEvent extends BusEvent {
}
