/*
 * Abstract base that makes each ListView row swipeable. buildRow adds two side panels to a row's
 * RelativeLayout: one holds a check box and icon actions, the other is later filled with slot
 * icons. bindRow shows and shifts these panels from the shared swipe state. Touches reach
 * SwipeTouchDetector and SwipeToSelectTouchHandler through CombinedTouchHandler. Gesture callbacks
 * arrive on the EventBus at SwipeDragListener, which updates the state and calls
 * notifyDataChanged. Subclasses supply the check box and per-item state and receive swipe hooks.
 * Panel widths and drag limits are static, so every instance shares them.
 */
package com.elmelia.swipe;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalnetor.commons.CommonsR;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.TextSizes;
import com.jalnetor.views.ViewBuilder;
import com.elmelia.CircleShape;
import com.elmelia.eventing.ActivityEventSubscriber;
import com.elmelia.eventing.EventBus;

import java.util.List;

public abstract class SwipeController {

	/**
	 * Global switches read by the constructor and buildActionViews: swipeRightEnabled adds the
	 * check box action, swipeLeftEnabled the left icon, and swipeEnabled the right icon. Set them
	 * before building a controller so that TOTAL_WIDTH matches the views built.
	 */
	public static boolean swipeRightEnabled = true;
	public static boolean swipeLeftEnabled = true;
	public static boolean swipeEnabled = true;

	/**
	 * Tags given to the icons created in addStateIcons, one for each slot.
	 */
	protected static final Object SLOT_0 = "slot-0";
	protected static final Object SLOT_1 = "slot-1";
	protected static final Object SLOT_2 = "slot-2";

	private static final int PADDING = TextSizes.dipToPixels(4);
	static final int ACTION_WIDTH = TextSizes.dipToPixels(PADDING + 48);
	static final int BUTTON_WIDTH = TextSizes.dipToPixels(48);
	/**
	 * Width of the action panel. The initializer assumes all three actions; the constructor
	 * recomputes it from the switches, so, for example, only swipeEnabled gives BUTTON_WIDTH.
	 */
	private static int TOTAL_WIDTH = ACTION_WIDTH + BUTTON_WIDTH * 2;

	ListView listView;
	private BaseAdapter adapter;

	private boolean lightTheme;
	private int[] rightActionIds;
	private int[] leftActionIds;

	/**
	 * Pixel width of the slot-icon panel, shared by all instances. The constructor sets it for
	 * three slots, and onSwipeStart recomputes it from the slots actually configured.
	 */
	private static int cachedSize = 0;

	SwipeSelectionState selectionState;

	private SwipeTouchDetector touchDetector;
	SwipeToSelectTouchHandler selectTouchHandler;

	private ShapeDrawable normalShape;
	private ShapeDrawable pressedShape;
	private Drawable leftPressedDrawable;
	private Drawable leftNormalDrawable;

	/**
	 * Maximum right and left drag distances, which SwipeDragListener clamps to, and the widths of
	 * the left- and right-aligned panels in buildRow. setSwipeMode swaps which one carries the
	 * action width. openOffsetLeft starts at 0 because cachedSize is still 0 during class
	 * initialization.
	 */
	protected static int openOffsetRight = TOTAL_WIDTH;
	protected static int openOffsetLeft = cachedSize;

	/**
	 * Swipe state shared with SwipeDragListener. pressedPosition is -1 when no row is pressed,
	 * dragThreshold is the current horizontal offset in pixels, and dragSpeed is the offset a drag
	 * resumes from.
	 */
	SwipeSettings state = new SwipeSettings();
	private EventBus eventBus = new EventBus();
	private ActivityEventSubscriber eventSubscriber = CommonUtils.newEventBus();
	private CombinedTouchHandler touchHandler = new CombinedTouchHandler();

