/*
 * Gives typed access to the views of the layout_all_album_item layout: an album image and an album
 * label under a LinearLayout root. Each inflate overload inflates the layout and passes the root
 * to bind. bind finds both children or throws, so a binding never holds a null view.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elteren.wp.R;

public final class LayoutAllAlbumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final TextView albumText;

  /**
   * Private, so every instance comes from bind with both children already found.
   */
  private LayoutAllAlbumItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumImage,
      @NonNull TextView albumText) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.albumText = albumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the item root itself is returned. The parent is still used to build layout
    // params.
    View root = inflater.inflate(R.layout.layout_all_album_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllAlbumItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // iv_album is checked first, so if both children are absent, only iv_album is named.
    missingId: {
      id = R.id.iv_album;
      ImageView albumImage = rootView.findViewById(id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView albumText = rootView.findViewById(id);
      if (albumText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new LayoutAllAlbumItemBinding((LinearLayout) rootView, albumImage, albumText);
    }
    // Reports the missing child by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
