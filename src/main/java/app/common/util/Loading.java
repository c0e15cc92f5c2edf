/*
 * Tracks one modal progress dialog in a static field and builds its content in code: a padded,
 * semi-transparent black panel with a spinner and, when the message is non-empty, white text, in a
 * window with a transparent background. dismiss closes the tracked dialog if it is showing and
 * always forgets it; show calls dismiss first, so a new dialog replaces any earlier one.
 */
package app.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's one loading dialog: a spinner with an optional message over the activity.
 */
public final class Loading {

    private static Dialog dialog;

    private Loading() {
    }

    public static void show(Activity activity) {
        show(activity, null);
    }

    public static void show(Activity activity, String message) {
        // Runs before the activity check, so even a call with a null or finishing activity clears
        // the previous dialog.
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = DimenUtils.dp2px(20f);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.parseColor("#CC000000"));
        content.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            content.addView(text);
        }
        dialog = new Dialog(activity);
        dialog.setContentView(content);
        // Back and outside taps cannot close it; only dismiss does.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // the activity's window is already gone
                }
            }
            dialog = null;
        }
    }
}
