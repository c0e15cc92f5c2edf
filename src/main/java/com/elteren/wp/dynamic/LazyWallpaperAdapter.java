/*
 * Holds its own copy of the record list and creates one wallpaper page per record. Type 1 records
 * get the dynamic layout and all others the static layout, and each holder looks up its
 * WallpaperPage by view id. replaceItems and appendItems both copy the list they are given.
 * appendItems expects the full list and reports only the new range as inserted. The last bound
 * page is kept so reloadCurrent can pause or resume it.
 */
package com.elteren.wp.dynamic;

import app.wallpaper.core.page.view.WallpaperPage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.google.base.data.WallPaperSourceBean;
import com.elteren.wp.R;
import com.elteren.wp.dynamic.view.LazyDynamicWallpaperView;
import com.elteren.wp.dynamic.view.LazyStaticWallpaperView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LazyWallpaperAdapter extends RecyclerView.Adapter<LazyWallpaperAdapter.WallpaperViewHolder> {

    private List<WallPaperSourceBean.RecordsBean> items = new ArrayList<>();
    private final Context context;
    private int style;
    private boolean flagG;
    /**
     * Most recently bound page. With neighbours bound ahead of time, this need not be the page on
     * screen.
     */
    private WallpaperPage currentView = null;
    private String entrance = "";
    /**
     * Hash codes of every holder bound so far, logged as a count of distinct holders.
     */
    private Set<Integer> holderHashes = new HashSet<>();
    /**
     * Type of the most recently created holder.
     */
    private int viewType;

    public LazyWallpaperAdapter(Context context, int style, String openEntrance) {
        this.context = context;
        this.style = style;
        entrance = openEntrance;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static final int VIEW_TYPE_STATIC = 1;
    private static final int VIEW_TYPE_DYNAMIC = 2;
    private static final int VIEW_TYPE_OTHER = 3;

    @Override
    public int getItemViewType(int position) {
        WallPaperSourceBean.RecordsBean content = items.get(position);

        if (content.getType() == 1) {
            return VIEW_TYPE_DYNAMIC;
        } else if (content.getType() == 2) {
            return VIEW_TYPE_STATIC;
        } else {
            return VIEW_TYPE_OTHER;
        }
    }

    /**
     * The argument must be the full list, old items included. For example, growing from 20 to 35
     * inserts positions 20 to 34. A list that did not grow triggers a full refresh.
     */
    public void appendItems(List<WallPaperSourceBean.RecordsBean> wallpapers) {
        int oldSize = this.items.size();
        this.items.clear();
        this.items.addAll(wallpapers);
        if (wallpapers.size() > oldSize) {
            notifyItemRangeInserted(oldSize, wallpapers.size() - oldSize);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperViewHolder holder, int position) {
        LogUtils.d(getClass().getSimpleName(), "onBindViewHolder position=" + position);
        holderHashes.add(holder.hashCode());
        LogUtils.d(getClass().getSimpleName(), "onBindViewHolder holderSet Size=" + holderHashes.size());
        // A holder whose page view was not found by id is left unbound.
        if (holder.getWallpaperView() == null) return;
        currentView = holder.getWallpaperView();
        WallPaperSourceBean.RecordsBean content = items.get(position);
        holder.getWallpaperView().bind(content, style, entrance);
    }

    @NonNull
    @Override
    public WallpaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtils.d(getClass().getSimpleName(), "onCreateViewHolder");
        // Records the type of the most recently created holder.
        this.viewType = viewType;
        View view;
        if (viewType == VIEW_TYPE_DYNAMIC) {
            view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_detail_dynamic_lazy, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_detail_static_lazy, parent, false);
        }
        return new WallpaperViewHolder(view, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull WallpaperViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Copies the list and redraws every item, unlike appendItems, which inserts only the grown
     * range.
     */
    public void replaceItems(List<WallPaperSourceBean.RecordsBean> wallpapers) {
        items.clear();
        items.addAll(wallpapers);
        notifyDataSetChanged();
    }

    /**
     * Looks up the page view once at creation. Type 2 uses the static id, and every other type
     * uses the dynamic id.
     */
    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private final WallpaperPage wallpaperView;

        public WallpaperViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            if (type == VIEW_TYPE_STATIC) {
                wallpaperView = itemView.findViewById(R.id.staticWallpaperView);
            } else if (type == VIEW_TYPE_DYNAMIC) {
                wallpaperView = itemView.findViewById(R.id.dynamicWallpaperView);
            } else {
                wallpaperView = itemView.findViewById(R.id.dynamicWallpaperView);
            }
        }

        public WallpaperPage getWallpaperView() {
            return wallpaperView;
        }
    }

    /**
     * Does nothing until some item has been bound. Otherwise a static page is paused and a dynamic
     * page resumes its video.
     */
    public void reloadCurrent() {
        if (currentView != null) {
            // Static views are paused and dynamic ones shown, by the class of the view itself.
            if (currentView instanceof LazyStaticWallpaperView) {
                ((LazyStaticWallpaperView) currentView).pause();
            } else if (currentView instanceof LazyDynamicWallpaperView) {
                ((LazyDynamicWallpaperView) currentView).resumeVideo();
            }
        }
    }
}
