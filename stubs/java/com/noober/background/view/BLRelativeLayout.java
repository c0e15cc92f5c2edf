// Stand-in for BackgroundLibrary's BLRelativeLayout (com.noober.background), which no registry serves: a plain
// RelativeLayout; its background comes from the layout or from DrawableCreator at the call.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

public class BLRelativeLayout extends RelativeLayout {
    public BLRelativeLayout(Context context) {
        super(context);
    }

    public BLRelativeLayout(Context context, AttributeSet attrs) {
        // Ignores bl_ attributes, which the library's view turns into its background.
        super(context, attrs);
    }

    public BLRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
