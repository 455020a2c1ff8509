/*
 * Builds and drives a bottom popup bar for a group screen: action buttons and a join-status button
 * pinned to the bottom of a host layout, with a fragment area above it. A global-layout listener
 * calls measureButtons, which records once the width all buttons need. A size listener stores each
 * new bar width, and that width then becomes a compact/normal update on the UI thread. Popup
 * fragments are swapped under one tag through the back stack, with a replacement kept in
 * pendingFragment until the old fragment is released, and listAdapter is told whether the menu is
 * visible.
 */
package com.jalnetor.syncforflickr.groups.viewcontrols;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.groups.model.GroupDetails;
import com.jalnetor.syncforflickr.groups.model.MembershipStatus;
import com.jalnetor.syncforflickr.groups.model.callback.GroupMenuListener;
import com.jalnetor.syncforflickr.groups.views.JoinGroupStatusButton;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.FragmentHolder;
import com.jalnetor.yura.controls.buttons.ShrinkTintImageButton;
import com.jalnetor.yura.controls.sizechanged.MyLinearLayout;
import com.jalnetor.yura.fragments.YFragment;
import com.jalnetor.yura.listeners.FragmentListener;
import com.jalnetor.yura.listeners.SizeChangeListener;

public class GroupPopupControl extends FragmentHolder {

	/**
	 * Told false when a popup fragment is committed, and true through the fragment listener when
	 * one is released with nothing pending.
	 */
	GroupMenuListener listAdapter;
	/**
	 * Fragment waiting to be committed once the currently shown one is released; null when no swap
	 * is waiting.
	 */
	Fragment pendingFragment;
	/**
	 * Set by measureButtons once the join button has a measured width; read by
	 * GroupPopupButtonsUpdater.
	 */
	ShrinkTintImageButton[] buttons;
	/**
	 * Width needed to show every button without compacting, bar padding included; 0 means not
	 * measured yet.
	 */
	int contentWidth;
	/**
	 * Latest bar width reported by the size listener that is still waiting to be applied; 0 means
	 * nothing is pending.
	 */
	private int pendingWidth;

	private final View contentView;
	private final RelativeLayout rootLayout;
	/**
	 * Used both as the fragment tag and as the back stack entry name, so later calls can find the
	 * shown popup fragment.
	 */
	private final String fragmentTag;
	private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	private final SizeChangeListener scrollListener;
	private final FragmentListener fragmentListener;
	/**
	 * Created by the first showFragment call and placed above the bar.
	 */
	private RelativeLayout fragmentHost;

	public final ShrinkTintImageButton leftButton;
	public final ShrinkTintImageButton middleButton;
	public final ShrinkTintImageButton rightButton;
	public final JoinGroupStatusButton joinButton;
	private final View progressView;

	public GroupPopupControl(Fragment fragment, View.OnClickListener callback, GroupMenuListener listAdapter) {
		super(fragment);
		fragmentTag = "popup_fragment_tag";
		layoutListener = new GroupPopupLayoutListener(this);
		scrollListener = new GroupPopupScrollListener(this);
		fragmentListener = new GroupPopupFragmentListener(this);

		this.listAdapter = listAdapter;

		// The fragment's view must contain popupHost, because the bar is added to it.
		rootLayout = findView(R.id.popupHost);

		LayoutInflater inflater = CoreUtils.getLayoutInflater(getContext());
		// Inflated with the host only for layout params and then added explicitly below, aligned
		// to the parent's bottom.
		contentView = inflater.inflate(R.layout.popup_group, rootLayout, false);
		// The cast requires the root of popup_group to be a MyLinearLayout; its size-change
		// callbacks feed pendingWidth.
		MyLinearLayout myLLayout = (MyLinearLayout) contentView;
		myLLayout.sizeChangedListeners.add(scrollListener);
		// This id is what fragmentHost is laid out ABOVE.
		contentView.setId(R.id.optionsContainer);
		// Each layout pass retries the button measuring until widths are known; release removes
		// this listener.
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rootLayout.addView(contentView, params);

		// All four buttons share the one click callback passed in.
		leftButton = findChildViewWithClick(contentView, R.id.quota, callback);

		middleButton = findChildViewWithClick(contentView, R.id.buttonMiddle, callback);

		rightButton = findChildViewWithClick(contentView, R.id.actionButton, callback);

		joinButton = findChildViewWithClick(contentView, R.id.buttonJoin, callback);

		progressView = findChildView(contentView, R.id.progressView);
	}

	/**
	 * Removes the global-layout listener so later layout passes no longer call measureButtons.
	 */
	public void release() {
		ViewHelper.removeLayoutListener(contentView, layoutListener);
	}

	/**
	 * Null details switch the bar to its progress state. Non-null details leave it and set the
	 * join button to joined for members and to canJoin otherwise.
	 */
	public void showGroup(GroupDetails details) {
		boolean showProgress = details == null;
		setStatusVisible(showProgress);

		if (details != null) {
			MembershipStatus status = details.member ? MembershipStatus.joined
			        : MembershipStatus.canJoin;
			joinButton.setStatus(status);
		}
	}

