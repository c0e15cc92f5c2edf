/*
 * Binds adapter_lazy_label_item, an item whose BLLinearLayout root holds an icon and a text view.
 * bind finds iv_icon and tv_text by id under the root and reuses the root as container. It throws
 * a NullPointerException naming the first missing id, while inflate only builds the tree and hands
 * it to bind.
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
import com.noober.background.view.BLLinearLayout;

public final class AdapterLazyLabelItemBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as the root returned by getRoot; bind does not look it up by id.
   */
  @NonNull
  public final BLLinearLayout container;

  @NonNull
  public final TextView text;

  private AdapterLazyLabelItemBinding(@NonNull BLLinearLayout rootView, @NonNull ImageView icon,
      @NonNull BLLinearLayout container, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.text = text;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLazyLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is forced to false so the root is returned rather than parent. Passing attachToParent
   * as true needs a non-null parent.
   */
  @NonNull
  public static AdapterLazyLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_lazy_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLazyLabelItemBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // iv_icon and tv_text are also used by adapter_lazy_label_item_fake. findViewById searches
      // only this rootView and its descendants, so the shared ids never resolve into another
      // item's views.
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The root doubles as container without a lookup or null check; a root that is not a
      // BLLinearLayout throws a ClassCastException here.
      BLLinearLayout container = (BLLinearLayout) rootView;

      id = R.id.tv_text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new AdapterLazyLabelItemBinding((BLLinearLayout) rootView, icon, container, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
