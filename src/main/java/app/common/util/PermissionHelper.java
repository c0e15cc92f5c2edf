package app.common.util;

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
        return Settings.canDrawOverlays(context);
    }

    public static void requestStorage(PermissionUtils.SimpleCallback callback) {
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(callback).request();
    }
}
