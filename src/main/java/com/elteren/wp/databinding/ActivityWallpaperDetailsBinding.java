/*
 * Gives typed access to the four required views of activity_wallpaper_details. inflate builds the
 * tree and calls bind, which looks up each view by id under the root in a fixed order. Only when
 * all four are found does the private constructor store them; otherwise a NullPointerException
 * names the first absent id.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elteren.wp.R;

public final class ActivityWallpaperDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView videoRecyclerView;

  /**
   * Declared as a plain View, so a view of any class with id fake_view1 is accepted and only its
   * presence is checked.
   */
  @NonNull
  public final View fakeView;

  @NonNull
  public final ImageView wallpaperInfoIcon;

  @NonNull
  public final TextView wallpaperInfoText;

  private ActivityWallpaperDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView videoRecyclerView, @NonNull View fakeView,
      @NonNull ImageView wallpaperInfoIcon, @NonNull TextView wallpaperInfoText) {
    this.rootView = rootView;
    this.videoRecyclerView = videoRecyclerView;
    this.fakeView = fakeView;
    this.wallpaperInfoIcon = wallpaperInfoIcon;
    this.wallpaperInfoText = wallpaperInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Forces attach to false so the returned view is the layout root, then adds it to parent only
   * when asked; parent must be non-null in that case.
   */
  @NonNull
  public static ActivityWallpaperDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallpaper_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDetailsBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id.
    int id;
    // The order of lookups decides which id a failure reports. For example, if both fake_view1 and
    // tv_wallpaper_info are absent, the message names fake_view1.
    missingId: {
      id = R.id.activity_video_recyclerview;
      RecyclerView videoRecyclerView = rootView.findViewById(id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      id = R.id.fake_view1;
      View fakeView = rootView.findViewById(id);
      if (fakeView == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper_info;
      ImageView wallpaperInfoIcon = rootView.findViewById(id);
      if (wallpaperInfoIcon == null) {
        break missingId;
      }

      id = R.id.tv_wallpaper_info;
      TextView wallpaperInfoText = rootView.findViewById(id);
      if (wallpaperInfoText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails with a ClassCastException rather than a missing-view error.
      return new ActivityWallpaperDetailsBinding((ConstraintLayout) rootView, videoRecyclerView,
          fakeView, wallpaperInfoIcon, wallpaperInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
