// Stand-in for the FlowLayout library (com.zhy.view.flowlayout), which no registry serves:
// a ViewGroup that lays its children out left to right and wraps them into rows (flexbox's
// FlexboxLayout, set to wrap).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

public class FlowLayout extends FlexboxLayout {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFlexWrap(FlexWrap.WRAP);
    }
}
