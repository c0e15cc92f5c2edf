/*
 * Supplies the current WxUserInfo and accepts a callback for it.
 */
package unnamed;

public interface WxUserInfoProvider {
    WxUserInfo getWxUserInfo();

    void setCallback(WxUserInfoCallback callback);
}
