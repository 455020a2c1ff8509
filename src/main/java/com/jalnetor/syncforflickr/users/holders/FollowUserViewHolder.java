/*
 * Binds a user-details dialog: a loading state first, then photo count, pro flag, a list of
 * labelled info sections and the follow state. The constructor wires the follow, primary and
 * secondary buttons to one click listener and starts in loading mode; bind(UserInfo) ends loading
 * and fills the views.
 */
package com.jalnetor.syncforflickr.users.holders;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.users.model.UserInfo;
import com.jalnetor.syncforflickr.users.views.FollowButton;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.FragmentHolder;
import com.jalnetor.yura.commons.text3.SectionBuilder;

public class FollowUserViewHolder extends FragmentHolder {
    private final ViewGroup infoGroup;
    private final ViewGroup detailsGroup;
    private final TextView countText;
    private final TextView emptyLabel;
    public final FollowButton followButton;
    private final ProgressBar progressBar;
    public final Button primaryButton;
    public final Button secondaryButton;

    /**
     * The same listener handles all three buttons, so it must tell them apart by the clicked view.
     */
    public FollowUserViewHolder(DialogFragment dlg, View.OnClickListener onButton) {
        super(dlg);
        emptyLabel = findView(R.id.uDet_emptyLabel);
        countText = findView(R.id.uDet_countLabel);
        followButton = findViewWithClick(R.id.uDet_follow, onButton);
        primaryButton = findViewWithClick(R.id.uDet_primaryButton, onButton);
        secondaryButton = findViewWithClick(R.id.uDet_secondaryButton, onButton);
        progressBar = findView(R.id.progress);
        detailsGroup = findView(R.id.followGroup);
        infoGroup = findView(R.id.uDet_infoGroup);
        setLoading(true);
    }

    /**
     * The progress bar toggles on the flag, while the details group turns INVISIBLE during
     * loading, keeping its space in the layout.
     */
    public void setLoading(boolean enabled) {
        ViewHelper.setViewsGone(enabled, progressBar);
        ViewHelper.applyVisibility(detailsGroup, !enabled, View.INVISIBLE);
    }

    public void bind(UserInfo info) {
        setLoading(false);
        // The count text comes from the pe_countText format string with the photo count as its
        // argument.
        CoreUtils.setTextSafe(countText, ResourceHelper.formatString(R.string.pe_countText, info.photoCount));
        ViewHelper.setViewsGone(info.isPro, emptyLabel);
        // Sections are added in this fixed order with fixed English labels; gender is turned into
        // a label by SyncUtils first.
        new SectionBuilder(getContext(), infoGroup) //
                .addSection("Real name", info.realName) //
                .addSection("Location", info.location) //
                .addSection("Description", info.description) //
                .addSection("Username", info.username) //
                .addSection("Alias", info.pathAlias) //
                .addSection("First photo date taken", info.firstDateTaken) //
                .addSection("Gender", SyncUtils.genderLabel(info.gender));
        // A null status keeps the follow button's earlier state; see FollowButton.setFollowState.
        followButton.setFollowState(info.status);
    }
}
