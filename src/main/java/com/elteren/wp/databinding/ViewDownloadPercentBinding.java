/*
 * Binds the view_download_percent layout, a BLLinearLayout root holding a PercentView and a
 * TextView. inflate builds the tree and hands its root to bind, which resolves both children by id
 * and builds the binding only if both exist; otherwise it throws with the missing id's resource
 * name.
 */
package com.elteren.wp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elteren.wp.R;
import com.elteren.wp.dynamic.view.PercentView;
import com.noober.background.view.BLLinearLayout;

public final class ViewDownloadPercentBinding implements ViewBinding {
    @NonNull
    private final BLLinearLayout rootView;

    @NonNull
    public final PercentView percentView;

    @NonNull
    public final TextView tvContent;

    private ViewDownloadPercentBinding(@NonNull BLLinearLayout rootView,
            @NonNull PercentView percentView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.percentView = percentView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDownloadPercentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDownloadPercentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater only borrows parent for layout params;
        // attaching, if asked, is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_download_percent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDownloadPercentBinding bind(@NonNull View rootView) {
        int id;
        // percent_view is checked before tv_content, so if both are absent only percent_view is
        // named.
        missingId: {
            id = R.id.percent_view;
            PercentView percentView = rootView.findViewById(id);
            if (percentView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root of the wrong type shows
            // as ClassCastException, not as a missing-id error.
            return new ViewDownloadPercentBinding((BLLinearLayout) rootView, percentView,
                    tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
