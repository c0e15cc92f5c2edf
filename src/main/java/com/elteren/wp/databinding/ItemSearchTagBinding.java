/*
 * Gives typed access to the views of the item_search_tag layout: a close icon and a tag label
 * under a BLConstraintLayout root. Each inflate overload inflates the layout and passes the root
 * to bind. bind finds both children or throws, so a binding always holds two non-null views.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elteren.wp.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemSearchTagBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView tagText;

  /**
   * Private, so every instance comes from bind with both children already checked.
   */
  private ItemSearchTagBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView closeImage,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the call returns the item root itself. A list adapter typically supplies the
    // parent and false here.
    View root = inflater.inflate(R.layout.item_search_tag, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTagBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // ivClose is checked before tvTag, so if both are absent, only ivClose is reported.
    missingId: {
      id = R.id.ivClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout, or this cast throws.
      return new ItemSearchTagBinding((BLConstraintLayout) rootView, closeImage, tagText);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
