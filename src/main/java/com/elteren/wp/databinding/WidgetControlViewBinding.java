/*
 * Binds the views of the widget_control_view layout to typed fields so callers can reach them
 * without their own lookups. Callers either call inflate, which builds the view tree and then
 * binds it, or call bind directly on a tree they already hold. bind looks up each required child
 * by ID in a fixed order and fails on the first one it cannot find. All fields are final and set
 * once in the private constructor, so a binding always refers to the same views it was built from.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elteren.wp.R;
import com.elteren.wp.dynamic.view.WallpaperPreviewView;

public final class WidgetControlViewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which types the inflated top view as
   * ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuideCharge;

  @NonNull
  public final View clickView;

  @NonNull
  public final TextView content;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FrameLayout flControlBtn;

  @NonNull
  public final ImageView ipIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LottieAnimationView lottieView1;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final View viewMaskTop;

  @NonNull
  public final WallpaperPreviewView viewPreview;

  @NonNull
  public final View viewUserGuide;

  private WidgetControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuideCharge, @NonNull View clickView, @NonNull TextView content,
      @NonNull View fakeStatusBar, @NonNull FrameLayout flControlBtn, @NonNull ImageView ipIcon,
      @NonNull ImageView ivBack, @NonNull ImageView ivCharge, @NonNull LinearLayout llGuide,
      @NonNull LinearLayout llLoading, @NonNull LottieAnimationView lottieView,
      @NonNull LottieAnimationView lottieView1, @NonNull TextView tvCharge,
      @NonNull View viewMaskTop, @NonNull WallpaperPreviewView viewPreview,
      @NonNull View viewUserGuide) {
    this.rootView = rootView;
    this.clGuideCharge = clGuideCharge;
    this.clickView = clickView;
    this.content = content;
    this.fakeStatusBar = fakeStatusBar;
    this.flControlBtn = flControlBtn;
    this.ipIcon = ipIcon;
    this.ivBack = ivBack;
    this.ivCharge = ivCharge;
    this.llGuide = llGuide;
    this.llLoading = llLoading;
    this.lottieView = lottieView;
    this.lottieView1 = lottieView1;
    this.tvCharge = tvCharge;
    this.viewMaskTop = viewMaskTop;
    this.viewPreview = viewPreview;
    this.viewUserGuide = viewUserGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout parameters from the XML are not resolved against any
   * container and the root is left unattached.
   */
  @NonNull
  public static WidgetControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent still lets it build matching layout
    // params, and attaching is done by addView so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.widget_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetControlViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the return and falling
    // through to the throw; findViewById searches rootView and all of its descendants.
    missingId: {
      id = R.id.cl_guideCharge;
      ConstraintLayout clGuideCharge = rootView.findViewById(id);
      if (clGuideCharge == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fl_control_btn;
      FrameLayout flControlBtn = rootView.findViewById(id);
      if (flControlBtn == null) {
        break missingId;
      }

      id = R.id.ip_icon;
      ImageView ipIcon = rootView.findViewById(id);
      if (ipIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_charge;
      ImageView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      LinearLayout llGuide = rootView.findViewById(id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.lottie_view1;
      LottieAnimationView lottieView1 = rootView.findViewById(id);
      if (lottieView1 == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.view_mask_top;
      View viewMaskTop = rootView.findViewById(id);
      if (viewMaskTop == null) {
        break missingId;
      }

      id = R.id.view_preview;
      WallpaperPreviewView viewPreview = rootView.findViewById(id);
      if (viewPreview == null) {
        break missingId;
      }

      id = R.id.view_user_guide;
      View viewUserGuide = rootView.findViewById(id);
      if (viewUserGuide == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast requires the top element of the
      // layout to be a ConstraintLayout; any other root type raises ClassCastException here.
      return new WidgetControlViewBinding((ConstraintLayout) rootView, clGuideCharge, clickView,
          content, fakeStatusBar, flControlBtn, ipIcon, ivBack, ivCharge, llGuide, llLoading,
          lottieView, lottieView1, tvCharge, viewMaskTop, viewPreview, viewUserGuide);
    }
    // Because checks stop at the first failure, only one missing view is reported: if both
    // ll_loading and tv_charge were absent, id still holds R.id.ll_loading and tv_charge is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The error carries the full resource name in package:id/entry form, e.g.
    // com.elteren.wp:id/click_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
