package com.jalnetor.yura.controls.morelayout;

/**
 * Installed by the autoStart attribute.
 */
class NeverBusyChecker implements LoadMoreChecker {
	final MoreLayout layout;

	NeverBusyChecker(MoreLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean canLoadMore() {
		// Always refuses, so the loading indicator is hidden right away.
		return false;
	}
}
