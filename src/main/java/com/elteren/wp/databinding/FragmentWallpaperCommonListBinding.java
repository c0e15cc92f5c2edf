/*
 * Gives typed access to the views of the fragment_wallpaper_common_list layout, which include a
 * RecyclerView inside a SmartRefreshLayout and empty-state views. Each inflate overload inflates
 * the layout and passes the root to bind. bind finds seven children and builds the binding only
 * when every one of them is found. The binding then holds the RelativeLayout root and those seven
 * references for the life of the view.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elteren.wp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Two RelativeLayouts are involved: the root, reachable only through getRoot, and
 * backgroundLayout, a child found by the rl_bg id.
 */
public final class FragmentWallpaperCommonListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyContentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A separate view from the root even though it has the same type.
   */
  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView floatButton;

  /**
   * Private, so every instance is built by bind once all seven lookups have succeeded.
   */
  private FragmentWallpaperCommonListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyImage, @NonNull LinearLayout emptyContentLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout backgroundLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView emptyText,
      @NonNull TextView floatButton) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyContentLayout = emptyContentLayout;
    this.recyclerView = recyclerView;
    this.backgroundLayout = backgroundLayout;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.floatButton = floatButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the call returns the inflated root. The parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_wallpaper_common_list, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperCommonListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run from iv_empty to tv_float_btn. If recycler_view and smart_refresh are both
    // absent, the block exits at recycler_view, the earlier check, and only that one is reported.
    missingId: {
      id = R.id.iv_empty;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyContentLayout = rootView.findViewById(id);
      if (emptyContentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      // This search starts at the root, so it returns a descendant with the rl_bg id, or the root
      // itself if the root has that id.
      RelativeLayout backgroundLayout = rootView.findViewById(id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_float_btn;
      TextView floatButton = rootView.findViewById(id);
      if (floatButton == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new FragmentWallpaperCommonListBinding((RelativeLayout) rootView, emptyImage,
          emptyContentLayout, recyclerView, backgroundLayout, refreshLayout, emptyText, floatButton);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
