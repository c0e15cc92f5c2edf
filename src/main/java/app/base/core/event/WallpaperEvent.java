package app.base.core.event;

/**
 * EventBus event posted by a wallpaper page.
 */
public class WallpaperEvent {
}
