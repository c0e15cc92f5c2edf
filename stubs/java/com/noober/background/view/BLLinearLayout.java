// Stand-in for BackgroundLibrary's BLLinearLayout (com.noober.background), which no registry serves: a plain
// LinearLayout; its background comes from the layout or from DrawableCreator at the call.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class BLLinearLayout extends LinearLayout {
    public BLLinearLayout(Context context) {
        super(context);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        // Ignores bl_ attributes, which the library's view turns into its background.
        super(context, attrs);
    }

    public BLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
