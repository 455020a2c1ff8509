/*
 * Binds a fragment's per-user settings: two checkboxes and a remove button driven by a FlickrBase
 * entity, plus a settings toggle. Only the two buttons get the click listener; the checkboxes are
 * read or set by their users.
 */
package com.jalnetor.syncforflickr.users.holders;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.FlickrBase;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.FragmentHolder;

public class UserSettingsHolder extends FragmentHolder {
    public final CheckBox familyBox;
    public final CheckBox friendBox;
    public final Button removeButton;
    public final Button settingsButton;

    public UserSettingsHolder(Fragment fragment, View.OnClickListener onButton) {
        super(fragment);
        friendBox = findView(R.id.d_friendBox);
        familyBox = findView(R.id.d_familBox);
        removeButton = findViewWithClick(R.id.d_removeButton, onButton);
        settingsButton = findViewWithClick(R.id.toggle_settings, onButton);
    }

    public void bind(FlickrBase user) {
        // friendBox mirrors the locked flag and familyBox mirrors the hidden flag. Each changes
        // only when its value differs.
        CoreUtils.setCheckedIfChanged(friendBox, user.locked);
        CoreUtils.setCheckedIfChanged(familyBox, user.hidden);
        // Remove is shown only for an entity that has an id; otherwise it is INVISIBLE, keeping
        // its space.
        ViewHelper.applyVisibility(removeButton, user.hasId(), View.INVISIBLE);
    }
}
