/*
 * Receives row clicks; childPosition is -1 for a childless group.
 */
package com.jalnetor.yura.adapters.expandable;

public interface ClickCallback {

	void onChildClicked( int groupPosition, int childPosition );
}
