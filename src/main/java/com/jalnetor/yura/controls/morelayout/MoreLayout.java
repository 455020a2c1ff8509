/*
 * A strip that shows "more" or "loading" for a list. attachToList registers it as the list's
 * scroll listener, and onListScroll then works out from the scroll position whether the strip
 * belongs at its edge. With no LoadMoreChecker, the strip fades in or out as the list reaches or
 * leaves that edge. With a checker, the loading group is moved into the list's parent. Each
 * further scroll to the very bottom then shows loading and asks the checker whether to keep it. A
 * checker set before attachToList is applied when the list is attached.
 */
package com.jalnetor.yura.controls.morelayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.ListViewUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.text2.TypedAttributes;

import java.lang.ref.WeakReference;

public class MoreLayout extends RelativeLayout {
	/**
	 * Package-visible so MoreLayoutClickListener can forward text clicks to it.
	 */
	View.OnClickListener clickListener;
	final private Animation.AnimationListener animationListener = new MoreLayoutAnimationListener(this);
	final private AbsListView.OnScrollListener scrollListener = new MoreLayoutScrollListener(this);
	final private View.OnClickListener innerClickListener = new MoreLayoutClickListener(this);
	/**
	 * Stays null until attachToList; refreshLoadMoreState reads null as "not attached yet". Being
	 * weak, it does not keep the list alive.
	 */
	private WeakReference<ViewGroup> listRef;
	private LoadMoreChecker loadMoreChecker;
	private boolean loading;
	/**
	 * Whether the last scroll put the strip at its edge; this can differ from its actual
	 * visibility while a fade runs.
	 */
	private boolean shown = false;
	/**
	 * Starts as true, so setAtBottom(true) on a new layout changes nothing.
	 */
	private boolean atBottom = true;
	/**
	 * Stays false until attachToList.
	 */
	private boolean enabled = false;
	/**
	 * Created only outside edit mode, in init.
	 */
	LoadingViewHolder loadingView;
	/**
	 * Milliseconds, as passed to setDuration.
	 */
	private final int animationDuration = 500;

	public MoreLayout(Context context) {
		super(context);
		init(context);
	}

