/*
 * Binds the item layout adapter_holder_middle_list_item, exposing its image, icon, text and tag
 * views as typed fields. inflate creates the item under an optional parent, and bind collects
 * seven children by id in a fixed order. The RelativeLayout root is exposed twice, through getRoot
 * and as itemLayout. Any absent child stops bind with a NullPointerException carrying that child's
 * resource name.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.base.RoundImageView;
import com.elteren.wp.R;
import com.noober.background.view.BLTextView;

public final class AdapterHolderMiddleListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as RoundImageView, so the view with id iv_item_img must be of that class or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RoundImageView itemImage;

  @NonNull
  public final ImageView smallIcon;

  @NonNull
  public final ImageView smallIcon4d;

  /**
   * Not a child view: bind sets it to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView positionName;

  @NonNull
  public final TextView title;

  /**
   * Declared as an ImageView even though its id tv_title_img starts like the text-view ids, so the
   * layout must give that id to an ImageView or a subclass.
   */
  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final BLTextView touchTag;

  private AdapterHolderMiddleListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView itemImage, @NonNull ImageView smallIcon,
      @NonNull ImageView smallIcon4d, @NonNull RelativeLayout itemLayout,
      @NonNull TextView positionName, @NonNull TextView title, @NonNull ImageView titleImage,
      @NonNull BLTextView touchTag) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.smallIcon = smallIcon;
    this.smallIcon4d = smallIcon4d;
    this.itemLayout = itemLayout;
    this.positionName = positionName;
    this.title = title;
    this.titleImage = titleImage;
    this.touchTag = touchTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHolderMiddleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, so parent only supplies layout params for the root.
   * Attaching is done separately with addView and requires a non-null parent.
   */
  @NonNull
  public static AdapterHolderMiddleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_holder_middle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHolderMiddleListItemBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_item_img;
      RoundImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.iv_small_icon;
      ImageView smallIcon = rootView.findViewById(id);
      if (smallIcon == null) {
        break missingId;
      }

      id = R.id.iv_small_icon_4d;
      ImageView smallIcon4d = rootView.findViewById(id);
      if (smallIcon4d == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it has no null check and leaves id
      // unchanged. A root that is not a RelativeLayout throws a ClassCastException here.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.tv_position_name;
      TextView positionName = rootView.findViewById(id);
      if (positionName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title_img;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.tv_touch_tag;
      BLTextView touchTag = rootView.findViewById(id);
      if (touchTag == null) {
        break missingId;
      }

      return new AdapterHolderMiddleListItemBinding((RelativeLayout) rootView, itemImage, smallIcon,
          smallIcon4d, itemLayout, positionName, title, titleImage, touchTag);
    }
    // Reached only after a break, when id holds the last id tried. For example, if the title view
    // is absent, id is tv_title, and getResourceName reports it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
