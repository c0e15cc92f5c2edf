// Stand-in for BackgroundLibrary's BLTextView (com.noober.background), which no registry serves: a plain
// TextView; its background comes from the layout or from DrawableCreator at the call.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

public class BLTextView extends TextView {
    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        // Ignores bl_ attributes, which the library's view makes its background.
        super(context, attrs);
    }

    public BLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