	public SwipeController(MyLinearLayout canvas, ListView listView, BaseAdapter adapter, boolean lightTheme,
			boolean swipeMode, int[] rightActionIds, int[] leftActionIds, int listItemPressedColor) {
		this.listView = listView;
		this.adapter = adapter;
		this.lightTheme = lightTheme;
		this.rightActionIds = rightActionIds;
		this.leftActionIds = leftActionIds;

		// Sizes are fixed before any view is built. For example, all switches on gives 2 *
		// BUTTON_WIDTH + ACTION_WIDTH, and only swipeRightEnabled gives ACTION_WIDTH.
		cachedSize = cellSize(3);
		TOTAL_WIDTH = (swipeLeftEnabled ? 1 : 0) + (swipeEnabled ? 1 : 0);
		TOTAL_WIDTH = TOTAL_WIDTH * BUTTON_WIDTH;
		TOTAL_WIDTH += swipeRightEnabled ? ACTION_WIDTH : 0;
		openOffsetLeft = cachedSize;
		openOffsetRight = TOTAL_WIDTH;

		int normalBackground = this.lightTheme ? 0x84CECECE : 0x2ECDCDCD;
		int normalColor = this.lightTheme ? 0x84CECECE : 0x2ECDCDCD;

		// Both circles are 20dp with a matching intrinsic size; they become the normal and pressed
		// states of the right icon.
		int s = TextSizes.dipToPixels(20);
		this.normalShape = new ShapeDrawable(new CircleShape(s, normalBackground, normalColor));
		this.pressedShape = new ShapeDrawable(new CircleShape(s, listItemPressedColor, listItemPressedColor));
		this.normalShape.setIntrinsicHeight(s);
		this.normalShape.setIntrinsicWidth(s);
		this.pressedShape.setIntrinsicHeight(s);
		this.pressedShape.setIntrinsicWidth(s);

		int nres = this.lightTheme ? CommonsR.Icons.normalLight : CommonsR.Icons.normalDark;
		int pres = this.lightTheme ? CommonsR.Icons.pressed : CommonsR.Icons.pressed;

		Resources res = canvas.getContext().getResources();
		this.leftPressedDrawable = res.getDrawable(pres);
		this.leftNormalDrawable = res.getDrawable(nres);

		// Both handlers post to the EventBus that registerListeners subscribes to. The detector is
		// added first, so it gets the first chance to claim each event.
		touchDetector = new SwipeTouchDetector(eventBus);
		selectTouchHandler = new SwipeToSelectTouchHandler(canvas, state, TOTAL_WIDTH, eventBus);

		touchHandler.addHandler(touchDetector);
		touchHandler.addHandler(selectTouchHandler);
		touchHandler.attach(canvas);

		// Runs after the handlers exist because it may call listView.setAdapter; it acts only when
		// the requested mode differs from the one held in state.
		setSwipeMode(swipeMode);

		registerListeners();
	}

	/**
	 * Changing mode clears the gesture fields, swaps which side gets the action width and which
	 * the slot width, and sets the adapter again so the list creates its rows anew with those
	 * widths. resetState leaves leftToRight alone, so the new mode is stored right after.
	 */
	public void setSwipeMode(boolean leftToRight) {
		if (this.state.leftToRight != leftToRight) {
			resetState();
			this.state.leftToRight = leftToRight;

			if (this.state.leftToRight) {
				openOffsetRight = TOTAL_WIDTH;
				openOffsetLeft = cachedSize;
			} else {
				openOffsetRight = cachedSize;
				openOffsetLeft = TOTAL_WIDTH;
			}

			this.listView.setAdapter(this.adapter);
		}
	}

	private void registerListeners() {
		eventBus.register(eventSubscriber, new SwipeDragListener(this));
		eventBus.register(eventSubscriber, new ListSwipeHandler(this));
	}

	/**
	 * Calls the subclass hook, then recomputes cachedSize from the configured slots and gives it
	 * to the slot side (the left side in leftToRight mode). For example, slots 0 and 2 set gives
	 * cellSize(2), which is 105dp.
	 */
	protected void onSwipeStart(int touchedPosition) {
		this.onSwipeMove(touchedPosition);

		cachedSize = computeCellWidth();

		if (this.state.leftToRight) {
			openOffsetLeft = cachedSize;
		} else {
			openOffsetRight = cachedSize;
		}
	}

	/**
	 * Works on the row at state.pressedPosition. Clearing swipeEnabled makes bindRow call
	 * startSwipe again, refilling the slot icons, the next time that row is the pressed one.
	 */
	protected void onSwipeEnd(int touchedPosition) {
		View view = ListViewHelper.getViewAt(listView, this.state.pressedPosition);
		SwipeViewHolder holder = (SwipeViewHolder) ViewTags.getTag(view, "swiping");

		if (holder != null) {
			holder.swipeEnabled = false;
		}

		this.onSwipeStop(touchedPosition);
	}

