/*
 * A LinearLayoutManager that pages its RecyclerView one item at a time through an attached
 * PagerSnapHelper. It also listens to child attach and detach events and reports page changes to a
 * PageChangeListener. While pendingSnap is true, the first child to attach becomes the selected
 * page and is reported through onPageChanged. After that, when a child detaches at a position
 * other than the last one attached, that last attached position becomes the selection. The
 * listener then gets onPageChanged for the new selection and onPageSelected for the detached page,
 * and the detached page is reset. Every child is cast to WallpaperPage, so the adapter must supply
 * only such views.
 */
package com.elteren.wp.dynamic;

import app.wallpaper.core.page.view.WallpaperPage;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分页滑动，并回调页面切换
 */
public class WallpaperLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    /**
     * 滑动监听
     */
    public interface PageChangeListener {
        /**
         * 滑动状态回调
         *
         * @param page
         * @param position
         */
        void onPageSelected(WallpaperPage page, int position);

        void onPageChanged(WallpaperPage page, int position);
    }

    /**
     * Stays -1 until the first child has been reported. After that it holds the position last
     * passed to onPageChanged.
     */
    private int selectedPosition = -1;
    /**
     * Position of the child that attached most recently. A detach compares against it to tell a
     * finished swipe from one that was reversed.
     */
    private int lastPosition = -1;
    private final PagerSnapHelper snapHelper;
    /**
     * One-shot flag: the next attached child is reported as selected and the flag is cleared.
     * setPendingSnap(true) arms it again, for example after the data is replaced.
     */
    private boolean pendingSnap = true;

    public void setPendingSnap(boolean pendingSnap) {
        this.pendingSnap = pendingSnap;
    }

    private PageChangeListener pageListener;

    public void setPageChangeListener(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    public WallpaperLayoutManager(Context context, @RecyclerView.Orientation int orientation) {
        super(context, orientation, false);
        snapHelper = new PagerSnapHelper();
    }


    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper makes flings and drags settle on a single page instead of stopping part
        // way.
        snapHelper.attachToRecyclerView(view);
        // Removed first, so attaching to the window again does not register it twice.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        int position = getPosition(view);
        if (pendingSnap) {
            selectedPosition = position;
            pendingSnap = false;
            if (pageListener != null) {
                WallpaperPage page = (WallpaperPage) findViewByPosition(position);
                pageListener.onPageChanged(page, selectedPosition);
            }
        }
        lastPosition = position;

    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        int position = getPosition(view);
        // Swiping forward from page 2 attaches page 3, so lastPosition is 3, and then page 2
        // detaches; 2 differs from 3, so 3 is selected. If page 3 attaches and detaches again
        // because the swipe is reversed, the positions match and nothing is reported.
        if (lastPosition != position) {
            selectedPosition = lastPosition;
            WallpaperPage page = (WallpaperPage) findViewByPosition(selectedPosition);
            if (null != pageListener) {
                pageListener.onPageChanged(page, selectedPosition);
                WallpaperPage previousPage = (WallpaperPage) findViewByPosition(position);
                if (previousPage != null) pageListener.onPageSelected(previousPage, position);

            }
            // Any exception from the lookup, the cast or reset is swallowed, so a detach never
            // fails here.
            try {
                WallpaperPage detachedPage = (WallpaperPage) findViewByPosition(position);
                detachedPage.reset();
            } catch (Exception e) {
                // 视图不存在时忽略
            }
        }
    }


    public void release() {
    }

    /**
     * Holds the latest delta passed to either scroll method, in pixels; its sign gives the
     * direction of that scroll step.
     */
    private int scrollDistance;

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDistance = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }


    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDistance = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
