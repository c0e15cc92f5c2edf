// Stand-in for the XY ad SDK's ad listener (not the real SDK): what an ad handler reports.
package unnamed;

public interface XYAdListener {
    void onAdLoaded();

    void onAdClosed();

    void onAdFailed(String msg);
}
