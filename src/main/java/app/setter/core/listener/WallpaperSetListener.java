/*
 * WallpaperHelper reports success or failure to an activity only when the activity implements
 * this.
 */
package app.setter.core.listener;

import android.app.Activity;

/**
 * Implemented by a screen that sets wallpapers through WallpaperHelper; it gets the result.
 */
public interface WallpaperSetListener {

    void onSetWallpaperResult(boolean result);

    Activity getContext();
}
