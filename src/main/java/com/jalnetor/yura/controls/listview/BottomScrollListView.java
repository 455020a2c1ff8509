/*
 * A ListView that starts out stacking its items from the bottom and always scrolling to new items.
 * setBottomAligned(false) brings back top stacking and turns transcript mode off.
 */
package com.jalnetor.yura.controls.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class BottomScrollListView extends ListView {

	public BottomScrollListView(Context context) {
		super(context);
		setBottomAligned(true);
	}

	public BottomScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBottomAligned(true);
	}

	public void setBottomAligned(boolean bottomAligned) {
		setStackFromBottom(bottomAligned);
		setTranscriptMode(bottomAligned ? TRANSCRIPT_MODE_ALWAYS_SCROLL : TRANSCRIPT_MODE_DISABLED);
	}
}
