/*
 * Checks the overlay permission and requests media read access, choosing the permissions by
 * Android version.
 */
package app.common.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

/**
 * The permissions the wallpaper screens ask for.
 */
public class PermissionHelper {

    /**
     * Whether the app may draw over other apps, which a live wallpaper needs. Granted at install
     * before Android 6.
     */
    public static boolean isGranted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        // Reads the current grant each time; the user changes it in system settings, not through a
        // runtime dialog.
        return Settings.canDrawOverlays(context);
    }

    /** Storage, or from Android 13 the media permissions the album checks. */
    public static void requestStorage(PermissionUtils.SimpleCallback callback) {
        // From API 33 media reads are requested per type, images and videos separately; earlier
        // versions ask for the whole storage group.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{PermissionConstants.STORAGE};
        PermissionUtils.permission(permissions).callback(callback).request();
    }
}
