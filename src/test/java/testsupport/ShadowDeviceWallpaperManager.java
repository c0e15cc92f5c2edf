// Test stand-in for the device's wallpaper service. Robolectric 4.18.1's own ShadowWallpaperManager
// names android.app.wallpaper.WallpaperDescription (API 36), which the SDK 35 android-all jar lacks,
// so WallpaperManager cannot load with it; this shadow keeps the image each screen was given.
package testsupport;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(WallpaperManager.class)
public class ShadowDeviceWallpaperManager {
    /**
     * The images are kept in static fields, so they are shared by all instances. The Resetter
     * clears them between tests.
     */
    private static Bitmap system;
    private static Bitmap lock;

    @Implementation
    protected int setStream(InputStream stream, Rect visibleCropHint, boolean allowBackup, int which) {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        // which may combine FLAG_SYSTEM and FLAG_LOCK, and then both fields get the same decoded
        // bitmap.
        if ((which & WallpaperManager.FLAG_SYSTEM) != 0) system = bitmap;
        if ((which & WallpaperManager.FLAG_LOCK) != 0) lock = bitmap;
        return 1;
    }

    public static Bitmap getBitmap(int which) {
        // Any value other than FLAG_LOCK returns the system image, including combined flags. The
        // result is null until an image has been set.
        return which == WallpaperManager.FLAG_LOCK ? lock : system;
    }

    @Resetter
    public static void reset() {
        system = null;
        lock = null;
    }
}
