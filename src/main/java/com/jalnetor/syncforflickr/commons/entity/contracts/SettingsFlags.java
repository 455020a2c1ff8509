/*
 * Read-only view of boolean switches plus a count and a nullable state, including overrides for
 * joining, replying, connectivity, limits and a delay before sync finishes.
 */
package com.jalnetor.syncforflickr.commons.entity.contracts;

public interface SettingsFlags {
	boolean isEnabled();

	boolean isVisible();

	boolean isChecked();

	boolean isSelected();

	int getCount();

	boolean isActive();

	Boolean getState();

	boolean isAvailable();

	boolean isReady();

	boolean isDefault();

	boolean isJoinOverridden();

	boolean isReplyOverridden();

	boolean isDelayBeforeFinishSync();

	boolean forceConnected();

	boolean ignoreLimits();
}
