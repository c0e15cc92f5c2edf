package app.wallpaper.core.event;

/**
 * EventBus event: Leave the detail screen (the back icon and the back key).
 */
public class BackEvent {
}