	protected void setSwipingPosition(int position) {
		this.state.pressedPosition = position;
	}

	/**
	 * Builds a pair from the first two entries of ids, which must exist. For example, ids {10, 20}
	 * with offset 5 gives {20, 25}, and with offset -5 gives {5, 10}; an offset of zero takes the
	 * second form.
	 */
	int[] offsetsFor(int[] ids, int offset) {
		if (offset > 0) {
			return new int[] { ids[1], offset + ids[1] };
		}
		return new int[] { offset + ids[0], ids[0] };
	}

	/**
	 * Returns the leftToRight flag; in that mode the action panel opens with a positive offset.
	 */
	final boolean isSwipeModeOpen() {
		return this.state.leftToRight;
	}

	/**
	 * Expects the holder that buildRow attached to convertView. For every row, both panels are
	 * hidden at zero offset; with a pressed row the slot panel shows, otherwise the action panel
	 * shows. Only the chosen action views are shifted by dragThreshold.
	 */
	public void bindRow(View convertView, int position, boolean listTouched) {

		SwipeViewHolder holder = (SwipeViewHolder) ViewTags.getTag(convertView, "swiping");
		holder.position = position;
		if (position == this.state.pressedPosition) {
			if (!holder.swipeEnabled)
				this.startSwipe(holder, listTouched);
		}

		View[] on = null;

		// With a pressed row the left action views are the ones moved; otherwise the right ones
		// move and the left ones are put back at 0.
		if (this.state.pressedPosition != -1) {
			on = holder.leftActions;
		} else {
			on = holder.rightActions;
			this.setViewsAlpha(holder.leftActions, 0);
		}

		if (this.state.dragThreshold == 0) {
			CommonUtils.invisibleViews(holder.contentView);
			CommonUtils.invisibleViews(holder.actionsView);
		} else if (this.state.pressedPosition != -1) {
			CommonUtils.invisibleViews(holder.actionsView);
			CommonUtils.showViews(holder.contentView);
		} else {
			CommonUtils.showViews(holder.actionsView);
			CommonUtils.invisibleViews(holder.contentView);
		}

		// For example, with no pressed row an offset of 120 shifts every row's right actions by
		// 120 px. With pressed row 4 and offset 120, only row 4's left actions shift, and they
		// stay put while the list is being touched.
		if (this.state.dragThreshold != 0) {
			if (this.state.pressedPosition == -1) {
				this.setViewsAlpha(on, this.state.dragThreshold);
			}
			if (this.state.pressedPosition != -1) {
				if (position == this.state.pressedPosition) {
					if (listTouched) {
						this.setViewsAlpha(on, 0);
					} else {
						this.setViewsAlpha(on, this.state.dragThreshold);
					}
				} else {
					this.setViewsAlpha(on, 0);
				}
			}
		} else {
			this.setViewsAlpha(on, 0);
		}

		// Controls are synced only when the list is not touched: the check box follows
		// isItemEnabled, leftAction's selection follows isItemSelected, and rightAction's
		// selection follows isItemChecked.
		if (!listTouched) {
			CommonUtils.setCheckedIfChanged(holder.checkBox, this.isItemEnabled(position));
			CommonUtils.setSelectedIfChanged(holder.leftAction, this.isItemSelected(position));
			CommonUtils.setSelectedIfChanged(holder.rightAction, this.isItemChecked(position));
		}
	}

	/**
	 * Tests vertical overlap between r and the band from the selection's start Y to its end Y, in
	 * either drag direction; edges that only touch do not count. For example, start 120 and end 80
	 * overlaps a row with top 100 and bottom 150, but not one with top 120. selectionState must be
	 * set first.
	 */
	boolean rectOverlapsRow(Rect r) {
		float startY = selectionState.startY;
		float endY = selectionState.endY;

		float top = Math.min(startY, endY);
		float bottom = Math.max(startY, endY);
		boolean b = top < r.bottom && bottom > r.top;
		return b;
	}

