/*
 * Turns touches that start near the leading edge into swipe-to-select updates. A down within
 * edgeLimit of the leading side (the left, or the right when not leftToRight) starts a fresh
 * SwipeSelectionState. That down, each later move and the up send it, with its end point updated,
 * to the SwipeSelectionListener found on the event bus. Up or cancel then send it once more marked
 * finished. Return values are true when handled, false when declined and null when disabled or not
 * tracking.
 */
package com.elmelia.swipe;

import android.view.MotionEvent;
import android.view.View;

import com.jalnetor.commons.utils.MotionEventUtils;
import com.jalnetor.commons.utils.CommonUtils;
import com.elmelia.eventing.EventBus;
import com.elmelia.swipe.obsolete.SwipeHandler;

public class SwipeToSelectTouchHandler implements SwipeHandler {

    private View view;
    private SwipeSettings settings;

    /**
     * Distance in pixels from the leading edge; the constructor stores it as given.
     */
    private int edgeLimit;
    private boolean handling;
    /**
     * Replaced on each accepted down, so a listener holding the old object still sees the previous
     * gesture.
     */
    private SwipeSelectionState state = new SwipeSelectionState();

    private EventBus eventBus;

    public SwipeToSelectTouchHandler(MyLinearLayout view, SwipeSettings settings, int edgeLimit, EventBus eventBus) {
        this.view = view;
        this.settings = settings;
        this.edgeLimit = edgeLimit;
        this.eventBus = eventBus;
    }

    public void setEdgeLimit(int v) {
        // Stored as an absolute value, so a negative limit acts like its positive one.
        this.edgeLimit = Math.abs(v);
    }

    @Override
    public Object onTouch(MotionEvent event) {
        Object result;

        CommonUtils.logToStdout("[swipe-to-select] onTouch, %s, _handling = %s", MotionEventUtils.describe(event), handling);

        // Uses the full action, so secondary-pointer actions fall to default and return null.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                result = handleDown(event);
                break;

            case MotionEvent.ACTION_UP:
                result = handleUp(event);
                break;

            case MotionEvent.ACTION_MOVE:
                result = handleMove(event);
                break;

            case MotionEvent.ACTION_CANCEL:
                result = handleCancel(event);
                break;

            default:
                result = null;
                break;
        }

        return result;
    }

    private Object handleDown(MotionEvent event) {
        Boolean result;
        if (isDisabled()) {
            result = null;
        } else {
            // With edgeLimit 48 and left to right, a down at x 30 starts a drag and one at x 60 is
            // declined. Right to left on a 1080 px view, x 1050 counts as 30.
            if (getTouchX(event, view) > edgeLimit) {
                result = false;
            } else {
                state = new SwipeSelectionState();
                state.startX = getViewX(event);
                state.startY = getViewY(event);
                handling = true;

                // The down is sent too, with the end equal to the start.
                dispatchState(event);

                result = true;
            }
        }
        return result;
    }

    private Object handleMove(MotionEvent event) {
        Boolean result;
        if (!handling) {
            result = null;
        } else {
            dispatchState(event);
            result = true;
        }
        return result;
    }

    private Object handleUp(MotionEvent event) {
        Boolean result;
        if (!handling) {
            result = null;
        } else {
            dispatchState(event);
            // The listener gets the last position first, then the same state marked finished.
            finishSelection();
            result = true;
        }
        return result;
    }

    private Object handleCancel(MotionEvent event) {
        // Runs even when no drag is in progress, so the listener still gets a finished update; it
        // always returns false.
        finishSelection();
        return false;
    }

    private float getTouchX(MotionEvent event, View view) {
        // Measured in view-local event X, while the points sent to the listener come from
        // CommonUtils.getEventLocation.
        return settings.leftToRight ? event.getX() : view.getWidth() - event.getX();
    }

    private void dispatchState(MotionEvent event) {
        state.endX = getViewX(event);
        state.endY = getViewY(event);
        CommonUtils.logToStdout("SwipingToSelect, start,  x = %s, y = %s", state.startX, state.startY);
        CommonUtils.logToStdout("SwipingToSelect,   end, x = %s, y = %s", state.endX, state.endY);
        getSelectionListener().onSwipeSelection(state);
    }

    private boolean isDisabled() {
        return !isEnabled();
    }

    private boolean isEnabled() {
        return settings.enabled;
    }

    private void finishSelection() {
        // finished is set before the listener call so it sees the end. Clearing handling makes
        // later moves return null until the next accepted down.
        state.finished = true;
        handling = false;
        getSelectionListener().onSwipeSelection(state);
    }

    private float getViewX(MotionEvent event) {
        return CommonUtils.getEventLocation(view, event)[0];
    }

    private float getViewY(MotionEvent event) {
        return CommonUtils.getEventLocation(view, event)[1];
    }

    private SwipeSelectionListener getSelectionListener() {
        return eventBus.get(SwipeSelectionListener.class);
    }
}
