/*
 * Adds nothing to TextureView; the two constructors let it be built in code or inflated from an
 * XML layout with attributes.
 */
package com.google.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The TextureView VideoPlayView's layout puts the video in.
 */
public class CallTextureView extends TextureView {

    public CallTextureView(Context context) {
        super(context);
    }

    public CallTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
