/*
 * Applies a swipe-to-select drag to the list rows. The first update of a gesture finds the row
 * under the start point and reads which control column the start X falls in; this sets the target
 * value and which control is driven. Each unfinished update then gives every row in the swept band
 * that value. Rows that leave the band get back the value saved when the sweep first reached them.
 * Every update, finished or not, ends by notifying the adapter.
 */
package com.elmelia.swipe;

import android.graphics.Rect;
import android.view.View;

import com.jalnetor.commons.utils.CommonUtils;
import com.elmelia.UnexpectedException;

import java.util.Map;

class ListSwipeHandler implements SwipeSelectionListener {

    final SwipeController adapter;
    /**
     * Keyed by child index, not adapter position: the value the row's driven control had before
     * the sweep first reached it; cleared at the start of each gesture.
     */
    private Map<Integer, Boolean> checkedStates;

    ListSwipeHandler(SwipeController listAdapter) {
		adapter = listAdapter;
		checkedStates = CommonUtils.newHashMap();
	}

    @Override
    public void onSwipeSelection(SwipeSelectionState swipeState) {
        adapter.selectionState = swipeState;

        // Only the first update of a gesture enters here. If no qualifying row is found,
        // swipingPosition stays -1 and the search repeats on the next update.
        if (adapter.state.swipingPosition == -1) {
            checkedStates.clear();

            int position = ListViewHelper.pointToPosition(adapter.listView, swipeState.startX, swipeState.startY);
            int index = ListViewHelper.positionToChildIndex(adapter.listView, position);

            int childCount = adapter.listView.getChildCount();
            // The walk starts at the start row and goes in the drag direction: +1 downward, -1
            // upward, ending at either end of the children.
            int step = swipeState.isDownward() ? 1 : -1;

            for (int i = index; i < childCount && i >= 0; i += step) {
                View view = adapter.listView.getChildAt(i);
                Rect rect = CommonUtils.getScreenRect(view);

                if (!adapter.rectOverlapsRow(rect)) {
                    continue;
                }

                SwipeViewHolder holder = (SwipeViewHolder) ViewTags.getTag(view, SwipeViewHolder.SWIPING_TAG);

                if (holder == null) {
                    continue;
                }

                int width = adapter.listView.getWidth();

                int[] leftActionZone;
                int[] rightActionZone;
                int[] lastZone;

                // Three column ranges [from, to] in pixels. The first is 0..ACTION_WIDTH, or the
                // last ACTION_WIDTH pixels when not left to right. The next two come from
                // adapter.offsetsFor with BUTTON_WIDTH, negated for right to left.
                if (adapter.state.leftToRight) {
                    leftActionZone = new int[]{0, SwipeController.ACTION_WIDTH};
                    rightActionZone = adapter.offsetsFor(leftActionZone, SwipeController.BUTTON_WIDTH);
                    lastZone = adapter.offsetsFor(rightActionZone, SwipeController.BUTTON_WIDTH);
                } else {
                    leftActionZone = new int[]{width - SwipeController.ACTION_WIDTH, width};
                    rightActionZone = adapter.offsetsFor(leftActionZone, -SwipeController.BUTTON_WIDTH);
                    lastZone = adapter.offsetsFor(rightActionZone, -SwipeController.BUTTON_WIDTH);
                }

                // The range -1..-1 marks a column with no control, so the comparisons below skip
                // it for any real start X.
                int[] checkBoxZone = {-1, -1};
                int[] noLeftActionZone = {-1, -1};
                int[] noRightActionZone = {-1, -1};

                // the zones are given in order to the enabled columns: check box, left action, right action
                if (SwipeController.swipeRightEnabled) {
                    // For example, with both right and left enabled and swipeEnabled off, the
                    // check box takes the first zone and the left action the second, and the right
                    // action gets the empty range.
                    if (SwipeController.swipeLeftEnabled) {
                        if (SwipeController.swipeEnabled) {
                            checkBoxZone = leftActionZone;
                            leftActionZone = rightActionZone;
                            rightActionZone = lastZone;
                        } else {
                            checkBoxZone = leftActionZone;
                            leftActionZone = rightActionZone;
                            rightActionZone = noRightActionZone;
                        }
                    } else {
                        if (SwipeController.swipeEnabled) {
                            checkBoxZone = leftActionZone;
                            leftActionZone = noLeftActionZone;
                        } else {
                            rightActionZone = noRightActionZone;
                            checkBoxZone = leftActionZone;
                            leftActionZone = noLeftActionZone;
                        }
                    }
                } else {
                    // Without the check box column its range stays empty. The two actions keep the
                    // first two raw zones, or the right action moves into the first zone when the
                    // left action is off.
                    if (SwipeController.swipeLeftEnabled) {
                        if (!SwipeController.swipeEnabled) {
                            rightActionZone = noRightActionZone;
                        }
                    } else {
                        if (SwipeController.swipeEnabled) {
                            rightActionZone = leftActionZone;
                            leftActionZone = noLeftActionZone;
                        } else {
                            rightActionZone = noRightActionZone;
                            leftActionZone = noLeftActionZone;
                        }
                    }
                }

                // Bounds are inclusive and the check box is tested first. The target value is the
                // opposite of the control's current state. If no zone holds startX, selected and
                // swipeSide keep their earlier values.
                if (checkBoxZone[0] <= swipeState.startX && swipeState.startX <= checkBoxZone[1]) {
                    adapter.state.selected = !adapter.isViewChecked(holder.checkBox);
                    adapter.state.swipeSide = SwipeSettings.ACTION_LEFT;
                } else if (leftActionZone[0] <= swipeState.startX && swipeState.startX <= leftActionZone[1]) {
                    adapter.state.selected = !adapter.isViewChecked(holder.leftAction);
                    adapter.state.swipeSide = SwipeSettings.ACTION_MIDDLE;
                } else if (rightActionZone[0] <= swipeState.startX && swipeState.startX <= rightActionZone[1]) {
                    adapter.state.selected = !adapter.isViewChecked(holder.rightAction);
                    adapter.state.swipeSide = SwipeSettings.ACTION_RIGHT;
                }

                // Records the start row's adapter position and stops at the first row that
                // qualifies.
                adapter.state.swipingPosition = ListViewHelper.childIndexToPosition(adapter.listView, i);
                break;
            }
        }

        if (swipeState.finished) {
            // Resetting to -1 makes the next gesture search for its start row again.
            adapter.state.swipingPosition = -1;
            adapter.selectionState = null;
        } else {

            // Child index plus the first visible position gives the adapter position: first
            // visible 20, child 3 is item 23.
            int base = adapter.listView.getFirstVisiblePosition();

            int count = adapter.listView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = adapter.listView.getChildAt(i);
                SwipeViewHolder holder = (SwipeViewHolder) ViewTags.getTag(view, SwipeViewHolder.SWIPING_TAG);
                if (holder != null) {
                    Rect rect = CommonUtils.getScreenRect(view);

                    Boolean checked;
                    if (adapter.rectOverlapsRow(rect)) {
                        // The first time the band covers child i, its current value is saved
                        // before it is overwritten. The check box gives isChecked, the two actions
                        // give isSelected.
                        if (!checkedStates.containsKey(i)) {
                            if (adapter.state.swipeSide == SwipeSettings.ACTION_LEFT) {
                                checkedStates.put(i, holder.checkBox.isChecked());
                            } else if (adapter.state.swipeSide == SwipeSettings.ACTION_MIDDLE) {
                                checkedStates.put(i, holder.leftAction.isSelected());
                            } else if (adapter.state.swipeSide == SwipeSettings.ACTION_RIGHT) {
                                checkedStates.put(i, holder.rightAction.isSelected());
                            } else {
                                throw new UnexpectedException();
                            }
                        }
                        checked = adapter.state.selected;
                    } else {
                        // Rows outside the band get back their saved value. A row the sweep never
                        // reached gives null and is left alone. Dragging down over children 2 to 4
                        // and back to 2 to 3 restores child 4.
                        checked = checkedStates.get(i);
                    }

                    if (checked != null) {
                        int realIndex = base + i;

                        // LEFT drives setItemEnabled, MIDDLE setItemSelected, RIGHT
                        // setItemChecked.
                        if (adapter.state.swipeSide == SwipeSettings.ACTION_LEFT) {
                            adapter.setItemEnabled(realIndex, checked);
                        } else if (adapter.state.swipeSide == SwipeSettings.ACTION_MIDDLE) {
                            adapter.setItemSelected(realIndex, checked);
                        } else if (adapter.state.swipeSide == SwipeSettings.ACTION_RIGHT) {
                            adapter.setItemChecked(realIndex, checked);
                        } else {
                            throw new UnexpectedException();
                        }
                    }
                }
            }
        }

        CommonUtils.logToStdout("notifyDataSetChanged =>");
        {
            adapter.notifyDataChanged();
        }
        CommonUtils.logToStdout("notifyDataSetChanged <=");
    }
}