	/**
	 * Inserts two horizontal, centered panels into canvas at indexes 0 and 1, each with ALIGN_TOP
	 * and ALIGN_BOTTOM rules anchored on position. The left-aligned panel is openOffsetRight wide
	 * at full height; the right-aligned one is openOffsetLeft wide and wraps its height. In
	 * leftToRight mode the left panel holds the actions and the right one the slot icons, and the
	 * other mode swaps them.
	 */
	public void buildRow(View convertView, RelativeLayout canvas, int position, boolean listTouched) {

		SwipeViewHolder holder = (SwipeViewHolder) ViewTags.getTag(convertView, "swiping");

		// A recycled view keeps its holder, whose view references are replaced below.
		if (holder == null) {
			holder = new SwipeViewHolder();
			ViewTags.setTag(convertView, "swiping", holder);
		}

		Context context = canvas.getContext();

		ViewBuilder layoutBuilder = null;

		layoutBuilder = ViewBuilder.insert(canvas, 0, new LinearLayout(context)).width(openOffsetRight).height(-1)
				.orientation(0);
		layoutBuilder.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutBuilder.gravity(Gravity.CENTER);

		layoutBuilder.addAnchoredRule(RelativeLayout.ALIGN_TOP, position);
		layoutBuilder.addAnchoredRule(RelativeLayout.ALIGN_BOTTOM, position);

		if (this.state.leftToRight) {
			this.buildActionViews(context, layoutBuilder);
			holder.actionsView = layoutBuilder.getView();
		} else {
			this.setSwipingBackground(context, layoutBuilder, holder);
			holder.contentView = layoutBuilder.getView();
		}

		layoutBuilder = ViewBuilder.insert(canvas, 1, new LinearLayout(context)).width(openOffsetLeft);
		layoutBuilder.height(-2);
		layoutBuilder.orientation(0);
		layoutBuilder.gravity(Gravity.CENTER);
		layoutBuilder.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		layoutBuilder.addAnchoredRule(RelativeLayout.ALIGN_TOP, position);
		layoutBuilder.addAnchoredRule(RelativeLayout.ALIGN_BOTTOM, position);

		if (this.state.leftToRight) {
			this.setSwipingBackground(context, layoutBuilder, holder);
			holder.contentView = layoutBuilder.getView();
		} else {
			this.buildActionViews(context, layoutBuilder);
			holder.actionsView = layoutBuilder.getView();
		}

		// Looked up in convertView by the ids that buildActionViews gives the action views;
		// leftActions and rightActions come from the subclass's id arrays.
		holder.checkBox = (CheckBox) CommonUtils.findView(convertView, CommonsR.ResourceIds.checkBox);
		holder.leftAction = CommonUtils.findView(convertView, CommonsR.ResourceIds.leftAction);
		holder.rightAction = CommonUtils.findView(convertView, CommonsR.ResourceIds.rightAction);

		holder.leftActions = CommonUtils.findViews(convertView, this.leftActionIds);
		holder.rightActions = CommonUtils.findViews(convertView, this.rightActionIds);

		if (listTouched) {
			CommonUtils.invisibleViews(holder.checkBox, holder.leftAction, holder.rightAction);
		}
	}

	/**
	 * Colors the panel by theme and adds the enabled actions. Their order is mirrored between
	 * modes, and padding goes on the same side, so the check box always sits at the outer edge:
	 * leftmost on the left-aligned panel, rightmost on the right-aligned one.
	 */
	private View[] buildActionViews(Context context, ViewBuilder builder) {
		if (this.lightTheme) {
			builder.backgroundColor(0xFFF0F0F0);
		} else {
			builder.backgroundColor(0xFF202020);
		}

		List<View> actionViews = CommonUtils.newArrayList();
		if (this.state.leftToRight) {
			builder.paddingLeft(PADDING);

			if (swipeRightEnabled) {
				actionViews.add(this.createCheckBoxContainer(context, builder));
			}

			if (swipeLeftEnabled) {
				actionViews.add(this.createLeftIcon(context, builder));
			}

			if (swipeEnabled) {
				actionViews.add(this.createRightIcon(context, builder));
			}

		} else {
			builder.paddingRight(PADDING);

			if (swipeEnabled) {
				actionViews.add(this.createRightIcon(context, builder));
			}

			if (swipeLeftEnabled) {
				actionViews.add(this.createLeftIcon(context, builder));
			}

			if (swipeRightEnabled) {
				actionViews.add(this.createCheckBoxContainer(context, builder));
			}
		}

		return CommonUtils.toTypedArray(actionViews, View.class);
	}

