/*
 * Runs a live wallpaper whose engine plays the URL stored under KEY_VIDEO_URL in KeyValueStore,
 * the key WallpaperHelper writes. Each engine owns at most one MediaPlayer: play builds it on the
 * engine's surface, release frees it, and prepared marks when start and pause are allowed. A new
 * surface starts playback, hiding pauses it, and showing resumes it or rebuilds it for a changed
 * URL.
 */
package app.wallpaper.core.setter;

import app.common.util.KeyValueStore;

import android.media.MediaPlayer;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The app's live wallpaper: plays the video WallpaperHelper chose, looping and muted.
 */
public class VideoWallpaperService extends WallpaperService {

    static final String KEY_VIDEO_URL = "LIVE_WALLPAPER_VIDEO_URL";

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    private class VideoEngine extends Engine {
        private MediaPlayer player;
        private String playingUrl;
        private boolean prepared;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            play(holder);
        }

        /**
         * A video chosen since the last time the wallpaper showed replaces the one playing.
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            if (!visible) {
                // prepared is false whenever player is null, so this check also keeps a missing
                // player from being touched.
                if (prepared && player.isPlaying()) player.pause();
            } else if (player == null || !TextUtils.equals(playingUrl, KeyValueStore.getString(KEY_VIDEO_URL, ""))) {
                play(getSurfaceHolder());
            } else if (prepared) {
                player.start();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            release();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            release();
            super.onDestroy();
        }

        private void play(SurfaceHolder holder) {
            release();
            playingUrl = KeyValueStore.getString(KEY_VIDEO_URL, "");
            // With nothing stored no player exists, so the wallpaper stays blank until a URL is
            // saved.
            if (TextUtils.isEmpty(playingUrl)) return;
            player = new MediaPlayer();
            player.setSurface(holder.getSurface());
            player.setLooping(true);
            player.setVolume(0, 0);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                // Starts only if still visible; otherwise the next onVisibilityChanged(true)
                // starts it, since prepared is now true.
                if (isVisible()) mp.start();
            });
            try {
                player.setDataSource(getApplicationContext(), Uri.parse(playingUrl));
                player.prepareAsync();
            } catch (IOException | RuntimeException e) {
                // A bad URI or data source leaves no player; the next time the wallpaper shows, it
                // tries again.
                release();
            }
        }

        private void release() {
            prepared = false;
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
