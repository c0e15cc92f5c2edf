/*
 * Binds the item_wallpaper_detail_dynamic_lazy layout, whose root is itself a
 * LazyDynamicWallpaperView. Each inflate overload inflates the layout and passes the root to bind.
 * bind does no child lookups: it casts the root and stores it twice, once as the root and once as
 * dynamicView, so both fields refer to the same object.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elteren.wp.R;
import com.elteren.wp.dynamic.view.LazyDynamicWallpaperView;

public final class ItemWallpaperDetailDynamicLazyBinding implements ViewBinding {
  @NonNull
  private final LazyDynamicWallpaperView rootView;

  /**
   * The same object that getRoot returns, exposed under a field name.
   */
  @NonNull
  public final LazyDynamicWallpaperView dynamicView;

  private ItemWallpaperDetailDynamicLazyBinding(@NonNull LazyDynamicWallpaperView rootView,
      @NonNull LazyDynamicWallpaperView dynamicView) {
    this.rootView = rootView;
    this.dynamicView = dynamicView;
  }

  @Override
  @NonNull
  public LazyDynamicWallpaperView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperDetailDynamicLazyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperDetailDynamicLazyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, which becomes both fields in bind.
    View root = inflater.inflate(R.layout.item_wallpaper_detail_dynamic_lazy, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperDetailDynamicLazyBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null root fail
    // here with a short message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LazyDynamicWallpaperView.
    LazyDynamicWallpaperView dynamicView = (LazyDynamicWallpaperView) rootView;

    return new ItemWallpaperDetailDynamicLazyBinding((LazyDynamicWallpaperView) rootView,
        dynamicView);
  }
}