	/**
	 * Builds the left icon from the theme drawables loaded in the constructor. It is BUTTON_WIDTH
	 * wide, full height, drawn unscaled in the center, and not focusable so it does not take focus
	 * from the row. It carries the leftAction id that buildRow looks it up by.
	 */
	private View createLeftIcon(Context context, ViewBuilder layoutBuilder) {
		Drawable icon = SwipeDrawables.createStateDrawable(context, this.leftNormalDrawable, this.leftPressedDrawable);
		ViewBuilder builder = ViewBuilder.append(layoutBuilder, new ImageView(context)).width(BUTTON_WIDTH)
				.height(-1).focusable(false).id(CommonsR.ResourceIds.leftAction);
		builder.image(icon).scaleType(ImageView.ScaleType.CENTER);
		View view = builder.getView();
		return view;
	}

	/**
	 * Same layout as createLeftIcon, but drawn with the circle shapes and given the rightAction
	 * id.
	 */
	private View createRightIcon(Context context, ViewBuilder layoutBuilder) {
		Drawable icon = SwipeDrawables.createStateDrawable(context, this.normalShape, this.pressedShape);
		ViewBuilder builder = ViewBuilder.append(layoutBuilder, new ImageView(context)).width(BUTTON_WIDTH)
				.height(-1).focusable(false).id(CommonsR.ResourceIds.rightAction);
		builder.image(icon).scaleType(ImageView.ScaleType.CENTER);
		View view = builder.getView();
		return view;
	}

	/**
	 * Wraps the subclass's check box in a full-height, centering container ACTION_WIDTH wide, and
	 * returns the check box itself rather than the container.
	 */
	private View createCheckBoxContainer(Context context, ViewBuilder layoutBuilder) {
		ViewBuilder layout = ViewBuilder.append(layoutBuilder, new LinearLayout(context)).width(ACTION_WIDTH)
				.height(-1).gravity(Gravity.CENTER);
		CheckBox checkBox = this.createCheckBox(context);
		ViewBuilder box = ViewBuilder.append(layout, checkBox).id(CommonsR.ResourceIds.checkBox).wrapContentWidth()
				.focusable(false);
		return box.getView();
	}

	/**
	 * The slot panel is dark in both themes; its builder is kept so that startSwipe can fill it
	 * later.
	 */
	private void setSwipingBackground(Context context, ViewBuilder builder, SwipeViewHolder holder) {
		builder.backgroundColor(0xFF202020);
		holder.viewBuilder = builder;
	}

	/**
	 * Icons are added only when the list is not touched, but the holder is marked in both cases,
	 * so bindRow does not retry until onSwipeEnd clears the flag.
	 */
	private void startSwipe(SwipeViewHolder holder, boolean listTouched) {
		if (!listTouched) {
			ViewBuilder builder = holder.viewBuilder;
			Context context = builder.getContext();
			this.addStateIcons(context, builder, holder);
		}

		holder.swipeEnabled = true;
	}

	/**
	 * Clears the panel and adds a 50dp icon for each slot whose resource id is not -1, all sharing
	 * one click listener bound to this holder, then widens the panel to cachedSize. cellSize adds
	 * 5dp to 50dp per icon, so three slots need 155dp.
	 */
	private void addStateIcons(Context context, ViewBuilder layoutBuilder, SwipeViewHolder holder) {
		layoutBuilder.asViewGroup().removeAllViews();

		int PIXELS = TextSizes.dipToPixels(50);
		SwipeDrawables icons = new SwipeDrawables();
		ActionClickListener clickListener = new ActionClickListener(this, holder);

		if (CommonsR.Icons.slot0 != -1)
			icons.createIcon(layoutBuilder, PIXELS, CommonsR.Icons.slot0, -1, SLOT_0, clickListener);
		if (CommonsR.Icons.slot1 != -1)
			icons.createIcon(layoutBuilder, PIXELS, CommonsR.Icons.slot1, -1, SLOT_1, clickListener);
		if (CommonsR.Icons.slot2 != -1)
			icons.createIcon(layoutBuilder, PIXELS, CommonsR.Icons.slot2, -1, SLOT_2, clickListener);

		layoutBuilder.width(cachedSize);
	}

