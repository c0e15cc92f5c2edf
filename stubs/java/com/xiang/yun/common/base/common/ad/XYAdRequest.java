// Stand-in for the XY ad SDK's ad request (not the real SDK): it takes the ad position id.
package com.xiang.yun.common.base.common.ad;

public class XYAdRequest {

    public XYAdRequest(String adPosition) {
    }
}
