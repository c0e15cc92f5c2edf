/*
 * Gives callers no-op preload and cancel calls and an identity URL mapping, so the play URL always
 * equals the URL passed in.
 */
package app.base.core.util;

/**
 * Video cache for the detail pages. No cache library is served, so nothing is cached: a video
 * plays straight from its URL, which is its own proxy URL, and preloading has nothing to do.
 */
public class VideoCacheUtils {

    public static void preload(String url) {
    }

    public static void cancelPreload(String url) {
    }

    public static String getProxyUrl(String url) {
        return url;
    }
}
