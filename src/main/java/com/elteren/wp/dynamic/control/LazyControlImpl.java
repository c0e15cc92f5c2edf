/*
 * Drives video playback for the wallpaper view currently on screen, using the host's lifecycle.
 * The constructor registers it as an observer, so the host's ON_PAUSE, ON_RESUME and ON_DESTROY
 * events call pause, resume and release. onPageSelected stores the view through bindView and then
 * asks it to load the video for that position. Each lifecycle handler acts only when the stored
 * view still exists, has data, and that data's type is 1. release also needs a VideoPlayView; it
 * releases that view, removes it from its parent and then clears the stored reference.
 */
package com.elteren.wp.dynamic.control;

import app.wallpaper.core.page.control.WallpaperControl;
import app.wallpaper.core.page.view.WallpaperPage;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;
import com.google.base.data.WallPaperSourceBean;
import com.elteren.wp.dynamic.view.LazyDynamicWallpaperView;
import com.elteren.wp.dynamic.view.VideoPlayView;

import java.lang.ref.WeakReference;

public class LazyControlImpl implements WallpaperControl, LifecycleObserver {
    /**
     * Held weakly, so a page that has been discarded is not kept alive by this controller; every
     * use re-checks get() for null.
     */
    private WeakReference<LazyDynamicWallpaperView> viewRef;

    public LazyControlImpl(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    /**
     * 绑定当前需要回调的view
     *
     * @param view
     */
    private void bindView(LazyDynamicWallpaperView view) {
        // The reference is replaced when there is none yet, when it has been cleared, or when it
        // points to a view that is not equal to the new one. Binding the same view again keeps the
        // existing reference.
        if (viewRef == null) {
            viewRef = new WeakReference<>(view);
        } else {
            if (viewRef.get() != null) {
                if (!viewRef.get().equals(view)) {
                    viewRef.clear();
                    viewRef = new WeakReference<>(view);
                }
            } else {
                viewRef = new WeakReference<>(view);
            }
        }
    }


    /**
     * 释放掉view容器View
     *
     * @param videoPlayView
     */
    @Override
    public void releaseVideoView(VideoPlayView videoPlayView) {
        if (videoPlayView != null) {
            videoPlayView.release();
            // The parent is looked up after release so the view can be taken out of whatever
            // layout held it. A view without a ViewGroup parent is only released.
            ViewParent parent = videoPlayView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoPlayView);
            }
            LogUtils.e("zxm", "===============release VideoPlayView================");
        }
    }

    @Override
    public void bindData(WallPaperSourceBean.RecordsBean recordData, WallpaperPage page) {

    }

    @Override
    public void onPageSelected(LazyDynamicWallpaperView view, int position) {
        // The view is bound before loading, so later pause and resume events reach the page that
        // is now shown.
        bindView(view);
        view.loadVideo(position);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    public void pause() {
        if (viewRef != null && viewRef.get() != null && viewRef.get().getData() != null) {
            // Records of any other type have no video, so lifecycle events leave them alone.
            if (viewRef.get().getData().getType() == 1) {
                viewRef.get().pauseVideo();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void release() {
        if (viewRef != null && viewRef.get() != null && viewRef.get().getData() != null) {
            if (viewRef.get().getData().getType() == 1 && viewRef.get().getVideoPlayView() != null) {
                releaseVideoView(viewRef.get().getVideoPlayView());
                // Cleared after release, so later pause or resume calls find no view and do
                // nothing.
                viewRef.clear();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void resume() {
        if (viewRef != null && viewRef.get() != null && viewRef.get().getData() != null) {
            if (viewRef.get().getData().getType() == 1) {
                viewRef.get().resumeVideo();
            }
        }
    }
}
