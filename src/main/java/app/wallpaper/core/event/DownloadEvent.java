package app.wallpaper.core.event;

/**
 * EventBus event: Download the wallpaper on the detail screen.
 */
public class DownloadEvent {
}
