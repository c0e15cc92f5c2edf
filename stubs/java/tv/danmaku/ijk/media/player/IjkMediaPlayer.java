// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (ijkplayer-java and its
// native libraries are not served by any registry): the same calls, played by
// android.media.MediaPlayer. There are no native libraries to load or profile. A call the player's
// current state does not allow is ignored, as the views call pause, stop and isPlaying in any state.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;

public class IjkMediaPlayer extends AbstractMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();

    public IjkMediaPlayer() {
        player.setOnPreparedListener(mp -> {
            // ijkplayer reports the opened input before the first frame; MediaPlayer has no such
            // event, so it is told here, when the source is open and ready.
            notifyOnInfo(MEDIA_INFO_OPEN_INPUT, 0);
            notifyOnPrepared();
        });
        player.setOnInfoListener((mp, what, extra) -> {
            // Decoded-start is sent together with rendering start, just before it, rather than
            // when ijkplayer's decoder has the first frame.
            if (what == MEDIA_INFO_VIDEO_RENDERING_START) {
                notifyOnInfo(MEDIA_INFO_VIDEO_DECODED_START, extra);
            }
            return notifyOnInfo(what, extra);
        });
        player.setOnErrorListener((mp, what, extra) -> notifyOnError(what, extra));
        player.setOnVideoSizeChangedListener((mp, width, height) -> notifyOnVideoSizeChanged(width, height));
    }

    /** Nothing to load: MediaPlayer is part of the platform. */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        player.setDataSource(context, uri);
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        try {
            player.start();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void pause() {
        try {
            player.pause();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void stop() {
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public boolean isPlaying() {
        try {
            return player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public long getDuration() {
        try {
            return player.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }
}
