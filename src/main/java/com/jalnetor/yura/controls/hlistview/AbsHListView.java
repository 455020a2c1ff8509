package com.jalnetor.yura.controls.hlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import com.jalnetor.yura.controls.hlistview.compat.BaseViewCompat;

import java.util.ArrayList;

/**
 * Основа горизонтального списка: адаптер, прокрутка пальцем и броском, переиспользование видов, выбор элементов.
 * Раскладку элементов слева направо делает наследник (HListView).
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {

	/** Режим выбора, открытый MultiChoiceModeWrapper. */
	public ActionMode choiceActionMode;

	/** Данные адаптера изменились: виды нужно построить заново при следующей раскладке. */
	public boolean dataChanged;

	protected ListAdapter adapter;
	protected int itemCount;

	/** Левый край первого дочернего вида относительно левого отступа (не больше 0). */
	protected int firstLeft;

	private final SparseBooleanArray checkStates = new SparseBooleanArray();
	private final AdapterObserver observer = new AdapterObserver();
	private final ArrayList<ArrayList<View>> scrap = new ArrayList<>();
	private final BaseViewCompat compat;
	private final OverScroller scroller;
	private final FlingRunnable flingRunnable = new FlingRunnable();
	private final int touchSlop;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;

	private VelocityTracker velocityTracker;
	private float downX;
	private float lastX;
	private boolean dragging;

	public AbsHListView(Context context) {
		this(context, null);
	}

	public AbsHListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();
		scroller = new OverScroller(context);
		compat = BaseViewCompat.of(this);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(true);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		clearScrap();
		removeAllViewsInLayout();
		this.adapter = adapter;
		scrap.clear();
		itemCount = 0;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			itemCount = adapter.getCount();
			for (int i = 0; i < adapter.getViewTypeCount(); i++)
				scrap.add(new ArrayList<View>());
		}
		firstPosition = 0;
		firstLeft = 0;
		clearChoices();
		dataChanged = true;
		requestLayout();
		invalidate();
	}

	/** Позиция первого видимого элемента. */
	public int getCurrentPosition() {
		return getFirstVisiblePosition();
	}

	@Override
	public void setSelection(int position) {
		if (adapter == null)
			return;
		scroller.forceFinished(true);
		firstPosition = Math.max(0, Math.min(position, itemCount - 1));
		firstLeft = 0;
		dataChanged = true;
		requestLayout();
	}

	/** Виды всех элементов строятся заново с той же позиции. */
	public void resetPosition() {
		rememberSyncState();
		dataChanged = true;
		requestLayout();
		invalidate();
	}

	/** Запоминает текущую позицию прокрутки, чтобы восстановить её при следующей раскладке. */
	public void rememberSyncState() {
		if (getChildCount() > 0)
			firstLeft = getChildAt(0).getLeft() - getPaddingLeft();
	}

	public void clearChoices() {
		checkStates.clear();
	}

	public int getCheckedItemCount() {
		int count = 0;
		for (int i = 0; i < checkStates.size(); i++)
			if (checkStates.valueAt(i))
				count++;
		return count;
	}

	/** Ставит дочерние виды слева направо, начиная с позиции firstPosition и края firstLeft. */
	protected abstract void fillFromLeft();

	/** Добавляет виды справа и слева, пока видимая область не заполнена. */
	protected abstract void fillGaps();

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (adapter == null) {
			removeAllViewsInLayout();
			return;
		}
		if (dataChanged)
			itemCount = adapter.getCount();
		if (firstPosition >= itemCount) {
			firstPosition = Math.max(0, itemCount - 1);
			firstLeft = 0;
		}
		recycleAll();
		fillFromLeft();
		dataChanged = false;
		// После удаления элементов справа могла остаться пустота: подтягиваем содержимое к краю
		scrollStep(0);
		awakenScrollBars();
		invalidate();
	}

	/**
	 * Сдвигает содержимое на delta пикселей (вправо, если delta > 0), не уводя первый элемент правее левого края
	 * и последний левее правого. Возвращает false, если сдвиг упёрся в край.
	 */
	protected boolean trackMotionScroll(int delta) {
		// Большой сдвиг идёт шагами меньше ширины списка, чтобы виды успевали достраиваться
		int step = Math.max(getWidth() - getPaddingLeft() - getPaddingRight() - 1, 1);
		while (Math.abs(delta) > step) {
			int part = delta > 0 ? step : -step;
			if (!scrollStep(part))
				return false;
			delta -= part;
		}
		return scrollStep(delta);
	}

	private boolean scrollStep(int delta) {
		if (getChildCount() == 0)
			return false;
		offsetChildren(delta);
		int left = getPaddingLeft();
		int right = getWidth() - getPaddingRight();
		int correction = 0;
		View last = getChildAt(getChildCount() - 1);
		if (firstPosition + getChildCount() == itemCount && last.getRight() < right)
			correction = right - last.getRight();
		View first = getChildAt(0);
		if (firstPosition == 0 && first.getLeft() + correction > left)
			correction = left - first.getLeft();
		if (correction != 0)
			offsetChildren(correction);
		firstLeft = getChildAt(0).getLeft() - left;
		awakenScrollBars();
		invalidate();
		return correction == 0;
	}

	private void offsetChildren(int delta) {
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).offsetLeftAndRight(delta);
		recycleOffscreen();
		fillGaps();
	}

	private void recycleOffscreen() {
		int left = getPaddingLeft();
		int right = getWidth() - getPaddingRight();
		// Слева уходит лишнее, но один вид остаётся, чтобы было от чего строить
		while (getChildCount() > 1 && getChildAt(0).getRight() <= left) {
			addScrap(getChildAt(0));
			removeViewInLayout(getChildAt(0));
			firstPosition++;
		}
		while (getChildCount() > 1 && getChildAt(getChildCount() - 1).getLeft() >= right) {
			int last = getChildCount() - 1;
			addScrap(getChildAt(last));
			removeViewInLayout(getChildAt(last));
		}
	}

	/** Вид элемента position: из адаптера, с переиспользованием ушедшего с экрана вида того же типа. */
	protected View obtainView(int position) {
		int type = adapter.getItemViewType(position);
		View convertView = null;
		if (type >= 0 && type < scrap.size()) {
			ArrayList<View> list = scrap.get(type);
			if (!list.isEmpty())
				convertView = list.remove(list.size() - 1);
		}
		View child = adapter.getView(position, convertView, this);
		ViewGroup.LayoutParams params = child.getLayoutParams();
		LayoutParams lp;
		if (params == null)
			lp = generateDefaultLayoutParams();
		else if (params instanceof LayoutParams)
			lp = (LayoutParams) params;
		else
			lp = new LayoutParams(params);
		lp.viewType = type;
		child.setLayoutParams(lp);
		return child;
	}

	/** Вид уходит в запас для переиспользования. */
	protected void addScrap(View child) {
		int type = ((LayoutParams) child.getLayoutParams()).viewType;
		if (type >= 0 && type < scrap.size())
			scrap.get(type).add(child);
	}

	private void recycleAll() {
		for (int i = 0; i < getChildCount(); i++)
			addScrap(getChildAt(i));
		removeAllViewsInLayout();
	}

	private void clearScrap() {
		for (ArrayList<View> list : scrap)
			list.clear();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			dragging = !scroller.isFinished();
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				lastX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || !isEnabled())
			return isClickable() || isLongClickable();
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			dragging = !scroller.isFinished();
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE: {
			float x = ev.getX();
			if (!dragging && Math.abs(x - downX) > touchSlop) {
				dragging = true;
				if (getParent() != null)
					getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (dragging)
				trackMotionScroll((int) (x - lastX));
			lastX = x;
			break;
		}
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int velocity = (int) velocityTracker.getXVelocity();
				if (Math.abs(velocity) > minFlingVelocity)
					flingRunnable.start(velocity);
			} else {
				performClickAt((int) ev.getX(), (int) ev.getY());
			}
			endTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			endTouch();
			break;
		}
		return true;
	}

	private void endTouch() {
		dragging = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void performClickAt(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				int position = firstPosition + i;
				performItemClick(child, position, adapter.getItemId(position));
				return;
			}
		}
	}

	@Override
	protected int computeHorizontalScrollExtent() {
		return getChildCount();
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		return firstPosition;
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return itemCount;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		scroller.forceFinished(true);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	/** Параметры дочернего вида: помнят тип вида в адаптере для переиспользования. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		int viewType = -1;

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	private class FlingRunnable implements Runnable {
		private int lastFlingX;

		void start(int velocity) {
			lastFlingX = 0;
			scroller.fling(0, 0, velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
			compat.postOnAnimation(this);
		}

		@Override
		public void run() {
			if (!scroller.computeScrollOffset())
				return;
			int x = scroller.getCurrX();
			int delta = x - lastFlingX;
			lastFlingX = x;
			if (trackMotionScroll(delta) && !scroller.isFinished())
				compat.postOnAnimation(this);
			else
				scroller.forceFinished(true);
		}
	}

	private class AdapterObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			dataChanged = true;
			itemCount = adapter.getCount();
			rememberSyncState();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			dataChanged = true;
			itemCount = adapter.getCount();
			firstPosition = 0;
			firstLeft = 0;
			clearChoices();
			requestLayout();
		}
	}
}
