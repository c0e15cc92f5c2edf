/*
 * Gives typed access to the ten views of fake_activity_local_wallpaper. inflate builds the tree,
 * and bind checks for each child by id in a fixed order. Only when all ten are found does the
 * private constructor store them, so no field is null. An absent id throws a NullPointerException.
 * Callers that already hold the inflated tree can call bind directly.
 */
package com.beckonandroid.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beckonandroid.server.ctseligib.a.R;

/**
 * Binds R.layout.fake_activity_local_wallpaper, whose root is the ConstraintLayout cl_container.
 */
public final class FakeActivityLocalWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the root view itself carries the id cl_container, findViewById returns the root, so this
   * field and getRoot() are then the same object.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * view_video_item_video_parent must be a FrameLayout; a view of a different class fails the cast
   * in bind.
   */
  @NonNull
  public final FrameLayout viewVideoItemVideoParent;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvSetWallpaper;

  @NonNull
  public final TextView tvSetLiveWallpaper;

  private FakeActivityLocalWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivBack, @NonNull ImageView ivPicture,
      @NonNull ImageView ivVideoCover, @NonNull FrameLayout videoContainer,
      @NonNull FrameLayout viewVideoItemVideoParent, @NonNull ProgressBar loadingView,
      @NonNull TextView tvUpload, @NonNull TextView tvSetWallpaper,
      @NonNull TextView tvSetLiveWallpaper) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivBack = ivBack;
    this.ivPicture = ivPicture;
    this.ivVideoCover = ivVideoCover;
    this.videoContainer = videoContainer;
    this.viewVideoItemVideoParent = viewVideoItemVideoParent;
    this.loadingView = loadingView;
    this.tvUpload = tvUpload;
    this.tvSetWallpaper = tvSetWallpaper;
    this.tvSetLiveWallpaper = tvSetLiveWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The view to pass to setContentView.
    return rootView;
  }

  @NonNull
  public static FakeActivityLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without LayoutParams from its XML; use the
    // three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeActivityLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added to
    // parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.fake_activity_local_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeActivityLocalWallpaperBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step assigns id first, so a break leaves id naming the view that was missing. The code
    // after this block runs only through a break.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.view_video_item_video_parent;
      FrameLayout viewVideoItemVideoParent = rootView.findViewById(id);
      if (viewVideoItemVideoParent == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_set_wallpaper;
      TextView tvSetWallpaper = rootView.findViewById(id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_set_live_wallpaper;
      TextView tvSetLiveWallpaper = rootView.findViewById(id);
      if (tvSetLiveWallpaper == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other class throws a ClassCastException
      // here, even though every child was found.
      return new FakeActivityLocalWallpaperBinding((ConstraintLayout) rootView, clContainer, ivBack,
          ivPicture, ivVideoCover, videoContainer, viewVideoItemVideoParent, loadingView, tvUpload,
          tvSetWallpaper, tvSetLiveWallpaper);
    }
    // getResourceName returns the id's full "package:id/name" string, so the message shows which
    // layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
