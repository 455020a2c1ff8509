/*
 * Detects horizontal swipes from a single pointer and reports them to the SwipeCallbacks found on
 * the event bus. A down records the first pointer and the raw start point. A move that drifts
 * horizontally beyond twice the system touch slop fires start; from then each move fires move, and
 * up, pointer-up or cancel fire end. If the first pointer ever differs from the one seen at down,
 * events are ignored until the next down. The return value tells whether the event belongs to an
 * active swipe.
 */
package com.elmelia.swipe;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.jalnetor.commons.utils.CommonUtils;
import com.elmelia.eventing.EventBus;
import com.elmelia.swipe.obsolete.SwipeHandler;

public class SwipeTouchDetector implements SwipeHandler {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    /**
     * Replaced on each down; one object, changed in place, goes to every callback of a swipe.
     */
    private SwipeGesture gesture;

    private boolean swiping;

    /**
     * Doubled system slop: a slop of 8 px needs more than 16 px of horizontal travel.
     */
    private float touchSlop = CommonUtils.getTouchSlop() * 2.0F;

    private EventBus eventBus;
    private int pointerId;
    private boolean validPointer = true;

    public SwipeTouchDetector(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public Object onTouch(MotionEvent event) {
        Object result;

        int action = MotionEventCompat.getActionMasked(event);

        if (action == MotionEvent.ACTION_DOWN) {
            pointerId = MotionEventCompat.getPointerId(event, 0);
            validPointer = true;
            swiping = false;
        }

        // Once the pointer at index 0 changes, for example after the first finger lifts, every
        // event returns false until the next down.
        if (MotionEventCompat.getPointerId(event, 0) != pointerId) {
            validPointer = false;
        }

        if (!validPointer) {
            result = false;
        } else {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    result = handleDown(event);
                    break;

                // A secondary finger lifting ends the swipe just as the final up does.
                case MotionEvent.ACTION_POINTER_UP:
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
                    // Any other action reports whether a swipe is active.
                    result = swiping;
                    break;
            }
        }

        return result;
    }

    private Object handleCancel(MotionEvent event) {
        Boolean result;
        if (!swiping) {
        	result = false;
        } else {
            swiping = false;
            fireSwipeEnd();
            result = true;
        }
        return result;
    }

    private Object handleDown(MotionEvent event) {
        swiping = false;
        gesture = new SwipeGesture();
        gesture.startX = rawX(event);
        gesture.startY = rawY(event);
        // Returns false so the down itself is not claimed.
        return false;
    }

    private Object handleMove(MotionEvent event) {
        // Only X is tracked after the down; Y keeps its start value.
        gesture.currentX = rawX(event);
        float deltaX1 = gesture.currentX - gesture.startX;

        // The absolute value lets either direction count. With start 100, current 120 and
        // threshold 16, 20 > 16 starts the swipe, and this same event then fires its first move.
        if (!swiping && absDistance(deltaX1) > touchSlop) {
            swiping = true;
            fireSwipeStart();
        }

        if (swiping) {
            fireSwipeMove();
        }

        return swiping;
    }

    private Object handleUp(MotionEvent event) {
        Boolean result;
        if (!swiping) {
        	result = false;
        } else {
            // Cleared before the callback, so a later up or cancel returns false and fires no
            // second end.
            swiping = false;
            fireSwipeEnd();
            result = true;
        }
        return result;
    }

    private float absDistance(float deltaX1) {
        return Math.abs(deltaX1);
    }

    private float rawX(MotionEvent event) {
        return event.getRawX();
    }

    private float rawY(MotionEvent event) {
        return event.getRawY();
    }

    private void fireSwipeStart() {
        getSwipeCallbacks().onSwipeStart(gesture);
    }

    private void fireSwipeMove() {
        getSwipeCallbacks().onSwipeMove(gesture);
    }

    private void fireSwipeEnd() {
        getSwipeCallbacks().onSwipeEnd(gesture);
    }

    private SwipeCallbacks getSwipeCallbacks() {
        return eventBus.get(SwipeCallbacks.class);
    }
}
