/*
 * Base for wallpaper page views: a ConstraintLayout that holds the record it shows and a view
 * binding of type VB. Every constructor calls the abstract initView right after the super
 * constructor, so subclasses inflate their layout and assign binding there. A subclass's own field
 * initializers have not run yet at that point. getData returns recordData, and reportEvent passes
 * it with the play state to the shared EventReporter under its default source.
 */
package com.elteren.wp.dynamic.view;

import app.wallpaper.core.page.view.WallpaperPage;
import app.wallpaper.core.report.EventReporter;
import app.wallpaper.core.report.PlayState;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.base.data.WallPaperSourceBean;

public abstract class BaseWallpaperView<VB extends ViewBinding> extends ConstraintLayout implements WallpaperPage {
    /**
     * Null until a caller or subclass assigns it. Until then, getData returns null and reportEvent
     * reports a null record.
     */
    public WallPaperSourceBean.RecordsBean recordData;

    public VB binding;

    public BaseWallpaperView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public abstract void initView(Context context);

    @Override
    public WallPaperSourceBean.RecordsBean getData() {
        return recordData;
    }

    @Override
    public void reportEvent(PlayState playState, boolean isPlay) {
        EventReporter.getInstance().report(recordData, playState, isPlay, EventReporter.defaultSource);
    }

    public BaseWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
