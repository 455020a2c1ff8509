/*
 * Binds a user list row: avatar, display name and, when a click listener is given, a selection
 * checkbox with a progress view shown in its place. Selection fields are null when there is no
 * listener, and bind skips all selection work in that case.
 */
package com.jalnetor.syncforflickr.users.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.icons.IconType;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.syncforflickr.users.views.FlickrImageView;
import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;

public class UserItemViewHolder extends RowHolder<UserItem> {

    private final FlickrImageView photoView;
    private final TextView titleView;
    private final CheckBox selectBox;
    private final View selectionOverlay;

    public UserItemViewHolder(View view, View.OnClickListener listener) {
        super(view);

        final boolean hasListener = listener != null;

        // Setting the image type here sizes the photo view and may set its default margins.
        photoView = ((FlickrImageView) findView(R.id.photo));
        photoView.setImageType(IconType.standart);

        titleView = findView(R.id.title);

        // Selection controls are only shown when a click listener is supplied
        final CheckBox checkBox = (CheckBox) findViewWithClick(R.id.selection_checkbox, listener);
        ViewHelper.setVisibleOrGone(checkBox, hasListener);

        // This progress view is what bind later shows in place of the checkbox.
        View progress = findView(R.id.progress);
        ViewHelper.setVisibleOrGone(progress, hasListener);

        if (hasListener) {
            selectBox = checkBox;
            selectionOverlay = progress;
        } else {
            selectBox = null;
            selectionOverlay = null;
        }
    }

    @Override
    public void bind(RowState<UserItem> state) {
        super.bind(state);
        photoView.loadImage(state.item.icon);
        CoreUtils.setTextSafe(titleView, state.item.getDisplayName());
        if (selectBox != null) {
            // The row position goes into the checkbox tag so the shared listener can find the row
            // from the clicked view.
            selectBox.setTag(state.position);
            // A null checked state shows the progress overlay instead of the checkbox. Otherwise
            // the checkbox shows, and its state is set only if it differs.
            boolean checkIsNull = state.checked == null;
            ViewHelper.setVisibleOrInvisible(selectionOverlay, checkIsNull);
            ViewHelper.setVisibleOrInvisible(selectBox, !checkIsNull);
            if (!checkIsNull) {
                CoreUtils.setCheckedIfChanged(selectBox, state.checked);
            }
        }
    }
}
