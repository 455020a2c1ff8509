package com.elmelia.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Список, строки которого можно переставлять: долгое нажатие поднимает строку, её тянут пальцем,
 * и когда она заходит за середину соседней строки, они меняются местами (onItemMoved).
 * Данные переставляет подкласс в onItemMoved (соседние позиции, по одной за раз).
 */
public class DynamicListView extends ListView {
	private static final int SCROLL_STEP_DP = 8;

	private int downY = -1;
	private int lastY = -1;
	private int draggedPosition = INVALID_POSITION;
	private BitmapDrawable hoverCell;
	private final Rect hoverStartBounds = new Rect();
	private final Rect hoverBounds = new Rect();
	private final int scrollStep;

	public DynamicListView(Context context) {
		this(context, null);
	}

	public DynamicListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollStep = (int) (SCROLL_STEP_DP * context.getResources().getDisplayMetrics().density);
		setOnItemLongClickListener(new StartDragListener(this));
	}

	/**
	 * Строку с позиции from перетащили на соседнюю позицию to.
	 */
	protected void onItemMoved(int from, int to) {
	}

	private boolean isDragging() {
		return hoverCell != null;
	}

	boolean startDrag(View view, int position) {
		if (downY < 0)
			return false;

		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));

		hoverCell = new BitmapDrawable(getResources(), bitmap);
		hoverStartBounds.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
		hoverBounds.set(hoverStartBounds);
		hoverCell.setBounds(hoverBounds);
		hoverCell.setAlpha(200);

		draggedPosition = position;
		lastY = downY;
		updateHiddenRow();
		invalidate();
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
			downY = (int) event.getY();
		return isDragging() || super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = (int) event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (isDragging()) {
				lastY = (int) event.getY();
				moveHover();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (isDragging()) {
				stopDrag();
				return true;
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(event);
	}

	private void moveHover() {
		hoverBounds.offsetTo(hoverStartBounds.left, hoverStartBounds.top + lastY - downY);
		hoverCell.setBounds(hoverBounds);

		swapWithNeighbour();
		scrollAtEdges();
		invalidate();
	}

	/**
	 * Меняет поднятую строку с соседней, если та перекрыта больше чем наполовину.
	 */
	private void swapWithNeighbour() {
		int centerY = hoverBounds.centerY();

		View below = getViewAt(draggedPosition + 1);
		if (below != null && centerY > below.getTop() + below.getHeight() / 2) {
			swapTo(draggedPosition + 1);
			return;
		}

		View above = getViewAt(draggedPosition - 1);
		if (above != null && centerY < above.getTop() + above.getHeight() / 2)
			swapTo(draggedPosition - 1);
	}

	private void swapTo(int position) {
		int from = draggedPosition;
		draggedPosition = position;
		onItemMoved(from, position);
		layoutChildren();
	}

	private void scrollAtEdges() {
		if (hoverBounds.top <= 0 && getFirstVisiblePosition() > 0)
			smoothScrollBy(-scrollStep, 0);
		else if (hoverBounds.bottom >= getHeight() && getLastVisiblePosition() < getCount() - 1)
			smoothScrollBy(scrollStep, 0);
	}

	private View getViewAt(int position) {
		int index = position - getFirstVisiblePosition();
		return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
	}

	private void stopDrag() {
		hoverCell = null;
		draggedPosition = INVALID_POSITION;
		downY = -1;
		updateHiddenRow();
		invalidate();
	}

	/**
	 * Строка, которую тянут, рисуется поверх списка, а на своём месте скрыта.
	 */
	private void updateHiddenRow() {
		int first = getFirstVisiblePosition();
		for (int i = 0; i < getChildCount(); i++) {
			boolean hidden = isDragging() && first + i == draggedPosition;
			getChildAt(i).setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
		}
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		updateHiddenRow();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (hoverCell != null)
			hoverCell.draw(canvas);
	}

	static class StartDragListener implements AdapterView.OnItemLongClickListener {
		final DynamicListView list;

		StartDragListener(DynamicListView list) {
			this.list = list;
		}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			return list.startDrag(view, position);
		}
	}
}
