/*
 * Gives typed access to six views of fragment_local_wallpaper: three FrameLayout buttons and three
 * ImageViews. inflate builds the tree and hands it to bind. bind looks up each id in a fixed order
 * and constructs the binding only once all six exist. The first missing id ends the lookups with a
 * NullPointerException.
 */
package com.beckonandroid.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.beckonandroid.server.ctseligib.a.R;

/**
 * Binds R.layout.fragment_local_wallpaper, whose root is a NestedScrollView. The com.elteren.wp
 * binding of the same layout looks up the other views in it.
 */
public final class FragmentLocalWallpaperBinding implements ViewBinding {
  /**
   * A NestedScrollView can host only one direct child, so the six views below sit deeper in the
   * tree. findViewById searches every level to reach them.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout btnPhoto;

  @NonNull
  public final FrameLayout btnVideo;

  @NonNull
  public final FrameLayout btnSetting;

  @NonNull
  public final ImageView ivItemImg1;

  @NonNull
  public final ImageView ivItemImg2;

  @NonNull
  public final ImageView ivItemImg3;

  private FragmentLocalWallpaperBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout btnPhoto, @NonNull FrameLayout btnVideo, @NonNull FrameLayout btnSetting,
      @NonNull ImageView ivItemImg1, @NonNull ImageView ivItemImg2, @NonNull ImageView ivItemImg3) {
    this.rootView = rootView;
    this.btnPhoto = btnPhoto;
    this.btnVideo = btnVideo;
    this.btnSetting = btnSetting;
    this.ivItemImg1 = ivItemImg1;
    this.ivItemImg2 = ivItemImg2;
    this.ivItemImg3 = ivItemImg3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The NestedScrollView itself, to be returned from a fragment's onCreateView or passed to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static FragmentLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. It is added to parent afterwards only when attachToParent
    // is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_local_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalWallpaperBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves id holding the id of the view that was not found. For example, if only
    // iv_item_img3 is absent, five lookups pass and the message names iv_item_img3.
    missingId: {
      id = R.id.btn_photo;
      FrameLayout btnPhoto = rootView.findViewById(id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btn_video;
      FrameLayout btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      FrameLayout btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.iv_item_img1;
      ImageView ivItemImg1 = rootView.findViewById(id);
      if (ivItemImg1 == null) {
        break missingId;
      }

      id = R.id.iv_item_img2;
      ImageView ivItemImg2 = rootView.findViewById(id);
      if (ivItemImg2 == null) {
        break missingId;
      }

      id = R.id.iv_item_img3;
      ImageView ivItemImg3 = rootView.findViewById(id);
      if (ivItemImg3 == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a NestedScrollView.
      return new FragmentLocalWallpaperBinding((NestedScrollView) rootView, btnPhoto, btnVideo,
          btnSetting, ivItemImg1, ivItemImg2, ivItemImg3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
