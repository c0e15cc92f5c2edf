/*
 * Binds the view_dynamic_wallpaper_lazy layout: a ConstraintLayout root holding a LazyControlView,
 * a cover ImageView, a loading ImageView and a FrameLayout. inflate builds the tree and hands its
 * root to bind, which resolves the four children by id in that order and builds the binding only
 * if all are found. The first missing id ends the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elteren.wp.R;
import com.elteren.wp.dynamic.view.LazyControlView;

public final class ViewDynamicWallpaperLazyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LazyControlView controlView;

    /**
     * Resolved from iv_cover_image, so the field name and id differ.
     */
    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView loadingView;

    @NonNull
    public final FrameLayout videoParent;

    private ViewDynamicWallpaperLazyBinding(@NonNull ConstraintLayout rootView,
            @NonNull LazyControlView controlView, @NonNull ImageView coverImage,
            @NonNull ImageView loadingView, @NonNull FrameLayout videoParent) {
        this.rootView = rootView;
        this.controlView = controlView;
        this.coverImage = coverImage;
        this.loadingView = loadingView;
        this.videoParent = videoParent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDynamicWallpaperLazyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDynamicWallpaperLazyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so parent only supplies layout params; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.view_dynamic_wallpaper_lazy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDynamicWallpaperLazyBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so the error path can name it.
        int id;
        missingId: {
            id = R.id.control_view;
            LazyControlView controlView = rootView.findViewById(id);
            if (controlView == null) {
                break missingId;
            }

            id = R.id.iv_cover_image;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ImageView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.view_video_item_video_parent;
            FrameLayout videoParent = rootView.findViewById(id);
            if (videoParent == null) {
                break missingId;
            }

            return new ViewDynamicWallpaperLazyBinding((ConstraintLayout) rootView, controlView,
                    coverImage, loadingView, videoParent);
        }
        // For example, with control_view found but iv_cover_image absent, id holds
        // R.id.iv_cover_image at the break, so that name is reported and the last two lookups
        // never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
