package core.wallpaper.base.event

/**
 * EventBus event: the wallpaper grids scroll back to their first item.
 */
class ScrollToTopEvent
