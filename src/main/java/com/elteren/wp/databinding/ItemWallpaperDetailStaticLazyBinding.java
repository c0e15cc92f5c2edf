/*
 * Binds the item_wallpaper_detail_static_lazy layout, whose root is itself a
 * LazyStaticWallpaperView. Each inflate overload inflates the layout and passes the root to bind.
 * bind does no child lookups: it casts the root and stores it as both the root and staticView, so
 * both fields refer to one view.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elteren.wp.R;
import com.elteren.wp.dynamic.view.LazyStaticWallpaperView;

public final class ItemWallpaperDetailStaticLazyBinding implements ViewBinding {
  @NonNull
  private final LazyStaticWallpaperView rootView;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final LazyStaticWallpaperView staticView;

  private ItemWallpaperDetailStaticLazyBinding(@NonNull LazyStaticWallpaperView rootView,
      @NonNull LazyStaticWallpaperView staticView) {
    this.rootView = rootView;
    this.staticView = staticView;
  }

  @Override
  @NonNull
  public LazyStaticWallpaperView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperDetailStaticLazyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperDetailStaticLazyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned here and becomes both fields in bind.
    View root = inflater.inflate(R.layout.item_wallpaper_detail_static_lazy, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperDetailStaticLazyBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime, so a null root is rejected here with the name of
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LazyStaticWallpaperView.
    LazyStaticWallpaperView staticView = (LazyStaticWallpaperView) rootView;

    return new ItemWallpaperDetailStaticLazyBinding((LazyStaticWallpaperView) rootView, staticView);
  }
}
