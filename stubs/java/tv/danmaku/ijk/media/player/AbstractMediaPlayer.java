// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.AbstractMediaPlayer (not served by any
// registry): keeps the listeners and hands events on to them.
package tv.danmaku.ijk.media.player;

public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private OnPreparedListener onPreparedListener;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    @Override
    public final void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public final void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public final void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    protected final void notifyOnPrepared() {
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }

    protected final boolean notifyOnInfo(int what, int extra) {
        return onInfoListener != null && onInfoListener.onInfo(this, what, extra);
    }

    protected final boolean notifyOnError(int what, int extra) {
        return onErrorListener != null && onErrorListener.onError(this, what, extra);
    }

    protected final void notifyOnVideoSizeChanged(int width, int height) {
        if (onVideoSizeChangedListener != null) {
            // Always passes a 1:1 sample aspect ratio, where ijkplayer reports the stream's own.
            onVideoSizeChangedListener.onVideoSizeChanged(this, width, height, 1, 1);
        }
    }
}
