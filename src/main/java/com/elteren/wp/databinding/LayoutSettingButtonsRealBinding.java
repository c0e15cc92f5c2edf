/*
 * Holds typed references to the views of the layout_setting_buttons_real layout, whose root is a
 * ConstraintLayout. Either inflate overload builds the tree from that layout and passes its root
 * to bind. bind resolves twenty-four child views by id, one after another, and then calls the
 * private constructor with all of them. The first id that cannot be found stops the lookups and
 * ends in an exception that names it, so a binding object always has every field set. The root is
 * stored twice, as rootView for getRoot and as the public field main.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.elteren.wp.R;
import com.noober.background.view.BLTextView;

public final class LayoutSettingButtonsRealBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resolved from the id cl_callshow, so the field name and id name differ.
     */
    @NonNull
    public final LinearLayout callshowLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * A ConstraintLayout found by id inside the root, distinct from rootView and main.
     */
    @NonNull
    public final HorizontalScrollView horizontalScrollview;

    @NonNull
    public final ImageView ivCallshow;

    @NonNull
    public final ImageView ivCallshowVoice;

    @NonNull
    public final ImageView ivCharge;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivFavorite;

    /**
     * Resolved from iv_name as a TextView, not an ImageView like the other iv fields.
     */
    @NonNull
    public final TextView ivName;

    @NonNull
    public final ImageView ivVip;

    /**
     * Resolved from ll_Botton, the one id here with a capital letter, which must match the
     * layout's id exactly since resource ids are case-sensitive.
     */
    @NonNull
    public final LinearLayout llBotton;

    @NonNull
    public final LinearLayout llCallshowSetting;

    @NonNull
    public final LinearLayout llCallshowVoice;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llIsVip;

    @NonNull
    public final LinearLayout llSetCallshow;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * Same object as rootView: bind takes it from the root rather than by lookup, so it never
     * produces a missing-id error.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView tvCallshow;

    @NonNull
    public final TextView tvCharge;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvFavorite;

    @NonNull
    public final BLTextView tvSetChargeWallpaper;

    @NonNull
    public final BLTextView tvSetWallpaper;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind, after every lookup has returned a view, so no argument is null.
     */
    private LayoutSettingButtonsRealBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout callshowLayout, @NonNull ConstraintLayout constraintLayout,
            @NonNull HorizontalScrollView horizontalScrollview, @NonNull ImageView ivCallshow,
            @NonNull ImageView ivCallshowVoice, @NonNull ImageView ivCharge,
            @NonNull ImageView ivDownload, @NonNull ImageView ivFavorite,
            @NonNull TextView ivName, @NonNull ImageView ivVip, @NonNull LinearLayout llBotton,
            @NonNull LinearLayout llCallshowSetting, @NonNull LinearLayout llCallshowVoice,
            @NonNull LinearLayout llContainer, @NonNull LinearLayout llIsVip,
            @NonNull LinearLayout llSetCallshow, @NonNull LottieAnimationView lottieView,
            @NonNull ConstraintLayout main, @NonNull TextView tvCallshow, @NonNull TextView tvCharge,
            @NonNull TextView tvDownload, @NonNull TextView tvFavorite,
            @NonNull BLTextView tvSetChargeWallpaper, @NonNull BLTextView tvSetWallpaper,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.callshowLayout = callshowLayout;
        this.constraintLayout = constraintLayout;
        this.horizontalScrollview = horizontalScrollview;
        this.ivCallshow = ivCallshow;
        this.ivCallshowVoice = ivCallshowVoice;
        this.ivCharge = ivCharge;
        this.ivDownload = ivDownload;
        this.ivFavorite = ivFavorite;
        this.ivName = ivName;
        this.ivVip = ivVip;
        this.llBotton = llBotton;
        this.llCallshowSetting = llCallshowSetting;
        this.llCallshowVoice = llCallshowVoice;
        this.llContainer = llContainer;
        this.llIsVip = llIsVip;
        this.llSetCallshow = llSetCallshow;
        this.lottieView = lottieView;
        this.main = main;
        this.tvCallshow = tvCallshow;
        this.tvCharge = tvCharge;
        this.tvDownload = tvDownload;
        this.tvFavorite = tvFavorite;
        this.tvSetChargeWallpaper = tvSetChargeWallpaper;
        this.tvSetWallpaper = tvSetWallpaper;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSettingButtonsRealBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given layout params from
        // one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSettingButtonsRealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false here even when attaching, so that addView below does the
        // adding while the inflater still uses parent to build the root's layout params.
        View root = inflater.inflate(R.layout.layout_setting_buttons_real, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null rootView has no explicit check here and fails on the first findViewById call.
     */
    @NonNull
    public static LayoutSettingButtonsRealBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id of the view that was
        // not found.
        int id;
        // Breaking out of this labeled block skips the constructor and falls through to the single
        // error path after it.
        missingId: {
            id = R.id.cl_callshow;
            // findViewById searches the root and its descendants; assigning to a typed local casts
            // the result, so a view with this id but another class throws ClassCastException
            // instead of breaking out.
            LinearLayout callshowLayout = rootView.findViewById(id);
            if (callshowLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.horizontal_scrollview;
            HorizontalScrollView horizontalScrollview = rootView.findViewById(id);
            if (horizontalScrollview == null) {
                break missingId;
            }

            id = R.id.iv_callshow;
            ImageView ivCallshow = rootView.findViewById(id);
            if (ivCallshow == null) {
                break missingId;
            }

            id = R.id.iv_callshow_voice;
            ImageView ivCallshowVoice = rootView.findViewById(id);
            if (ivCallshowVoice == null) {
                break missingId;
            }

            id = R.id.iv_charge;
            ImageView ivCharge = rootView.findViewById(id);
            if (ivCharge == null) {
                break missingId;
            }

            id = R.id.iv_download;
            ImageView ivDownload = rootView.findViewById(id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_favorite;
            ImageView ivFavorite = rootView.findViewById(id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = R.id.iv_name;
            TextView ivName = rootView.findViewById(id);
            if (ivName == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = rootView.findViewById(id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.ll_Botton;
            LinearLayout llBotton = rootView.findViewById(id);
            if (llBotton == null) {
                break missingId;
            }

            id = R.id.ll_callshow_setting;
            LinearLayout llCallshowSetting = rootView.findViewById(id);
            if (llCallshowSetting == null) {
                break missingId;
            }

            id = R.id.ll_callshow_voice;
            LinearLayout llCallshowVoice = rootView.findViewById(id);
            if (llCallshowVoice == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.ll_is_vip;
            LinearLayout llIsVip = rootView.findViewById(id);
            if (llIsVip == null) {
                break missingId;
            }

            id = R.id.ll_set_callshow;
            LinearLayout llSetCallshow = rootView.findViewById(id);
            if (llSetCallshow == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = rootView.findViewById(id);
            if (lottieView == null) {
                break missingId;
            }

            // No lookup: the root itself is used, so there is no null check; a root that is not a
            // ConstraintLayout throws ClassCastException here, before the tv_ lookups run.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.tv_callshow;
            TextView tvCallshow = rootView.findViewById(id);
            if (tvCallshow == null) {
                break missingId;
            }

            id = R.id.tv_charge;
            TextView tvCharge = rootView.findViewById(id);
            if (tvCharge == null) {
                break missingId;
            }

            id = R.id.tv_download;
            TextView tvDownload = rootView.findViewById(id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tv_favorite;
            TextView tvFavorite = rootView.findViewById(id);
            if (tvFavorite == null) {
                break missingId;
            }

            id = R.id.tv_set_chargeWallpaper;
            BLTextView tvSetChargeWallpaper = rootView.findViewById(id);
            if (tvSetChargeWallpaper == null) {
                break missingId;
            }

            id = R.id.tv_set_wallpaper;
            BLTextView tvSetWallpaper = rootView.findViewById(id);
            if (tvSetWallpaper == null) {
                break missingId;
            }

            // Last lookup; a missing tv_title is reported only if all earlier views were found.
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups found a view; the root is passed first as
            // rootView and again as main.
            return new LayoutSettingButtonsRealBinding((ConstraintLayout) rootView, callshowLayout,
                    constraintLayout, horizontalScrollview, ivCallshow, ivCallshowVoice, ivCharge,
                    ivDownload, ivFavorite, ivName, ivVip, llBotton, llCallshowSetting,
                    llCallshowVoice, llContainer, llIsVip, llSetCallshow, lottieView, main,
                    tvCallshow, tvCharge, tvDownload, tvFavorite, tvSetChargeWallpaper, tvSetWallpaper,
                    tvTitle);
        }
        // getResourceName turns the numeric id into its package:id/name form; for example, if
        // iv_vip is absent, id still holds R.id.iv_vip at the break, so the message ends with the
        // iv_vip name and the later ll_ and tv_ views are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned; a missing required view always ends here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
