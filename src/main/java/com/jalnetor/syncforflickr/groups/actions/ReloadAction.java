/*
 * Bus event that carries no data; only its type tells subscribers anything.
 */
package com.jalnetor.syncforflickr.groups.actions;

import com.jalnetor.yura.events.types.BusEvent;

public class ReloadAction extends BusEvent {

}
