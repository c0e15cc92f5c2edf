// Stand-in for the XY ad SDK's ad handler (not the real SDK): there is never an ad and it never
// answers. load() calls no listener method (an ad that never arrives), show() shows nothing, and
// nothing is ever rewarded.
package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.xiang.yun.common.base.common.ad.XYAdRequest;

import unnamed.XYAdCallback;
import unnamed.XYAdListener;

public class XYAdHandler {

    public XYAdHandler(Context context, XYAdRequest request, XYAdCallback callback) {
    }

    public void setAdListener(XYAdListener listener) {
    }

    public void load() {
    }

    public void show(Activity activity) {
    }

    public void destroy() {
    }
}
