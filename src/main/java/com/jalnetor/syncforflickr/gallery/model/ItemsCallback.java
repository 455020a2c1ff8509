/*
 * Receives a list of item strings together with a revision number.
 */
package com.jalnetor.syncforflickr.gallery.model;

import java.util.List;

public interface ItemsCallback {

	public void onItems(List<String> items, int revision);

}
