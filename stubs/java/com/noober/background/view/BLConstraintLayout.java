// Stand-in for BackgroundLibrary's BLConstraintLayout (com.noober.background), which no registry serves: a plain
// ConstraintLayout; its background comes from the layout or from DrawableCreator at the call.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BLConstraintLayout extends ConstraintLayout {
    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        // Ignores bl_ attributes, which the library's view turns into its background.
        super(context, attrs);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
