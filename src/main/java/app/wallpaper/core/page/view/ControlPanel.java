/*
 * Receives a page's favourite state and favourite count to display.
 */
package app.wallpaper.core.page.view;

/**
 * The controls over a detail page.
 */
public interface ControlPanel {

    void setFavorite(boolean selected);

    void setFavoriteNum(int favoriteNum);
}
