/*
 * Binds one layout's views to typed fields so callers reach them without lookups. Both inflate
 * overloads build the view tree from the layout and hand its root to bind. bind looks up each
 * required id in turn and either builds the holder or throws naming the first absent id. The
 * layout's root must be a LinearLayout, since bind casts it. The fields are final and set once, so
 * a holder always describes the tree it was built from.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.elteren.wp.R;

/**
 * Holds the views of R.layout.fragment_fake_home: the two type tabs, the settings button, the
 * search bar with its rotating hint, and the pager of the two category screens.
 */
public final class FragmentFakeHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View tabFirst;

  @NonNull
  public final View tabSecond;

  @NonNull
  public final View settingsButton;

  @NonNull
  public final View searchBar;

  @NonNull
  public final TextView tabFirstText;

  @NonNull
  public final TextView tabSecondText;

  @NonNull
  public final TextView searchHint;

  private FragmentFakeHomeBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager,
      @NonNull View tabFirst, @NonNull View tabSecond, @NonNull View settingsButton,
      @NonNull View searchBar, @NonNull TextView tabFirstText, @NonNull TextView tabSecondText,
      @NonNull TextView searchHint) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.settingsButton = settingsButton;
    this.searchBar = searchBar;
    this.tabFirstText = tabFirstText;
    this.tabSecondText = tabSecondText;
    this.searchHint = searchHint;
  }

  /**
   * Returns the layout's own root, never the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand below, so the view handed to bind is
    // the layout's root and not the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.fragment_fake_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because the root is added to
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeHomeBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id.
    int id;
    // Lookups run in a fixed order, so when several views are absent the error names the first one
    // in that order, view_pager before tab_first and so on.
    missingId: {
      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_first;
      View tabFirst = rootView.findViewById(id);
      if (tabFirst == null) {
        break missingId;
      }

      id = R.id.tab_second;
      View tabSecond = rootView.findViewById(id);
      if (tabSecond == null) {
        break missingId;
      }

      id = R.id.settings_button;
      View settingsButton = rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tab_first_text;
      TextView tabFirstText = rootView.findViewById(id);
      if (tabFirstText == null) {
        break missingId;
      }

      id = R.id.tab_second_text;
      TextView tabSecondText = rootView.findViewById(id);
      if (tabSecondText == null) {
        break missingId;
      }

      id = R.id.search_hint;
      TextView searchHint = rootView.findViewById(id);
      if (searchHint == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentFakeHomeBinding((LinearLayout) rootView, viewPager, tabFirst, tabSecond,
          settingsButton, searchBar, tabFirstText, tabSecondText, searchHint);
    }
    // getResourceName gives the id's full package:type/entry name, which makes the thrown message
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
