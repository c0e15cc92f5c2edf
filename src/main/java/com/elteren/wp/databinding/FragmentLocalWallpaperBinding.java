/*
 * Gives typed access to the views of the fragment_local_wallpaper layout, whose root is a
 * NestedScrollView. Each inflate overload inflates the layout and passes the root to bind. bind
 * finds four children and passes them to the private constructor, so a binding never holds a
 * missing view.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.elteren.wp.R;
import com.noober.background.view.BLTextView;

/**
 * getRoot returns the scroll view, which is what a fragment would return as its content view.
 */
public final class FragmentLocalWallpaperBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView dynamicImage;

  @NonNull
  public final ImageView staticImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final BLTextView settingText;

  /**
   * Only bind calls this constructor, after all four lookups have succeeded.
   */
  private FragmentLocalWallpaperBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView dynamicImage, @NonNull ImageView staticImage,
      @NonNull LinearLayout contentLayout, @NonNull BLTextView settingText) {
    this.rootView = rootView;
    this.dynamicImage = dynamicImage;
    this.staticImage = staticImage;
    this.contentLayout = contentLayout;
    this.settingText = settingText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_local_wallpaper, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalWallpaperBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_dynamic;
      // The cl_dynamic and cl_static ids are bound as ImageView. A view with either id that is not
      // an ImageView fails with ClassCastException at this assignment.
      ImageView dynamicImage = rootView.findViewById(id);
      if (dynamicImage == null) {
        break missingId;
      }

      id = R.id.cl_static;
      ImageView staticImage = rootView.findViewById(id);
      if (staticImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      BLTextView settingText = rootView.findViewById(id);
      if (settingText == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws.
      return new FragmentLocalWallpaperBinding((NestedScrollView) rootView, dynamicImage,
          staticImage, contentLayout, settingText);
    }
    // Reports the first id that failed, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
