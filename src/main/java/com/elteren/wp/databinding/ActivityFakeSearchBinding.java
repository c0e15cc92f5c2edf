/*
 * Holds typed references to the views of the activity_fake_search layout so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id under that root, and the private constructor stores
 * the results in public final fields. The root ConstraintLayout is kept twice, as rootView for
 * getRoot and as rootContainer. Lookup stops at the first absent id and throws a
 * NullPointerException naming it, so a binding object exists only when every view was found.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elteren.wp.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityFakeSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root here and to rootContainer, so the two
   * fields refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout clHistoryView;

  @NonNull
  public final ConstraintLayout clSearchResult;

  /**
   * Bound from the layout id content rather than from an id matching the field name.
   */
  @NonNull
  public final BLConstraintLayout contentLayout;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final FrameLayout flAdLayout;

  @NonNull
  public final TagFlowLayout historyTagFlowLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView ivTabFirst;

  @NonNull
  public final ImageView ivTabSecond;

  @NonNull
  public final BLConstraintLayout llTabDynamic;

  @NonNull
  public final BLConstraintLayout llTabStatic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BLRelativeLayout rlBg;

  /**
   * Declared as a LinearLayout, so the view with id rl_toolbar must be a LinearLayout or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlToolbar;

  @NonNull
  public final NestedScrollView scrollViewHistory;

  @NonNull
  public final BLConstraintLayout searchBar;

  @NonNull
  public final BLLinearLayout tabs;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final BLTextView tvBottomTabFirst;

  @NonNull
  public final BLTextView tvBottomTabSecond;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvHistoryDesc;

  @NonNull
  public final TextView tvStatic;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * The argument order must match the fields one to one, because many parameters share a type and
   * a swapped pair would still compile.
   */
  private ActivityFakeSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout clHistoryView,
      @NonNull ConstraintLayout clSearchResult, @NonNull BLConstraintLayout contentLayout,
      @NonNull EditText edSearch, @NonNull FrameLayout flAdLayout,
      @NonNull TagFlowLayout historyTagFlowLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull ImageView ivSearchClear,
      @NonNull ImageView ivSearchIcon, @NonNull ImageView ivTabFirst,
      @NonNull ImageView ivTabSecond, @NonNull BLConstraintLayout llTabDynamic,
      @NonNull BLConstraintLayout llTabStatic, @NonNull RecyclerView recyclerView,
      @NonNull BLRelativeLayout rlBg, @NonNull LinearLayout rlToolbar,
      @NonNull NestedScrollView scrollViewHistory, @NonNull BLConstraintLayout searchBar,
      @NonNull BLLinearLayout tabs, @NonNull TextView tvBottom,
      @NonNull BLTextView tvBottomTabFirst, @NonNull BLTextView tvBottomTabSecond,
      @NonNull TextView tvCancel, @NonNull TextView tvDynamic, @NonNull TextView tvHistoryDesc,
      @NonNull TextView tvStatic, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.clHistoryView = clHistoryView;
    this.clSearchResult = clSearchResult;
    this.contentLayout = contentLayout;
    this.edSearch = edSearch;
    this.flAdLayout = flAdLayout;
    this.historyTagFlowLayout = historyTagFlowLayout;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivSearchClear = ivSearchClear;
    this.ivSearchIcon = ivSearchIcon;
    this.ivTabFirst = ivTabFirst;
    this.ivTabSecond = ivTabSecond;
    this.llTabDynamic = llTabDynamic;
    this.llTabStatic = llTabStatic;
    this.recyclerView = recyclerView;
    this.rlBg = rlBg;
    this.rlToolbar = rlToolbar;
    this.scrollViewHistory = scrollViewHistory;
    this.searchBar = searchBar;
    this.tabs = tabs;
    this.tvBottom = tvBottom;
    this.tvBottomTabFirst = tvBottomTabFirst;
    this.tvBottomTabSecond = tvBottomTabSecond;
    this.tvCancel = tvCancel;
    this.tvDynamic = tvDynamic;
    this.tvHistoryDesc = tvHistoryDesc;
    this.tvStatic = tvStatic;
    this.viewPager = viewPager;
  }

  /**
   * Implements ViewBinding by returning the ConstraintLayout at the top of the layout, which is
   * the view a caller attaches to a window or a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; attaching it is left to the caller.
   */
  @NonNull
  public static ActivityFakeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout params are resolved for that container. Attach is
   * always passed as false, so the inflater returns the layout's own root rather than the parent,
   * and attaching then happens through addView. When attachToParent is true, parent must be
   * non-null.
   */
  @NonNull
  public static ActivityFakeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fake_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps a tree that was already inflated from activity_fake_search, checking each required child
   * before building the binding.
   */
  @NonNull
  public static ActivityFakeSearchBinding bind(@NonNull View rootView) {
    // The root must itself be a ConstraintLayout; otherwise this cast throws a ClassCastException
    // before any lookup runs.
    ConstraintLayout rootContainer = (ConstraintLayout) rootView;
    // Each missing view leaves the block with its id.
    int id;
    // The labeled block lets every failed lookup jump straight to the shared error path below.
    // Falling off the end of the block cannot happen, because its last statement returns.
    missingId: {
      // id is assigned before each findViewById so that a null result that breaks out still leaves
      // id naming the missing view. For example, if ed_search is absent, the three earlier lookups
      // pass and the exception names ed_search.
      id = R.id.cl_history_view;
      // findViewById is generic, so this assignment casts the found view. A view with the right id
      // but a different class throws a ClassCastException instead of reaching the null check.
      ConstraintLayout clHistoryView = rootView.findViewById(id);
      if (clHistoryView == null) {
        break missingId;
      }

      id = R.id.cl_search_result;
      ConstraintLayout clSearchResult = rootView.findViewById(id);
      if (clSearchResult == null) {
        break missingId;
      }

      // This is the app's own R.id.content from com.elteren.wp.R, not android.R.id.content.
      id = R.id.content;
      BLConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.fl_ad_layout;
      FrameLayout flAdLayout = rootView.findViewById(id);
      if (flAdLayout == null) {
        break missingId;
      }

      id = R.id.history_tag_flow_layout;
      TagFlowLayout historyTagFlowLayout = rootView.findViewById(id);
      if (historyTagFlowLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView ivSearchClear = rootView.findViewById(id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_tab_first;
      ImageView ivTabFirst = rootView.findViewById(id);
      if (ivTabFirst == null) {
        break missingId;
      }

      id = R.id.iv_tab_second;
      ImageView ivTabSecond = rootView.findViewById(id);
      if (ivTabSecond == null) {
        break missingId;
      }

      id = R.id.ll_tab_dynamic;
      BLConstraintLayout llTabDynamic = rootView.findViewById(id);
      if (llTabDynamic == null) {
        break missingId;
      }

      id = R.id.ll_tab_static;
      BLConstraintLayout llTabStatic = rootView.findViewById(id);
      if (llTabStatic == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      BLRelativeLayout rlBg = rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      LinearLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.scroll_view_history;
      NestedScrollView scrollViewHistory = rootView.findViewById(id);
      if (scrollViewHistory == null) {
        break missingId;
      }

      id = R.id.search_bar;
      BLConstraintLayout searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      BLLinearLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tab_first;
      BLTextView tvBottomTabFirst = rootView.findViewById(id);
      if (tvBottomTabFirst == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tab_second;
      BLTextView tvBottomTabSecond = rootView.findViewById(id);
      if (tvBottomTabSecond == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView tvDynamic = rootView.findViewById(id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_history_desc;
      TextView tvHistoryDesc = rootView.findViewById(id);
      if (tvHistoryDesc == null) {
        break missingId;
      }

      id = R.id.tv_static;
      TextView tvStatic = rootView.findViewById(id);
      if (tvStatic == null) {
        break missingId;
      }

      // This is the last of the 28 lookups; getting past its check means all of them succeeded.
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootContainer is passed twice, filling both the private rootView and the public
      // rootContainer with the same root.
      return new ActivityFakeSearchBinding(rootContainer, rootContainer,
          clHistoryView, clSearchResult, contentLayout, edSearch, flAdLayout,
          historyTagFlowLayout, ivBack, ivDelete, ivSearchClear, ivSearchIcon, ivTabFirst,
          ivTabSecond, llTabDynamic, llTabStatic, recyclerView, rlBg, rlToolbar, scrollViewHistory,
          searchBar, tabs, tvBottom, tvBottomTabFirst, tvBottomTabSecond, tvCancel, tvDynamic,
          tvHistoryDesc, tvStatic, viewPager);
    }
    // getResourceName turns the saved id into its package:type/entry name, so the message shows
    // which layout id is absent rather than a bare integer. Because lookups run in order, only the
    // first missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, means callers never receive a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
