/*
 * Keeps typed references to the views of activity_album_fake, resolving ids through
 * com.elteren.wp.R. Either inflate overload builds the tree and calls bind. bind finds all
 * seventeen children in a fixed order and only then runs the private constructor, so no field is
 * null afterwards. A missing id stops the lookups with a NullPointerException. Several fields have
 * names that differ from their ids, so renaming an id means changing bind, not just the field.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elteren.wp.R;

/**
 * Binds R.layout.activity_album_fake: the album grid (cl_content) and the preview page
 * (cl_preview). The quavetix binding of the same layout names these views after their ids.
 */
public final class ActivityAlbumFakeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvNext;

  /**
   * Filled from cl_content, not from an id named layout_album.
   */
  @NonNull
  public final ConstraintLayout layoutAlbum;

  /**
   * Filled from cl_preview.
   */
  @NonNull
  public final ConstraintLayout layoutPreview;

  /**
   * Filled from iv_preview_back.
   */
  @NonNull
  public final ImageView ivPreviewClose;

  @NonNull
  public final TextView tvPreviewTitle;

  @NonNull
  public final ImageView ivPreviewSelect;

  @NonNull
  public final ImageView ivPreviewImage;

  /**
   * Filled from fl_preview_video.
   */
  @NonNull
  public final FrameLayout layoutVideo;

  @NonNull
  public final ImageView ivVideoCover;

  /**
   * Filled from view_loading, which must be a ProgressBar, or the cast in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final FrameLayout viewVideoItemVideoParent;

  @NonNull
  public final TextView tvUpload;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityAlbumFakeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView tvAlbumName,
      @NonNull RecyclerView rvAlbum, @NonNull TextView tvPreview, @NonNull TextView tvNext,
      @NonNull ConstraintLayout layoutAlbum, @NonNull ConstraintLayout layoutPreview,
      @NonNull ImageView ivPreviewClose, @NonNull TextView tvPreviewTitle,
      @NonNull ImageView ivPreviewSelect, @NonNull ImageView ivPreviewImage,
      @NonNull FrameLayout layoutVideo, @NonNull ImageView ivVideoCover,
      @NonNull ProgressBar loadingView, @NonNull FrameLayout viewVideoItemVideoParent,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlToolbar = rlToolbar;
    this.tvAlbumName = tvAlbumName;
    this.rvAlbum = rvAlbum;
    this.tvPreview = tvPreview;
    this.tvNext = tvNext;
    this.layoutAlbum = layoutAlbum;
    this.layoutPreview = layoutPreview;
    this.ivPreviewClose = ivPreviewClose;
    this.tvPreviewTitle = tvPreviewTitle;
    this.ivPreviewSelect = ivPreviewSelect;
    this.ivPreviewImage = ivPreviewImage;
    this.layoutVideo = layoutVideo;
    this.ivVideoCover = ivVideoCover;
    this.loadingView = loadingView;
    this.viewVideoItemVideoParent = viewVideoItemVideoParent;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The FrameLayout root, the view to hand to setContentView; every other field was found inside
    // it.
    return rootView;
  }

  @NonNull
  public static ActivityAlbumFakeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes; pass a parent to
    // keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true the root is added
    // afterwards, and parent must then be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_album_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumFakeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view and skips
    // the return. The throw after this block runs only that way.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = rootView.findViewById(id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The lookup uses cl_content while the variable is layoutAlbum, so an error message names
      // the id, not the field.
      id = R.id.cl_content;
      ConstraintLayout layoutAlbum = rootView.findViewById(id);
      if (layoutAlbum == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout layoutPreview = rootView.findViewById(id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview_back;
      ImageView ivPreviewClose = rootView.findViewById(id);
      if (ivPreviewClose == null) {
        break missingId;
      }

      id = R.id.tv_preview_title;
      TextView tvPreviewTitle = rootView.findViewById(id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      id = R.id.iv_preview_select;
      ImageView ivPreviewSelect = rootView.findViewById(id);
      if (ivPreviewSelect == null) {
        break missingId;
      }

      id = R.id.iv_preview_image;
      ImageView ivPreviewImage = rootView.findViewById(id);
      if (ivPreviewImage == null) {
        break missingId;
      }

      id = R.id.fl_preview_video;
      FrameLayout layoutVideo = rootView.findViewById(id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.view_loading;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.view_video_item_video_parent;
      FrameLayout viewVideoItemVideoParent = rootView.findViewById(id);
      if (viewVideoItemVideoParent == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException even though all
      // children were found.
      return new ActivityAlbumFakeBinding((FrameLayout) rootView, ivBack, rlToolbar, tvAlbumName,
          rvAlbum, tvPreview, tvNext, layoutAlbum, layoutPreview, ivPreviewClose, tvPreviewTitle,
          ivPreviewSelect, ivPreviewImage, layoutVideo, ivVideoCover, loadingView,
          viewVideoItemVideoParent, tvUpload);
    }
    // getResourceName yields the full "package:id/name", so the message ends with the missing id's
    // name, for example :id/view_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
