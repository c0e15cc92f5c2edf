/*
 * Shows one dynamic wallpaper as a page. bind fills the control view and a small cover image, and
 * asks VideoCacheUtils to preload the full video. Playback runs in a VideoPlayView handed in
 * through attachVideoPlayView. That step stores the page index, adds the player to the video
 * container and registers a listener that acts only on events whose index equals the stored one.
 * Those events hide the cover and drive the loading indicator. loadPreview shows the cover again
 * and cancels the preload, and openPreview passes the bound record to WallpaperHelper.
 */
package com.elteren.wp.dynamic.view;

import app.base.core.util.VideoCacheUtils;
import app.base.core.wallpaper.WallpaperConfig;
import app.wallpaper.core.setter.WallpaperHelper;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.base.data.WallPaperSourceBean;
import com.elteren.wp.R;
import com.elteren.wp.databinding.ViewDynamicWallpaperLazyBinding;

public class LazyDynamicWallpaperView extends BaseWallpaperView<ViewDynamicWallpaperLazyBinding> {

    public LazyDynamicWallpaperView(@NonNull Context context) {
        super(context);
    }

    public LazyDynamicWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyDynamicWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setFavorite(boolean favorite) {

    }
    /**
     * Index from the last attachVideoPlayView; player events with any other index are ignored, so
     * a shared player's events for another page leave this page's cover and loading indicator
     * alone.
     */
    private int currentIndex;

    @Override
    public void onStateChanged(int state) {
        // Only state 2 is acted on; every other value leaves the control view as it is.
        if (state == 2) {
            binding.controlView.hideAllForState(state);
        }
    }

    @Override
    public void onSelectedChanged(boolean selected) {

    }

    @Override
    public int getWallpaperType() {
        return 1;
    }

    @Override
    public void openPreview(WallpaperConfig videoConfig, boolean isSelected,int from) {
        if (getContext() == null) {
            return;
        }
        // The context is cast to Activity, so this view must be created with an Activity context.
        WallpaperHelper.getInstance().applyDynamicWallpaper((Activity) getContext(),
                recordData, true, from, videoConfig,
                isSelected, 1, 0);
    }

    @Override
    public void pause() {

    }

    @Override
    public void loadPreview() {
        if (getContext() != null) {
            binding.coverImage.setVisibility(VISIBLE);
            Glide.with(getContext())
                    .load(recordData.getSourceUrlSmall())
                    .into(binding.coverImage);
            binding.controlView.loadPreview();
            // Stops the preload that bind started for the full-size URL; the small URL only feeds
            // the cover image.
            VideoCacheUtils.cancelPreload(recordData.getSourceUrl());
        }
    }

    private int position;

    @Override
    public void bind(WallPaperSourceBean.RecordsBean record, int index,String entrance) {
        recordData = record;
        position=index;
        binding.coverImage.setVisibility(VISIBLE);
        binding.controlView.bindData(record,entrance);
        Glide.with(getContext()).load(record.getSourceUrlSmall()).into(binding.coverImage);
        // The page index is passed as the state, so the control view hides everything only for
        // index 2.
        onStateChanged(index);

        LogUtils.d(getClass().getSimpleName(), "load name=" + record.getTitle() + ",url=" + record.getSourceUrl());

        // VideoPlayView later plays http URLs through VideoCacheUtils' proxy URL, which is where
        // this preload is read back.
        VideoCacheUtils.preload(record.getSourceUrl());
    }

    @Override
    public void postEvent() {

    }

    /**
     * Null until attachVideoPlayView runs; pauseVideo and resumeVideo check for that, and
     * loadVideo needs the attach to have happened first.
     */
    private VideoPlayView videoPlayView;

    public VideoPlayView getVideoPlayView() {
        return videoPlayView;
    }

    @Override
    public void initView(Context context) {
        // Inflates with this view as root and binds the result; binding stays null until this
        // runs, and every other method reads it.
        View view = ViewGroup.inflate(context, R.layout.view_dynamic_wallpaper_lazy, this);
        binding = ViewDynamicWallpaperLazyBinding.bind(view);
        binding.controlView.setVisibility(VISIBLE);
    }

    public void pauseVideo() {
       if (videoPlayView!=null){
           videoPlayView.pausePlayback();
       }
    }

    public void loadVideo(int index) {
        videoPlayView.loadVideo(getData(), index);
    }

    public void resumeVideo() {
        if (videoPlayView!=null){
           videoPlayView.startPlayback();
        }
    }

    /**
     * currentIndex is set before the listener is registered, so the first events are already
     * filtered against this page. The loading indicator stays on until a matching buffering-end, a
     * decode-start or an error clears it.
     */
    public void attachVideoPlayView(VideoPlayView videoPlayView, int currentPosition) {
        this.currentIndex = currentPosition;
        this.videoPlayView = videoPlayView;
        binding.controlView.setLoadingVisibility(true);
        binding.controlView.refreshCallShow();
        // Replaces any listener set by an earlier attach, since VideoPlayView keeps only one.
        videoPlayView.setOnVideoStateListener(new VideoPlayView.VideoStateListener() {
            @Override
            public void onUserPause() {
                LogUtils.e("dev", "onUserPause");
            }

            @Override
            public void onRenderingStart(int index) {
                LogUtils.e("dev", "onRenderingStart");
                if (index == currentIndex) {
                    binding.coverImage.setVisibility(GONE);
                }
            }

            @Override
            public void onBufferingEnd(int index) {
                LogUtils.e("dev", "onBufferingEnd");
                LogUtils.e("dev", "onBufferingEnd : position=" + index + ", currentIndex=" + currentIndex);
                if (index == currentIndex) {
                    binding.coverImage.setVisibility(GONE);
                    binding.controlView.setLoadingVisibility(false);
                }
            }

            @Override
            public void onBufferingStart(int index) {
                LogUtils.e("dev", "onBufferingStart");
                if (index == currentIndex) {
                    binding.controlView.setLoadingVisibility(true);
                }
            }

            @Override
            public void onUserResume() {
                LogUtils.e("dev", "onUserResume");
            }

            @Override
            public void onError(int errorCode, String msg) {
                LogUtils.e("dev", "onError : code = " + errorCode);
                // Errors carry no index, so they clear the loading indicator whichever page the
                // player is serving.
                ToastUtils.showShort(msg + ":" + errorCode);
                binding.controlView.setLoadingVisibility(false);
            }

            @Override
            public void onOpenInput(int index) {
                LogUtils.e("dev", "onOpenInput");
            }

            @Override
            public void onVideoDecodeStart(int index) {
                LogUtils.e("dev", "onVideoDecodeStart");
                if (index == currentIndex) {
                    binding.controlView.setLoadingVisibility(false);
                }
            }
        });
        // videoPlayView must have no parent here, because ViewGroup.addView rejects a child that
        // already has one.
        binding.videoParent.addView(videoPlayView);
        // Runs from the player's prepared callback, or when setting the data source throws;
        // userResume clears the user-pause flag, hides the play button and starts playback.
        videoPlayView.setLoadCompleteListener(new Runnable() {
            @Override
            public void run() {
                videoPlayView.userResume();
            }
        });
    }


}
