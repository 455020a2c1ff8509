/*
 * Attaches a full-width send bar beneath a fragment's list area and connects the caller's listener
 * to it. The bar is built from the fragment part's context. It is added to the container from
 * getBelowListContainer with match-parent width and wrap-content height. It then receives the
 * listener, so each accepted message goes straight to the caller.
 */
package com.jalnetor.yura.controls.sendmessagebar;

import android.support.v4.app.Fragment;
import android.widget.RelativeLayout;

import com.jalnetor.yura.commons.fragments.parts.FragmentPart;

public class SendMessageBarFragment extends FragmentPart {

	public final SendMessageBarLayout messageBar;

	public SendMessageBarFragment(Fragment fragment, int containerId, OnSendMessageListener listener) {
		super(fragment, containerId);

		messageBar = new SendMessageBarLayout(getContext());

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		getBelowListContainer().addView(messageBar, lp);

		messageBar.setOnSendMessageListener(listener);
	}

	/**
	 * Passes container id 0 to the full constructor.
	 */
	public SendMessageBarFragment(Fragment fragment, OnSendMessageListener listener) {
		this(fragment, 0, listener);
	}

}
