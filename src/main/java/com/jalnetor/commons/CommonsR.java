package com.jalnetor.commons;

import com.jalnetor.R;

/** Resources of the commons library that the app may set. */
public class CommonsR {

	/** Drawables of the swipe actions; -1 means none. */
	public static class Icons {
		public static int normalLight = -1;
		public static int normalDark = -1;
		public static int pressed = -1;
		public static int slot0 = -1;
		public static int slot1 = -1;
		public static int slot2 = -1;
	}

	/** Ids of the views and view tags the library makes. */
	public static class ResourceIds {
		public static final int checkBox = R.id.checkBox;
		public static final int leftAction = R.id.leftAction;
		public static final int rightAction = R.id.rightAction;
		public static final int scrollListenersTag = R.id.scrollListenersTag;
		public static final int touchListenersTag = R.id.touchListenersTag;
	}

	public static class id {
		public static final int translationXTag = R.id.translationXTag;
		public static final int translationYTag = R.id.translationYTag;
	}
}
