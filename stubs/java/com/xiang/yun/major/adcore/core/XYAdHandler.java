// Stand-in for the XY ad SDK's ad handler (not the real SDK): there is never an ad, so load() reports
// a failure to the listener on the main thread; show() has nothing to show and nothing is ever rewarded.
package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.common.base.common.ad.XYAdRequest;

import unnamed.XYAdCallback;
import unnamed.XYAdListener;

public class XYAdHandler {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final XYAdRequest request;
    private XYAdListener listener;
    private boolean destroyed;

    public XYAdHandler(Context context, XYAdRequest request, XYAdCallback callback) {
        this.request = request;
    }

    public void setAdListener(XYAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdFailed("no ad for position " + request.getAdPosition());
            }
        });
    }

    public void show(Activity activity) {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
