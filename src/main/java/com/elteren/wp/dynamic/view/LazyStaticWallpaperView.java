/*
 * Shows one static wallpaper as a page. bind fills the control view and loads the full source URL
 * into the image with Glide, center-cropped and cross-faded, using the loading drawable both while
 * waiting and on failure. Favorite, pause, preview loading and reload are forwarded to the control
 * view. openPreview hands the record to WallpaperHelper, and postEvent broadcasts a WallpaperEvent
 * on the default EventBus.
 */
package com.elteren.wp.dynamic.view;

import app.base.core.event.WallpaperEvent;
import app.base.core.wallpaper.WallpaperConfig;
import app.wallpaper.core.setter.WallpaperHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.base.data.WallPaperSourceBean;
import com.elteren.wp.R;
import com.elteren.wp.databinding.ViewStaticWallpaperLazyBinding;

import org.greenrobot.eventbus.EventBus;

public class LazyStaticWallpaperView extends BaseWallpaperView<ViewStaticWallpaperLazyBinding> {

    private int position;

    public LazyStaticWallpaperView(@NonNull Context context) {
        super(context);
    }

    public LazyStaticWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyStaticWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onStateChanged(int state) {
        // As in the dynamic view, only state 2 hides the control view's contents.
        if (state == 2) {
            binding.controlView.hideAllForState(state);
        }
    }

    @Override
    public void onSelectedChanged(boolean selected) {

    }

    @Override
    public int getWallpaperType() {
        // Type code 2, against 1 for the dynamic view.
        return 2;
    }

    @Override
    public void setFavorite(boolean select) {
        binding.controlView.setFavorite(select);
    }

    @Override
    public void pause() {
        binding.controlView.pause();
    }

    @Override
    public void loadPreview() {
        binding.controlView.loadPreview();
    }

    /**
     * RequiresApi only marks the method for lint checks; callers on devices below API 24 must not
     * reach it.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void openPreview(WallpaperConfig videoConfig, boolean isSelected,int from) {
        if (getContext() == null) {
            return;
        }
        // The cast means this view needs an Activity context.
        WallpaperHelper.getInstance().applyStaticWallpaper((Activity) getContext(), recordData, from, videoConfig, isSelected, 3);
    }

    @Override
    public void bind(WallPaperSourceBean.RecordsBean record, int index,String entrance) {
        recordData = record;
        position=index;
        binding.controlView.bindData(record,entrance);
        LogUtils.d(getClass().getSimpleName(),"sourceUrl:"+record.getSourceUrl());
        Glide.with(getContext())
                .load(record.getSourceUrl())
                .placeholder(R.drawable.bg_detail_loading)
                .error(R.drawable.bg_detail_loading)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivStatic);
        // The index is passed as the state, so only index 2 hides the control view.
        onStateChanged(index);
    }

    @Override
    public void postEvent() {
        // Subscribers on the default EventBus receive a fresh event that carries nothing from this
        // view.
        EventBus.getDefault().post(new WallpaperEvent());
    }


    @Override
    public void initView(Context context) {
        View view = ViewGroup.inflate(context, R.layout.view_static_wallpaper_lazy, this);
        // binding is null until this runs; every other method uses it.
        binding = ViewStaticWallpaperLazyBinding.bind(view);
    }

    public void reload() {
        binding.controlView.refreshCallShow();
    }

}
