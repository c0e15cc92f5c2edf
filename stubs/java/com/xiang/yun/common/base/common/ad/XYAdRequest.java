// Stand-in for the XY ad SDK's ad request (not the real SDK): it only carries the ad position id.
package com.xiang.yun.common.base.common.ad;

public class XYAdRequest {

    private final String adPosition;

    public XYAdRequest(String adPosition) {
        this.adPosition = adPosition;
    }

    public String getAdPosition() {
        return adPosition;
    }
}