	/**
	 * Check boxes report their checked state; any other view reports its selection, which bindRow
	 * sets on leftAction and rightAction.
	 */
	boolean isViewChecked(View view) {
		if (view instanceof CheckBox) {
			CheckBox c = (CheckBox) view;
			return c.isChecked();
		}

		return view.isSelected();
	}

	/**
	 * Does nothing unless a row is pressed.
	 */
	public void refreshSwipe() {
		if (this.state.pressedPosition != -1) {
			this.resetState();
			this.notifyDataChanged();
		}
	}

	/**
	 * Leaves pressedPosition unchanged; with a zero offset, bindRow hides both panels.
	 */
	public void closeSwipe() {
		this.state.enabled = false;
		this.state.dragThreshold = 0;
		this.notifyDataChanged();
	}

	/**
	 * Opens the action panel fully without a gesture: ACTION_WIDTH to the right in leftToRight
	 * mode, to the left otherwise. The same limit, truncated to int, is passed to the select
	 * handler.
	 */
	public void openSwipe() {
		this.resetState();
		this.state.enabled = true;

		if (this.isSwipeModeOpen()) {
			this.state.dragThreshold = ACTION_WIDTH;
		} else {
			this.state.dragThreshold = -ACTION_WIDTH;
		}

		this.selectTouchHandler.setEdgeLimit((int) this.state.dragThreshold);
		this.notifyDataChanged();
	}

	/**
	 * Asks the adapter to refresh its rows so they pick up the new state.
	 */
	final void notifyDataChanged() {
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * Shifts each view horizontally by the given number of pixels through setTranslationXCompat; 0
	 * puts the view back in place.
	 */
	private void setViewsAlpha(View[] views, float alpha) {
		for (View view : views) {
			CommonUtils.setTranslationXCompat(view, alpha);
		}
	}

	/**
	 * Copies defaults from a fresh SwipeSettings into the four gesture fields only, so leftToRight
	 * survives a reset.
	 */
	private void resetState() {
		SwipeSettings reset = new SwipeSettings();
		this.state.dragSpeed = reset.dragSpeed;
		this.state.enabled = reset.enabled;
		this.state.pressedPosition = reset.pressedPosition;
		this.state.dragThreshold = reset.dragThreshold;
	}

	/**
	 * Called by createCheckBoxContainer for each row built with the check box action.
	 */
	protected abstract CheckBox createCheckBox(Context context);

	protected abstract void bindItem(int index, int position, View value);

	/**
	 * SwipeDragListener calls onSwipeBegin first at each gesture start, onSwipeFinish first at
	 * gesture end, onSwipeCancel when a gesture ends without the panel open, and
	 * onSwipeStateChanged last with the resulting enabled flag.
	 */
	protected abstract void onSwipeBegin();

	/**
	 * Called from onSwipeStart before cachedSize is recomputed.
	 */
	protected abstract void onSwipeMove(int touchedPosition);

	protected abstract void onSwipeFinish();

	/**
	 * Called at the end of onSwipeEnd, after the holder's flag is cleared.
	 */
	protected abstract void onSwipeStop(int touchedPosition);

	protected abstract void onSwipeCancel();

	protected abstract void onSwipeStateChanged(boolean enabled);

	protected abstract void setItemSelected(int position, boolean selected);

	/**
	 * isItemSelected, isItemChecked and isItemEnabled are read by bindRow to set the controls'
	 * states.
	 */
	protected abstract boolean isItemSelected(int position);

	protected abstract void setItemChecked(int position, boolean checked);

	protected abstract boolean isItemChecked(int position);

	protected abstract void setItemEnabled(int position, boolean value);

	protected abstract boolean isItemEnabled(int position);

	/**
	 * Counts the slots whose icon id is not -1, matching the icons addStateIcons creates; for
	 * example, two configured slots give cellSize(2).
	 */
	private int computeCellWidth() {
		int n = 0;
		n += CommonsR.Icons.slot0 == -1 ? 0 : 1;
		n += CommonsR.Icons.slot1 == -1 ? 0 : 1;
		n += CommonsR.Icons.slot2 == -1 ? 0 : 1;
		return this.cellSize(n);
	}

	/**
	 * Converts 5dp plus 50dp per cell to pixels, so cellSize(0) is still 5dp.
	 */
	private int cellSize(int text) {
		return TextSizes.dipToPixels(5 + 50 * text);
	}
}