	/**
	 * Pops the back stack only when a fragment with the popup tag exists, so calling it with no
	 * popup open does nothing; the context must be a MyActivity.
	 */
	public void dismiss() {
		Context context = CoreUtils.nonNull(getContext());
		FragmentManager fragmentManager = ((MyActivity) context).getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
		if (fragment != null) {
			fragmentManager.popBackStack();
		}
	}

	/**
	 * Never forces a reload, so showing a fragment of the same class as the one open closes the
	 * open one.
	 */
	public void show(YFragment fragment) {
		showFragment(fragment, false);
	}

	/**
	 * There are three cases, chosen by the tagged fragment. If it is the same class as the new
	 * one, it is popped, and the new one is committed only when forceReloading. If it is a
	 * different class, the new one is parked as pending and the old one is popped, so the listener
	 * commits the new one on release. If there is none, the new one is committed directly.
	 */
	private void showFragment(YFragment fragment, boolean forceReloading) {
		MyActivity activity = (MyActivity) CoreUtils.nonNull(getContext());
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		if (fragmentHost == null) {
			fragmentHost = new RelativeLayout(activity);
			fragmentHost.setId(R.id.content);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// Keeps the fragment area above the bar; relies on the id given to contentView in the
			// constructor.
			layoutParams.addRule(RelativeLayout.ABOVE, contentView.getId());
			rootLayout.addView(fragmentHost, layoutParams);
		}

		Fragment oldFragment = fragmentManager.findFragmentByTag(fragmentTag);
		if (oldFragment != null && oldFragment.getClass().equals(fragment.getClass())) {
			if (forceReloading) {
				fragmentManager.popBackStack();
				commitFragment(fragment, fragmentManager);
			} else {
				fragmentManager.popBackStack();
			}
		} else {
			if (oldFragment != null) {
				deferFragment(fragment, oldFragment);
				fragmentManager.popBackStack();
			} else {
				// The customizer listener reports the fragment's release back to this popup.
				fragment.setCustomizer(fragmentListener);
				commitFragment(fragment, fragmentManager);
			}
		}
	}

	/**
	 * Both fragments get the listener. The old one's release commits the pending fragment, and the
	 * new one's later release reports the menu visible. The old fragment must be a YFragment for
	 * the cast.
	 */
	private void deferFragment(YFragment fragment, Fragment oldFragment) {
		pendingFragment = fragment;
		fragment.setCustomizer(fragmentListener);
		((YFragment) oldFragment).setCustomizer(fragmentListener);
	}

	/**
	 * Replaces whatever is in the fragment host, using popup animations for entering and leaving
	 * and for back navigation. It adds a back stack entry named with the tag so popBackStack
	 * removes it, then reports the menu as hidden.
	 */
	void commitFragment(Fragment fragment, FragmentManager fragmentManager) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.popup_show, R.anim.popup_hide, R.anim.popup_show,
		        R.anim.popup_hide);
		transaction.replace(R.id.content, fragment, fragmentTag);
		transaction.addToBackStack(fragmentTag);
		transaction.commit();

		listAdapter.onMenuVisibilityChanged(false);
	}

	// Computes once the width needed to show all buttons, as soon as all of them are measured.
	final void measureButtons() {
		// Once contentWidth is non-zero, measuring is skipped and only the pending width is
		// applied.
		if (contentWidth == 0) {
			int width = joinButton.getMeasuredWidth();
			// A zero width means the view is not measured yet; a later layout pass retries.
			if (width == 0) {
				return;
			}
			buttons = new ShrinkTintImageButton[] { leftButton, middleButton, rightButton };
			int allButtonsWidth = 0;
			for (ShrinkTintImageButton button : buttons) {
				int buttonWidth = button.getMeasuredWidth();
				if (buttonWidth == 0) {
					return;
				}
				allButtonsWidth += buttonWidth;
			}
			// Example: three buttons of 120 each, a join button of 200 and padding of 16 on each
			// side give 360 + 200 + 32 = 592.
			contentWidth = allButtonsWidth + width + contentView.getPaddingLeft()
			        + contentView.getPaddingRight();
		}
		applyPendingWidth();
	}

	/**
	 * Only stores the width; it is applied on a later measureButtons call from a layout pass.
	 */
	void setPendingWidth(int width) {
		pendingWidth = width;
	}

	/**
	 * Hands the updater to the activity's ui method; the context must be a MyActivity.
	 */
	private void runOnUi(Runnable updater) {
		Context context = getContext();
		MyActivity activity = (MyActivity) context;
		activity.ui(updater);
	}

	/**
	 * Waits until both the needed width and a new bar width are known. The pending width is
	 * cleared before posting, so each size change posts one update.
	 */
	private void applyPendingWidth() {
		if (contentWidth == 0 || pendingWidth == 0) {
			return;
		}

		int pendingWidth = this.pendingWidth;
		this.pendingWidth = 0;
		runOnUi(new GroupPopupButtonsUpdater(this, pendingWidth));
	}

	/**
	 * leftButton is hidden with View.INVISIBLE, which keeps its layout space, while the other
	 * views are switched with setViewsGone.
	 */
	private void setStatusVisible(boolean showProgress) {
		ViewHelper.setViewsGone(showProgress, progressView);
		ViewHelper.setViewsGone(!showProgress, middleButton, rightButton, joinButton);
		ViewHelper.applyVisibility(leftButton, !showProgress, View.INVISIBLE);
	}

}
