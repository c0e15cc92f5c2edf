/*
 * Lets the activity's content draw under a transparent status bar and picks its icon colour in one
 * call.
 */
package app.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Makes the status bar transparent over the activity's content, with dark or light icons.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /** {@code dark}: dark icons for a light background; otherwise light icons. */
    public static void setDark(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and the bar-background flag set, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces all system UI visibility flags at once, so any other flags set earlier on the
        // decor view are cleared.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
