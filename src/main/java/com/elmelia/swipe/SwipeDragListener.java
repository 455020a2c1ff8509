/*
 * Gesture callbacks, registered on the controller's EventBus, that turn finger movement into the
 * controller's drag offset. onSwipeStart picks the pressed row and the offset a drag resumes from;
 * onSwipeMove clamps the live offset and redraws; onSwipeEnd snaps the offset fully open or
 * closed. All three share data through the controller's SwipeSettings and its static open offsets.
 */
package com.elmelia.swipe;

class SwipeDragListener implements SwipeCallbacks {
	private final SwipeController owner;

	SwipeDragListener(SwipeController swipeController) {
		owner = swipeController;
	}

	@Override
	public void onSwipeMove(SwipeGesture gesture) {
		// dragSpeed holds the offset the row already had, so a drag resumes from where the panel
		// was rather than from zero.
		float dx = gesture.currentX - gesture.startX + owner.state.dragSpeed;

		// Clamps to the panel widths; for example, with openOffsetRight 300 a 350 px drag gives
		// 300.
		if (dx < 0) {
			dx = Math.max(dx, -SwipeController.openOffsetLeft);
		}
		if (dx > 0) {
			dx = Math.min(dx, SwipeController.openOffsetRight);
		}

		// A drag that began from an open offset may close the panel but cannot cross zero to the
		// other side.
		if (owner.state.dragSpeed != 0) {
			if (owner.state.dragSpeed < 0) {
				dx = Math.min(dx, 0);
			}

			if (owner.state.dragSpeed > 0) {
				dx = Math.max(dx, 0);
			}

		}

		// With a pressed row the offset may only be zero or negative in leftToRight mode (zero or
		// positive otherwise); with none the signs flip. For example, leftToRight, no pressed row,
		// and a -50 drag ends at 0.
		if (owner.state.pressedPosition != -1) {
			if (owner.isSwipeModeOpen()) {
				if (dx > 0) {
					dx = 0;
				}
			} else {
				if (dx < 0) {
					dx = 0;
				}
			}
		} else {
			if (owner.isSwipeModeOpen()) {
				if (dx < 0) {
					dx = 0;
				}
			} else {
				if (dx > 0) {
					dx = 0;
				}
			}
		}

		owner.state.dragThreshold = dx;
		owner.notifyDataChanged();
	}

	@Override
	public void onSwipeEnd(SwipeGesture gesture) {
		owner.onSwipeFinish();

		// Uses the raw displacement, without dragSpeed, to tell which way this gesture went.
		float dx = gesture.currentX - gesture.startX;

		// Resumed drags snap by direction: moving toward the open side opens fully, moving back
		// closes, and no movement keeps the offset. Fresh drags snap to the full open offset on
		// whichever side they reached, and zero stays closed.
		if (owner.state.dragSpeed != 0) {
			if (owner.state.dragSpeed < 0) {
				if (dx < 0) {
					owner.state.dragThreshold = -SwipeController.openOffsetLeft;
				}

				if (dx > 0) {
					owner.state.dragThreshold = 0;
				}
			}

			if (owner.state.dragSpeed > 0) {
				if (dx < 0) {
					owner.state.dragThreshold = 0;
				}

				if (dx > 0) {
					owner.state.dragThreshold = SwipeController.openOffsetRight;
				}
			}
		} else {
			if (owner.state.dragThreshold < 0)
				owner.state.dragThreshold = -SwipeController.openOffsetLeft;
			if (owner.state.dragThreshold > 0)
				owner.state.dragThreshold = SwipeController.openOffsetRight;
		}

		// The swipe counts as open only if the offset lies on the mode's side, positive in
		// leftToRight. For example, dragSpeed -150 followed by +40 in leftToRight gives 0, so
		// onSwipeCancel runs.
		owner.state.enabled = false;

		if (owner.isSwipeModeOpen()) {
			if (owner.state.dragThreshold > 0) {
				owner.state.enabled = true;
			}
		} else {
			if (owner.state.dragThreshold < 0) {
				owner.state.enabled = true;
			}
		}

		if (!owner.state.enabled) {
			owner.onSwipeCancel();
		}

		if (owner.state.enabled) {
			owner.selectTouchHandler.setEdgeLimit((int) owner.state.dragThreshold);
		}

		owner.notifyDataChanged();
		owner.onSwipeStateChanged(owner.state.enabled);
	}

	@Override
	public void onSwipeStart(SwipeGesture gesture) {
		owner.onSwipeBegin();
		int touchedPosition = ListViewHelper.pointToPosition(owner.listView, (int) gesture.startX, (int) gesture.startY);
		int prevPressedPosition = owner.state.pressedPosition;

		float dragOffset;

		dragOffset = owner.state.dragThreshold;
		// Pressing the same row again resumes from its current offset; any other row starts from
		// zero.
		owner.state.dragSpeed = 0;

		if (prevPressedPosition != -1) {
			if (prevPressedPosition == touchedPosition) {
				owner.state.dragSpeed = owner.state.dragThreshold;
			}
			owner.setSwipingPosition(-1);
		}

		owner.setSwipingPosition(touchedPosition);
		// The pressed row is dropped when the gesture goes the mode's way (rightward in
		// leftToRight) and either the row changed or nothing was open.
		boolean dragRemoved = prevPressedPosition != touchedPosition || dragOffset == 0;
		dragRemoved = dragRemoved
				&& (owner.isSwipeModeOpen() ? gesture.isRightward() : gesture.isLeftward());

		if (dragRemoved) {
			owner.setSwipingPosition(-1);
		}

		// If a swipe was already open, no row stays pressed and the drag resumes from the open
		// offset.
		if (owner.state.enabled) {
			owner.setSwipingPosition(-1);
			owner.state.dragSpeed = owner.state.dragThreshold;
		}

		// The previous row is ended before the new one starts, and a row that stays pressed is not
		// started again.
		int touchedRemovedPosition = owner.state.pressedPosition;
		if (prevPressedPosition == touchedRemovedPosition) {
			touchedRemovedPosition = -1;
		}

		if (prevPressedPosition != -1) {
			owner.onSwipeEnd(prevPressedPosition);
		}

		if (touchedRemovedPosition != -1)
			owner.onSwipeStart(touchedRemovedPosition);

	}
}
