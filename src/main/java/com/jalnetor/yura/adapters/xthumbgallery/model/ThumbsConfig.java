/*
 * Settings for a thumbnail gallery: the activity and list screen, the source entity, the row
 * calculator, the view classes for rows and thumbs, and the drawables for preloading and spacing.
 * Color resource ids above 0 are resolved to drawables through ResourceHelper, and ids of 0 or
 * below leave the drawable as it is. copy and asConfig both return the BaseEntity copy cast to
 * ThumbsConfig.
 */
package com.jalnetor.yura.adapters.xthumbgallery.model;

import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.R;
import com.jalnetor.yura.adapters.xthumbgallery.layout.RowsCalculator;
import com.jalnetor.yura.adapters.xthumbgallery.viewcontrols.ThumbHolder;
import com.jalnetor.yura.adapters.xthumbgallery.viewcontrols.ThumbsRowViewGroup;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.helpers.ImageUtils;
import com.jalnetor.yura.commons.holders.list.ListScreen;
import com.jalnetor.yura.db.entity.DbEntity;

public class ThumbsConfig extends BaseEntity {

    public AppCompatActivity activity;

    public ListScreen loader;

    public DbEntity source;

    public boolean preload;

    public RowsCalculator calculator;

    public BatchBlock<String> tags;

    public Class<? extends ThumbsRowViewGroup> rowViewClass;

    public Class<? extends ThumbHolder> thumbViewClass;

    public Drawable darkPreloadDrawable;

    public Drawable spaceDrawable;

    /**
     * Returns the same object asConfig gives, typed as ThumbsConfig.
     */
    @Override
    public BaseEntity copy() {
        return asConfig();
    }

    /**
     * Ids of -1 leave both drawables null until withDarkPreload or applyDefaultSpace sets them.
     */
    public ThumbsConfig() {
        this(-1, -1);
    }

    /**
     * Replaces both drawables with the dark preload and gallery space colors, and returns this for
     * chaining.
     */
    public ThumbsConfig withDarkPreload() {
        setColors(R.color.xadapter_dark_preload_color, R.color.xadapter_gallery_space_color);
        return this;
    }

    public ThumbsConfig(int darkPreloadColorId, int spaceColorId) {
        setColors(darkPreloadColorId, spaceColorId);
    }

    private void setColors(int darkPreloadColorId, int spaceColorId) {
        if (darkPreloadColorId > 0)
            darkPreloadDrawable = ResourceHelper.getDrawable(darkPreloadColorId);
        if (spaceColorId > 0)
            spaceDrawable = ResourceHelper.getDrawable(spaceColorId);
    }

    /**
     * Keeps any space drawable already set and only fills a missing one with the default.
     */
    public void applyDefaultSpace() {
        if (spaceDrawable == null)
            spaceDrawable = ImageUtils.defaultSpaceDrawable();
    }

    public ThumbsConfig asConfig() {
        return (ThumbsConfig) super.copy();
    }

}
