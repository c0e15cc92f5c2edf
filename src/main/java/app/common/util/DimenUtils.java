/*
 * Converts dp to pixels by multiplying by the system display density; dp2px rounds the product,
 * e.g. 10 dp at density 2.75 is 27.5, which becomes 28.
 */
package app.common.util;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the device's display density.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    /** Pixels for {@code dp}, rounded to a whole pixel. */
    public static int dp2px(float dp) {
        return Math.round(dpToPx(dp));
    }

    /** Pixels for {@code dp}, unrounded. */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
