package app.base.core.wallpaper;

/**
 * Options for setting a wallpaper; the detail pages pass none (null).
 */
public class WallpaperConfig {
}
