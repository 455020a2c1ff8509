/*
 * Builds one rounded TextView chip per item inside a FlexboxLayout, replacing whatever chips were
 * there before; each chip shows the item's toString text, keeps that same text as its view tag and
 * shares the single click listener passed in.
 */
package com.jalnetor.syncforflickr.tags.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.yura.commons.ResourceHelper;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Collection;

public class TagChipRenderer {

    public void addTagChips(FlexboxLayout tagsLayout, Context context, Collection<RawResponse> items, View.OnClickListener listener) {
        // Clearing first makes a repeated call rebuild the chips rather than append to them, so an
        // empty collection leaves the layout with no chips at all.
        tagsLayout.removeAllViews();

        int spacing = ResourceHelper.getDimension(R.dimen.tag_spacing);
        int padding = ResourceHelper.getDimension(R.dimen.tag_padding);

        for (RawResponse raw : items) {
            TextView tv = new TextView(context);
            String rawText = raw.toString();
            tv.setText(rawText);
            ResourceHelper.setBackground((View) tv, R.drawable.rectangle_rounded);

            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = spacing;
            lp.topMargin = lp.bottomMargin = padding;
            // Inner padding reuses the margin values: left and right get tag_spacing and top and
            // bottom get tag_padding, so the text inset matches the gap between chips.
            tv.setPadding(lp.leftMargin, lp.topMargin, lp.leftMargin, lp.topMargin);

            // the click listener reads the tag text back from the view tag
            tv.setTag(rawText);
            tv.setOnClickListener(listener);
            tagsLayout.addView(tv, lp);
        }
    }
}
