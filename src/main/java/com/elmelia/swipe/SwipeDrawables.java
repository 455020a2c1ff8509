/*
 * Builds round action icons and two-state drawables. The shorter createIcon overloads fill in
 * defaults and call the six-argument form. That form puts createIconDrawable's layered drawable as
 * the background of a square ImageView built through ViewBuilder. The layered drawable puts a
 * selected/unselected image under a press layer, which shows a translucent white circle only while
 * pressed.
 */
package com.elmelia.swipe;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;
import android.widget.ImageView;

import com.jalnetor.commons.ClickListeners;
import com.jalnetor.commons.utils.DisplayUtils;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.views.ViewBuilder;
import com.elmelia.CircleShape;

public class SwipeDrawables {

    /**
     * Passed to CircleShape and used as half the circle's intrinsic size, so the circle drawable
     * is 32dp square.
     */
    private static final int ICON_PADDING = DisplayUtils.dpToPx(16);

    public ImageView createIcon(ViewBuilder viewBuilder, int width, int drawableId) {
        // -1 means there is no selected image, so the normal image is used for both states.
        return createIcon(viewBuilder, width, drawableId, -1);
    }

    public ImageView createIcon(ViewBuilder viewBuilder, int width, int drawableId, int selectedDrawableId) {
        // Gives a null tag and a listener that does nothing.
        return createIcon(viewBuilder, width, drawableId, selectedDrawableId, null, ClickListeners.NO_OP_LISTENER);
    }

    public ImageView createIcon(ViewBuilder viewBuilder, int width, int drawableId, int selectedDrawableId, Object tag, View.OnClickListener onClickListener) {
        Context context = viewBuilder.getContext();
        LayerDrawable action = createIconDrawable(context, drawableId, selectedDrawableId);

        ImageView iconView = new ImageView(context);

        // The same width is used for width and height, so the icon is square.
        ViewBuilder result = ViewBuilder.from(viewBuilder, iconView).setWidth(width).setHeight(width);

        result.setScaleType(ImageView.ScaleType.CENTER);
        result.setBackground(action);
        result.setOnClickListener(onClickListener);
        result.setTag(tag);

        return (ImageView) result.build();
    }

    public static LayerDrawable createIconDrawable(Context context, int drawableId, int selectedDrawableId) {
        ShapeDrawable shape = new ShapeDrawable(new CircleShape(0x80FFFFFF, ICON_PADDING));
        shape.setIntrinsicHeight(ICON_PADDING * 2);
        shape.setIntrinsicWidth(ICON_PADDING * 2);

        Drawable drawable = context.getResources().getDrawable(drawableId);

        Drawable selectedDrawable = drawable;
        // Only an id other than -1 loads a separate selected image.
        if (selectedDrawableId != -1) {
            selectedDrawable = context.getResources().getDrawable(selectedDrawableId);
        }

        StateListDrawable selectedActionDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so the selected entry must come
        // before the WILD_CARD fallback. Reversed, the normal image would always show.
        selectedActionDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        selectedActionDrawable.addState(StateSet.WILD_CARD, drawable);

        StateListDrawable pressedDrawable = new StateListDrawable();
        pressedDrawable.addState(new int[]{android.R.attr.state_pressed}, shape);
        // Fully transparent when not pressed, so only the image shows.
        pressedDrawable.addState(StateSet.WILD_CARD, new ColorDrawable(Color.TRANSPARENT));

        // Layers draw in array order: image first, press circle on top.
        LayerDrawable action = new LayerDrawable(CommonUtils.arrayOf(selectedActionDrawable, pressedDrawable));
        return action;
    }

    /**
     * Both ids are loaded at once, so both must name drawables.
     */
    public static Drawable loadStateDrawable(Context context, int unselectedId, int selectedId) {
        Resources resources = context.getResources();
        return createStateDrawable(context, resources.getDrawable(unselectedId), resources.getDrawable(selectedId));
    }

    /**
     * Shows the selected drawable while the view is in state_selected, and the unselected one
     * otherwise.
     */
    public static Drawable createStateDrawable(Context context, Drawable unselectedDrawable, Drawable selectedDrawable) {
        StateListDrawable result = new StateListDrawable();
        result.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        result.addState(StateSet.WILD_CARD, unselectedDrawable);
        return result;
    }
}
