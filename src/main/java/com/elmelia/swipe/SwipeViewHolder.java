/*
 * References to one swipe row's content, action views and checkbox, with its adapter position;
 * ListSwipeHandler looks it up on row views under SWIPING_TAG through ViewTags.
 */
package com.elmelia.swipe;

import android.view.View;
import android.widget.CheckBox;

import com.jalnetor.views.ViewBuilder;

public class SwipeViewHolder {

    public static final String SWIPING_TAG = "swiping";
    public View contentView;
    public View actionsView;
    public CheckBox checkBox;
    public View leftAction;
    public View rightAction;
    public View[] leftActions;
    public View[] rightActions;
    public int position;
    public ViewBuilder viewBuilder;
    public boolean swipeEnabled;
}
