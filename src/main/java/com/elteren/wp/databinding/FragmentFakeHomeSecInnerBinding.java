/*
 * Gives typed access to the views of the fragment_fake_home_sec_inner layout, so callers do not
 * have to look each one up. Each inflate overload inflates the layout and passes the root to bind.
 * Callers can also call bind directly on a root they inflated themselves. bind finds all six
 * children before it calls the private constructor, so an instance exists only when every child
 * was found. An instance holds the root and these six references and nothing more.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elteren.wp.R;
import com.noober.background.view.BLRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The references are fixed at construction. The root must be a BLRelativeLayout because bind casts
 * it to that type.
 */
public final class FragmentFakeHomeSecInnerBinding implements ViewBinding {
  @NonNull
  private final BLRelativeLayout rootView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView rvGridPaperList;

  @NonNull
  public final SmartRefreshLayout freshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView floatButton;

  /**
   * Private, so every instance comes from bind, which has already rejected any missing child.
   */
  private FragmentFakeHomeSecInnerBinding(@NonNull BLRelativeLayout rootView,
      @NonNull ImageView titleImage, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView rvGridPaperList, @NonNull SmartRefreshLayout freshLayout,
      @NonNull TextView emptyText, @NonNull TextView floatButton) {
    this.rootView = rootView;
    this.titleImage = titleImage;
    this.emptyLayout = emptyLayout;
    this.rvGridPaperList = rvGridPaperList;
    this.freshLayout = freshLayout;
    this.emptyText = emptyText;
    this.floatButton = floatButton;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeHomeSecInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeHomeSecInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. The inflater still uses parent to build layout params,
    // and addView below does any attaching. This way the inflated root, not the parent, is what
    // reaches bind.
    View root = inflater.inflate(R.layout.fragment_fake_home_sec_inner, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeHomeSecInnerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves this block with id still set to the view it was seeking. For example,
    // if both iv_title and tv_empty are absent, the block exits at iv_title, the first check, and
    // only iv_title is reported.
    missingId: {
      id = R.id.iv_title;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_grid_paper_list;
      RecyclerView gridPaperList = rootView.findViewById(id);
      if (gridPaperList == null) {
        break missingId;
      }

      id = R.id.smart_fresh;
      SmartRefreshLayout freshLayout = rootView.findViewById(id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_float_btn;
      TextView floatButton = rootView.findViewById(id);
      if (floatButton == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a BLRelativeLayout.
      return new FragmentFakeHomeSecInnerBinding((BLRelativeLayout) rootView, titleImage,
          emptyLayout, gridPaperList, freshLayout, emptyText, floatButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
