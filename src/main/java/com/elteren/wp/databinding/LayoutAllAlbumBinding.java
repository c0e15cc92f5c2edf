/*
 * Gives typed access to the views of the layout_all_album layout: a background container, a
 * RecyclerView list and a close label under a LinearLayout root. Each inflate overload inflates
 * the layout and passes the root to bind. bind finds all three children before it constructs the
 * binding, and throws if any is missing.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elteren.wp.R;

public final class LayoutAllAlbumBinding implements ViewBinding {
  /**
   * The root and bgLayout are both LinearLayouts but separate views. Only bgLayout is found by the
   * ll_bg id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView closeText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LayoutAllAlbumBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgLayout,
      @NonNull RecyclerView listView, @NonNull TextView closeText) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.listView = listView;
    this.closeText = closeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's root. Any attaching happens below.
    View root = inflater.inflate(R.layout.layout_all_album, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllAlbumBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run in the order ll_bg, rv_list, tv_close. If rv_list is the only one absent, ll_bg
    // succeeds and the message names rv_list.
    missingId: {
      id = R.id.ll_bg;
      LinearLayout bgLayout = rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView closeText = rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutAllAlbumBinding((LinearLayout) rootView, bgLayout, listView, closeText);
    }
    // Converts the failed id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
