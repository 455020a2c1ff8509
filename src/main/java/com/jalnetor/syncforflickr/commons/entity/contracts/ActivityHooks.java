/*
 * Lets a component expose actions, a matcher and a gallery provider, fill a menu, and be attached
 * to or detached from a YActivity.
 */
package com.jalnetor.syncforflickr.commons.entity.contracts;

import android.view.Menu;

import com.jalnetor.yura.activity.YActivity;

public interface ActivityHooks {
	ActionPair getActions();

	void populateMenu(Menu aMenu);

	void attachActivity(YActivity aActivity);

	ItemTester getMatcher();

	void detachActivity(YActivity aActivity);

	GalleryProvider getProvider();
}
