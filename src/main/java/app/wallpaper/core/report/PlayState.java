package app.wallpaper.core.report;

/**
 * Play state of a detail page, reported through EventReporter.
 */
public enum PlayState {
}
