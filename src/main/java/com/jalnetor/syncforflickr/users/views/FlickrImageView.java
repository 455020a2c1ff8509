/*
 * Shows a Flickr icon in an ImageView sized for an icon type and loads the bitmap in the
 * background. The view's tag holds the cache key of the image it should show. loadImage sets that
 * key before starting an IconLoadTask, and ImageLoadCallback drops any result whose key no longer
 * matches, so late loads for rebound rows are ignored. When the view attaches to a window, it
 * applies its size and margins again.
 */
package com.jalnetor.syncforflickr.users.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.icons.IconLoadTask;
import com.jalnetor.syncforflickr.commons.icons.IconSizes;
import com.jalnetor.syncforflickr.commons.icons.IconType;
import com.jalnetor.syncforflickr.commons.icons.PhotoIcon;
import com.jalnetor.syncforflickr.filesviewer.callback.BitmapCallback;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class FlickrImageView extends ImageView {
    /**
     * Set to standart by every constructor; chooses the icon size for layout and loading.
     */
    private IconType imageType;
    /**
     * When false, setImageType leaves layout params untouched and only sets the content
     * description.
     */
    private boolean adjustLayout = true;
    /**
     * Used as the cache key and fallback source when loadImage gets no PhotoIcon.
     */
    private String noExistsImageUrl;
    /**
     * One callback instance serves every load, since it checks the tag instead of holding a
     * per-load key.
     */
    private final BitmapCallback loadCallback = new ImageLoadCallback(this);

    public FlickrImageView(Context context) {
        super(context);
        applyDefaults(context);
    }

    public FlickrImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaults(context);
    }

    public FlickrImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyDefaults(context);
    }

    public FlickrImageView setAdjustLayout(boolean value) {
        adjustLayout = value;
        return this;
    }

    public void setNoExistsImageUrl(String value) {
        noExistsImageUrl = value;
    }

    public void setImageType(IconType imageType) {
        this.imageType = imageType;
        if (adjustLayout) {
            Resolution size = IconSizes.getSize(this.imageType);
            // The view must already have layout params of the MarginLayoutParams kind, for example
            // from inflation into a parent; requireNotNull guards the null case.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) CoreUtils.requireNotNull(getLayoutParams());
            // Apply default margins only when none were set in the layout
            if (//
                (layoutParams.leftMargin == 0)//
                        && (layoutParams.rightMargin == 0)//
                        && (layoutParams.topMargin == 0)//
                        && (layoutParams.bottomMargin == 0)//
            ) {
                int margin1 = ResourceHelper.getDimen(R.dimen.listMarginBig);
                int margin2 = ResourceHelper.getDimen(R.dimen.listMarginSmall);
                // Left and right get the small list margin, top and bottom the big one.
                layoutParams.rightMargin = layoutParams.leftMargin = margin2;
                layoutParams.topMargin = margin1;
                layoutParams.bottomMargin = margin1;
            }
            // Width and height are fixed to the icon size even when the layout set margins.
            layoutParams.width = size.width;
            layoutParams.height = size.height;
            requestLayout();
        }
        setContentDescription(ResourceHelper.getString(R.string.image_desc));
    }

    public void loadImage(PhotoIcon photoUrls) {
        // With neither an icon nor a fallback URL, the image is cleared and no tag is set.
        if ((photoUrls == null) && (noExistsImageUrl == null))
            setImageBitmap(null);
        else {
            String currentUrl = getCurrentUrl();
            String cacheKey = photoUrls == null ? //
                    noExistsImageUrl : photoUrls.getCacheKey();
            // If the key matches the tag, the image is already shown or loading, so nothing
            // restarts.
            boolean same = CoreUtils.areEqual(currentUrl, cacheKey);
            if (!same) {
                // The tag must change before the task starts, or the callback for this load would
                // not match it.
                setTag(cacheKey);
                setImageBitmap(null);

                new IconLoadTask(photoUrls, noExistsImageUrl, loadCallback, IconSizes.getSize(imageType)).executeParams(cacheKey);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            if (imageType != null) {
                // Reapplies size and margins once the view is attached; this is skipped in the
                // layout editor.
                setImageType(imageType);
            }
        }
    }

    /**
     * Package-private so ImageLoadCallback can compare a finished load's key with the current one.
     */
    final String getCurrentUrl() {
        return (String) getTag();
    }

    private void applyDefaults(Context context) {
        imageType = IconType.standart;
    }

}
