/*
 * Pairs two join statuses, read back as a first and a second value.
 */
package com.jalnetor.syncforflickr.commons.entity.contracts;

import com.jalnetor.syncforflickr.entity.types.JoinStatus;

public interface ActionPair {
	JoinStatus getFirst();

	JoinStatus getSecond();
}
