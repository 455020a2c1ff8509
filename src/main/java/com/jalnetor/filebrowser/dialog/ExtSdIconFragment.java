/*
 * Builds a dialog fragment whose whole content is one padded image showing the external SD root
 * choice, created in code without a layout file.
 */
package com.jalnetor.filebrowser.dialog;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnetor.R;
import com.jalnetor.commons.utils.TextSizes;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ExtSdIconFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView v = new ImageView(inflater.getContext());
        // 16 dip is converted to pixels once, and that value pads all four sides equally.
        int p = TextSizes.dipToPixels(16);
        v.setPadding(p, p, p, p);
        v.setImageResource(R.drawable.choose_root_ext_sd);
        return v;
    }

}
