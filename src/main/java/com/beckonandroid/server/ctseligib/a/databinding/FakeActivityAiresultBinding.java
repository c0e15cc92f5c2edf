/*
 * Holds typed references to the six views of fake_activity_airesult. The inflate overloads build
 * the tree and hand it to bind. bind looks up each child by id in a fixed order and calls the
 * private constructor only when all six exist. A missing id raises a NullPointerException, and a
 * view of the wrong class raises a ClassCastException instead.
 */
package com.beckonandroid.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beckonandroid.server.ctseligib.a.R;
import com.quavetix.wallpaper.ai.RatioLayout;

/**
 * Binds R.layout.fake_activity_airesult, the AI result screen.
 */
public final class FakeActivityAiresultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * bind requires ratio_layout to be a com.quavetix.wallpaper.ai.RatioLayout, not just any
   * ViewGroup.
   */
  @NonNull
  public final RatioLayout ratioLayout;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView btnCreateAnother;

  @NonNull
  public final TextView btnDownload;

  private FakeActivityAiresultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RatioLayout ratioLayout, @NonNull ImageView ivResult, @NonNull ProgressBar loadingView,
      @NonNull TextView btnCreateAnother, @NonNull TextView btnDownload) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ratioLayout = ratioLayout;
    this.ivResult = ivResult;
    this.loadingView = loadingView;
    this.btnCreateAnother = btnCreateAnother;
    this.btnDownload = btnDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout that bind cast; the other five views are found inside it.
    return rootView;
  }

  @NonNull
  public static FakeActivityAiresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeActivityAiresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When it is true, the root is added by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fake_activity_airesult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeActivityAiresultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break carries control past the return to the throw, with id still holding the id that
    // failed. For example, if only btn_download is absent, the first five lookups succeed and the
    // message names btn_download.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ratio_layout;
      RatioLayout ratioLayout = rootView.findViewById(id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.btn_create_another;
      TextView btnCreateAnother = rootView.findViewById(id);
      if (btnCreateAnother == null) {
        break missingId;
      }

      id = R.id.btn_download;
      TextView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new FakeActivityAiresultBinding((LinearLayout) rootView, ivBack, ratioLayout, ivResult,
          loadingView, btnCreateAnother, btnDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
