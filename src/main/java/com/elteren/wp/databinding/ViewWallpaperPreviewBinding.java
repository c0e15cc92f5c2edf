/*
 * Binds the view_wallpaper_preview layout, whose ConstraintLayout root is exposed both by getRoot
 * and as previewLayout. inflate builds the tree and hands it to bind, which casts the root first
 * and then resolves the one child, ll_setting, throwing with that id's resource name if it is
 * absent.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elteren.wp.R;
import com.noober.background.view.BLLinearLayout;

public final class ViewWallpaperPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; no lookup is done for it.
     */
    @NonNull
    public final ConstraintLayout previewLayout;

    /**
     * Resolved from ll_setting, so the field name and id differ.
     */
    @NonNull
    public final BLLinearLayout settingLayout;

    private ViewWallpaperPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout previewLayout, @NonNull BLLinearLayout settingLayout) {
        this.rootView = rootView;
        this.previewLayout = previewLayout;
        this.settingLayout = settingLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_wallpaper_preview, parent, false);
        // Needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWallpaperPreviewBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
        // before ll_setting is checked; a null root passes the cast and fails at findViewById.
        ConstraintLayout previewLayout = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.ll_setting;
            BLLinearLayout settingLayout = rootView.findViewById(id);
            if (settingLayout == null) {
                break missingId;
            }

            return new ViewWallpaperPreviewBinding((ConstraintLayout) rootView, previewLayout,
                    settingLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
