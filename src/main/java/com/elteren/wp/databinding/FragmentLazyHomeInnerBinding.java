/*
 * Gives typed access to the views of the fragment_lazy_home_inner layout, which include a
 * horizontal RecyclerView and a ViewPager2. Each inflate overload inflates the layout and passes
 * the root to bind. bind finds eight children under the root and builds the binding only when all
 * of them are present. An instance holds the RelativeLayout root and these references, which never
 * change after construction.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elteren.wp.R;

/**
 * Several fields are typed as plain View, so the lookup only requires that a view with that id
 * exists, whatever its class.
 */
public final class FragmentLazyHomeInnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dropAnchor;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final RecyclerView horizontalList;

  @NonNull
  public final View bgView;

  @NonNull
  public final View lineView;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Private, so every instance is built by bind after each child has been checked against null.
   */
  private FragmentLazyHomeInnerBinding(@NonNull RelativeLayout rootView, @NonNull View dropAnchor,
      @NonNull View fakeStatusBar, @NonNull ImageView moreImage, @NonNull LinearLayout categoryLayout,
      @NonNull RecyclerView horizontalList, @NonNull View bgView, @NonNull View lineView,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.dropAnchor = dropAnchor;
    this.fakeStatusBar = fakeStatusBar;
    this.moreImage = moreImage;
    this.categoryLayout = categoryLayout;
    this.horizontalList = horizontalList;
    this.bgView = bgView;
    this.lineView = lineView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLazyHomeInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLazyHomeInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent. The parent
    // is still used to build layout params.
    View root = inflater.inflate(R.layout.fragment_lazy_home_inner, parent, false);
    // A true attachToParent with a null parent throws at addView, so callers asking to attach must
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLazyHomeInnerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The eight lookups run in a fixed order, from drop_anchor to viewPage. If only view_line is
    // missing, the first six succeed, the seventh breaks out, and the message names view_line.
    missingId: {
      id = R.id.drop_anchor;
      View dropAnchor = rootView.findViewById(id);
      if (dropAnchor == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout categoryLayout = rootView.findViewById(id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.rv_horizontal_list;
      RecyclerView horizontalList = rootView.findViewById(id);
      if (horizontalList == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.viewPage;
      // findViewById infers the target type from the variable, so a view with this id that is not
      // a ViewPager2 throws ClassCastException here rather than returning null.
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new FragmentLazyHomeInnerBinding((RelativeLayout) rootView, dropAnchor, fakeStatusBar,
          moreImage, categoryLayout, horizontalList, bgView, lineView, pager);
    }
    // The numeric id is converted to its resource name so the exception names the child that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
