/*
 * Base for fragments that show two text fields above a bar with a positive and a negative button.
 * The BarConfig given to the constructor is applied in onActivityCreated, and subclasses then get
 * afterActivityCreated and the two button hooks, which do nothing by default. getBarViews returns
 * the holder between onActivityCreated and onDestroy, and null outside that window.
 */
package com.jalnetor.syncforflickr.commons.fragments.buttonsbar;

import android.os.Bundle;

import com.jalnetor.commons.Ids;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.fragments.BaseFragment;
import com.jalnetor.yura.controls.buttonsbar.OnBarButtonClickListener;

public abstract class ButtonsBarFragment extends BaseFragment {
	private final OnBarButtonClickListener buttonsBarListener;
	private BarHolder _;
	private BarConfig options;
	private int layoutId;

	public ButtonsBarFragment(BarConfig options) {
		buttonsBarListener = new ButtonsBarClickListener(this);
		this.options = options;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_buttons_bar;
	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);

		_ = new BarHolder(this);
		_.buttonsBar.setOnBarButtonClickListener(buttonsBarListener);
		_.applyConfig(options);
		// the config is only needed to set up the views once
		options = null;

		// This runs last, so overrides can use getBarViews with the listener set and the config
		// already applied.
		afterActivityCreated();
	}

	/** Виды панели готовы (после onActivityCreated). */
	protected void afterActivityCreated() {
	}

	protected void onPositiveButtonClick() {
	}

	protected void onNegativeButtonClick() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		_ = null;
	}

	protected BarHolder getBarViews() {
		return _;
	}

	/**
	 * Each call draws a fresh id from Ids.newId and replaces the stored one.
	 */
	protected int allocateLayoutId() {
		layoutId = Ids.newId();
		return layoutId;
	}

	/**
	 * Returns the id from the last allocateLayoutId call, or 0 if it was never called.
	 */
	protected int checkShown() {
		return layoutId;
	}
}