	public MoreLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(11)
	public MoreLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);

		// getBoolean and getNullableBoolean are called in the same order as the ids passed in.
		TypedAttributes ta = null;

		try {
			ta = new TypedAttributes(context, attrs, new int[] { R.styleable.YuraControls_autoStartGetMoreTaskOnScrollEnd,
					R.styleable.YuraControls_isBottomAlign }, defStyle);

			// NeverBusyChecker always refuses, so every loading start made by onListScroll is
			// undone at once. It is set directly here; the group is moved later, in attachToList.
			if (ta.getBoolean())
				loadMoreChecker = new NeverBusyChecker(this);

			// Null leaves the default bottom alignment.
			Boolean isBottomAlign = ta.getNullableBoolean();
			if (isBottomAlign != null)
				setAtBottom(isBottomAlign.booleanValue());
		} finally {
			ta.recycle();
		}
	}

	/**
	 * Показать надпись, что идет подзагрузка.
	 */
	public void showLoading() {
		loadingView.setLoading(true);
		// The loading flag keeps onListScroll from starting again while loading is shown.
		loading = true;
	}

	/**
	 * Убрать надпись, что идет подзагрузка.
	 */
	public void hideLoading() {
		loadingView.setLoading(false);
		loading = false;
	}

	/**
	 * Установить текст по-умолчанию.
	 * 
	 * @param resourceId
	 * @return
	 */
	public MoreLayout setMoreText(int resourceId) {
		if (loadingView.text != null)
			ResourceHelper.setText(loadingView.text, resourceId);
		return this;
	}

	/**
	 * Установить текст, показываемый во время подзагрузки.
	 * 
	 * @param resourceId
	 * @return
	 */
	public MoreLayout setLoadingText(int resourceId) {
		if (loadingView.loadingText != null)
			ResourceHelper.setText(loadingView.loadingText, resourceId);
		return this;
	}

	/**
	 * Показывать подзагрузку только в конце. Если false, то будет появляться в начале.
	 * 
	 * @param isBottomAlign
	 * @return
	 */
	public MoreLayout setAtBottom(boolean isBottomAlign) {
		// New params are built only when the alignment changes. They replace the ones from init,
		// so the 48dp height becomes WRAP_CONTENT.
		if (atBottom != isBottomAlign) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			if (isBottomAlign)
				lp.addRule(ALIGN_PARENT_BOTTOM);
			else
				lp.addRule(ALIGN_PARENT_TOP);

			setLayoutParams(lp);

			atBottom = isBottomAlign;
		}

		return this;
	}

	public MoreLayout setLoadMoreChecker(LoadMoreChecker loadMoreChecker) {
		this.loadMoreChecker = loadMoreChecker;
		// Once attached, going from no checker to a checker moves the loading group into the
		// list's parent.
		refreshLoadMoreState();
		return this;
	}

	/**
	 * Отключить возможность подзагрузок.
	 * 
	 * @param enabled
	 *            Состояние.
	 * @return Текущее состояние.
	 */
	public boolean setLoadMoreEnabled(boolean enabled) {
		this.enabled = enabled;

		// Принудительно убираем.
		if (!enabled) {
			// Disabling hides the whole strip and resets loading. Enabling shows nothing;
			// visibility comes from later scrolls.
			setVisibility(View.GONE);
			loadingView.setLoading(false);
			loading = false;
		}

		// Returns the argument, not the previous state.
		return enabled;
	}

	/**
	 * Включено ли прицепление подзагрузок?
	 * 
	 * @return
	 */
	public boolean isLoadMoreEnabled() {
		return enabled;
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// The listener is not set on the layout itself. It is stored, and only the "more" text
		// gets the inner handler.
		clickListener = listener;

		if (loadingView.text != null)
			loadingView.text.setOnClickListener(innerClickListener);
	}

	@Override
	public void setBackgroundColor(int color) {
		// Colors the loading group, not the layout.
		loadingView.loadingGroup.setBackgroundColor(color);
	}

	public MoreLayout attachToList(ViewGroup list) {
		// The reference is stored before the type check, so a list that is not an AbsListView is
		// stored and then rejected with NotImplementedException.
		listRef = new WeakReference<ViewGroup>(list);

		if (!TypeUtils.isInstanceOf(list, AbsListView.class))
			throw new NotImplementedException();

		AbsListView view = (AbsListView) list;
		// This replaces any scroll listener the list already had.
		view.setOnScrollListener(scrollListener);

		setLoadMoreEnabled(true);

		refreshLoadMoreState();
		return this;
	}

	/**
	 * Применить настройки подгрузки для последней.
	 */
	private void refreshLoadMoreState() {
		boolean needChecker = loadMoreChecker != null;

		if (listRef == null)
			return; // applied later in attachToList.

		// Runs only when the checker's presence differs from the group's attached state.
		if (loadingView.attached != needChecker) // changed?
			loadingView.attachToGroup(listRef.get(), needChecker);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// With this as the root, the inflated views become children of this layout, and the holder
		// is built on them.
		View layout = inflater.inflate(R.layout.more_layout, this);

		setBackgroundResource(R.color.more_default_background);

		// In the layout editor, sizing, the id and the holder are skipped.
		if (!isInEditMode()) {
			setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ResourceHelper.getDimension(R.dimen.dips48)));

			setId(R.id.get_more);

			loadingView = new LoadingViewHolder(layout);

			ViewHelper.setVisibleOrGone(this, false);
		}
	}

	/**
	 * Example: bottom aligned, first=10, visible=5, total=15, so 10+5==15 and the strip should
	 * show. Top aligned needs first==0. It returns early when the strip is disabled or the list is
	 * empty.
	 */
	final void onListScroll(AbsListView view, int first, int visibleItemCount, int totalItemCount) {
		if (!enabled || totalItemCount == 0)
			return;

		boolean shouldBeShown = atBottom //
				? first + visibleItemCount == totalItemCount : first == 0;

		// Checker mode: once the strip is shown and no load is running, a scroll to the very
		// bottom starts loading, and a refusing checker stops it again.
		if (shown && loadMoreChecker != null) {
			// подгрузка включена и уже показана.
			if (!loading && ListViewUtils.isAtBottom(view)) {
				// полностью проскролили еще раз.
				showLoading();

				if (!loadMoreChecker.canLoadMore())
					hideLoading(); // cancelled instantly.
			}
		} else if (shown != shouldBeShown) {
			// подгрузка скрыта или не будет видна.
			shown = shouldBeShown;

			// In checker mode shown is updated, but no fade runs.
			if (loadMoreChecker == null) {
				// Fades in from 0 to 1, or out from 1 to 0.
				AlphaAnimation animation = shown //
				? new AlphaAnimation(0f, 1f) //
						: new AlphaAnimation(1, 0);
				animation.setDuration(animationDuration);
				animation.setAnimationListener(animationListener);

				MoreLayout v = this;
				// Clearing first cancels any fade still running before the new one starts.
				v.clearAnimation();
				v.setAnimation(animation);

				// Only a fade-in makes the strip visible here; a fade-out does not hide it.
				if (shown)
					ViewHelper.setVisibleOrGone(this, true);

				animation.start();
			}
		}
	}

	public void setVisible(boolean visible) {
		ViewHelper.setVisibleOrGone(this, visible);
	}

	/**
	 * Hides the strip only if shown is still false, so a fade-out overtaken by a newer fade-in
	 * leaves it visible.
	 */
	final void cancelShow() {
		if (!shown)
			ViewHelper.setVisibleOrGone(this, false);
		this.clearAnimation();
	}
}
