/*
 * Binds adapter_lazy_label_item_fake, whose LinearLayout root holds an icon, an indicator and a
 * text view. bind looks up iv_icon, tv_indicator and tv_text in that order under the root and uses
 * the root itself as container. It throws a NullPointerException naming the first absent id, and
 * inflate builds the tree and passes its root to bind.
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
import com.noober.background.view.BLTextView;

public final class AdapterLazyLabelItemFakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  /**
   * Declared as a BLTextView, so the view with id tv_indicator must be that class or a subclass,
   * or bind throws a ClassCastException.
   */
  @NonNull
  public final BLTextView indicator;

  @NonNull
  public final TextView text;

  private AdapterLazyLabelItemFakeBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout container, @NonNull BLTextView indicator, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.indicator = indicator;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLazyLabelItemFakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach set to false and adds the root afterwards only on request;
   * parent must then be non-null.
   */
  @NonNull
  public static AdapterLazyLabelItemFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_lazy_label_item_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLazyLabelItemFakeBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The root doubles as container with no id lookup or null check, so id still holds iv_icon
      // afterward. A root that is not a LinearLayout throws a ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_indicator;
      BLTextView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new AdapterLazyLabelItemFakeBinding((LinearLayout) rootView, icon, container,
          indicator, text);
    }
    // If tv_indicator is missing, the message names it even when tv_text is also absent, because
    // the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
