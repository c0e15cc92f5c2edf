package app.wallpaper.core.event;

/**
 * EventBus event: Open the call-show settings of the detail screen.
 */
public class CallShowSettingEvent {
}
