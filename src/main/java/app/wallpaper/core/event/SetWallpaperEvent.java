/*
 * Carries the requested set mode to EventBus subscribers as an immutable int.
 */
package app.wallpaper.core.event;

/**
 * EventBus event: set the detail screen's wallpaper. type 3 sets it, 4 as charging wallpaper.
 */
public class SetWallpaperEvent {
    public final int type;

    public SetWallpaperEvent(int type) {
        this.type = type;
    }
}
