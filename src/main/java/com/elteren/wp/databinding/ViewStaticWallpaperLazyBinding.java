/*
 * Binds the view_static_wallpaper_lazy layout, a ConstraintLayout root holding a LazyControlView
 * and an ImageView. inflate builds the tree and hands its root to bind, which resolves controlView
 * then iv_static and builds the binding only if both are found; otherwise the first missing id is
 * reported by resource name.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elteren.wp.R;
import com.elteren.wp.dynamic.view.LazyControlView;

public final class ViewStaticWallpaperLazyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LazyControlView controlView;

    @NonNull
    public final ImageView ivStatic;

    private ViewStaticWallpaperLazyBinding(@NonNull ConstraintLayout rootView,
            @NonNull LazyControlView controlView, @NonNull ImageView ivStatic) {
        this.rootView = rootView;
        this.controlView = controlView;
        this.ivStatic = ivStatic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStaticWallpaperLazyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStaticWallpaperLazyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so parent only supplies layout params; attaching is done by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_static_wallpaper_lazy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStaticWallpaperLazyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This layout names the control view controlView, whereas
            // ViewDynamicWallpaperLazyBinding looks up control_view, so the two ids are not
            // interchangeable.
            id = R.id.controlView;
            LazyControlView controlView = rootView.findViewById(id);
            if (controlView == null) {
                break missingId;
            }

            id = R.id.iv_static;
            ImageView ivStatic = rootView.findViewById(id);
            if (ivStatic == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a wrong root type surfaces as
            // ClassCastException only once both children exist.
            return new ViewStaticWallpaperLazyBinding((ConstraintLayout) rootView, controlView,
                    ivStatic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
