/*
 * Plays a looping video in a TextureView through a single IjkMediaPlayer created once per view.
 * loadVideo or loadUrl resets the player, turns http addresses into VideoCacheUtils proxy URLs,
 * sets the source and prepares asynchronously. Once prepared, the load-complete runnable runs, the
 * texture fades in and the masks may appear. Player info and error callbacks go to one
 * VideoStateListener, tagged with the index from the last loadVideo. Two flags control pausing:
 * userPaused blocks automatic pause and start calls until userResume or setAllowPlay(true), and
 * paused records that playback was stopped on purpose.
 */
package com.elteren.wp.dynamic.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.core.util.VideoCacheUtils;

import com.blankj.utilcode.util.RomUtils;
import com.google.base.CallTextureView;
import com.google.base.R;
import com.google.base.data.WallPaperSourceBean;

import java.util.Objects;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayView extends ConstraintLayout {

    /**
     * Receives the player output; its SurfaceTexture callbacks give the player a new Surface and
     * hide the view by alpha when the texture is destroyed.
     */
    private CallTextureView textureView;
    //播放器
    private AbstractMediaPlayer mediaPlayer;
    //开始暂停按钮
    private ImageView playButton;
    private Runnable loadCompleteListener;
    //遮罩
    private View maskTop;
    private View maskBottom;
    /**
     * When true, onPrepared shows the top and bottom masks 150 ms after preparation; loadUrl hides
     * them again.
     */
    private boolean maskVisible = false;
    private VideoStateListener stateListener;

    /**
     * Set by userPause, setUserPaused and setAllowPlay(false); while true, pausePlayback,
     * pauseVideo and startPlayback return at once.
     */
    private boolean userPaused;
    private boolean paused;
    private int lastIndex;
    /**
     * Index from the last loadVideo call, attached to every info callback; loadUrl leaves it
     * unchanged.
     */
    private int index;
    /**
     * The Surface currently given to the player, kept so it can be released once a newer texture
     * replaces it.
     */
    private Surface playerSurface;

    public VideoPlayView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    //按比例裁剪视频
    private void applyAspectScale(double videoWidth, double videoHeight) {
        //获取控件的大小
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        int pivotPointX = viewWidth / 2;
        int pivotPointY = viewHeight / 2;
        Matrix matrix = new Matrix();
        // 计算缩放比例
        double scaleX = viewWidth * 1.0f / videoWidth;
        double scaleY = viewHeight * 1.0f / videoHeight;
        //保证视频大小显示合适, 使用较大的比例
        double calculateScale = Math.max(scaleX, scaleY);
        // Take a 1080x1920 view and a 1920x1080 video: scaleX is 0.5625 and scaleY about 1.778.
        // The larger wins, so x is scaled by about 3.16 and y by 1 around the view centre. The
        // TextureView already stretches the frame to the view, so this restores the video's aspect
        // ratio and crops the overflowing sides instead of distorting.
        matrix.setScale((float) (calculateScale / scaleX), (float) (calculateScale / scaleY), pivotPointX, pivotPointY);
        textureView.setTransform(matrix);
    }

    private TextureView.SurfaceTextureListener getSurfaceTextureListener() {
        return new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                try {
                    // Each texture that becomes available is wrapped in a new Surface, so the
                    // player always draws into the current one.
                    Surface newSurface = new Surface(surface);
                    mediaPlayer.setSurface(newSurface);
                    // The Surface of the previous texture is released once the player has left it.
                    if (playerSurface != null) playerSurface.release();
                    playerSurface = newSurface;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture; alpha 0 keeps
                // the view blank until onPrepared or startPlayback sets it back to 1.
                textureView.setAlpha(0);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        };
    }

    //播放布局初始化
    private void initView(Context context) {
        View view = ViewGroup.inflate(context, R.layout.fragment_video_player, this);
        textureView = view.findViewById(R.id.video_player_textureview);
        playButton = view.findViewById(R.id.btn_play);
        maskTop = view.findViewById(R.id.view_mask_top);
        maskBottom = view.findViewById(R.id.view_mask_bottom);
        // The player is created once here and reused by every load, which resets it first.
        mediaPlayer = new IjkMediaPlayer();
        // Every reported size change refits the video through applyAspectScale.
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sar_num, sar_den) -> onVideoSizeChanged(mp, width, height, sar_num, sar_den));
        textureView.setSurfaceTextureListener(getSurfaceTextureListener());
        mediaPlayer.setOnPreparedListener(mp -> onPrepared(mp));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // Errors come through the player's error callback and are reported with what as the
            // code. Returning true marks them handled.
            if (stateListener != null && (what == IMediaPlayer.MEDIA_ERROR_IO ||
                    what == IMediaPlayer.MEDIA_ERROR_MALFORMED ||
                    what == IMediaPlayer.MEDIA_ERROR_UNSUPPORTED ||
                    what == IMediaPlayer.MEDIA_ERROR_TIMED_OUT ||
                    what == IMediaPlayer.MEDIA_ERROR_UNKNOWN ||
                    what == IMediaPlayer.MEDIA_ERROR_SERVER_DIED ||
                    what == IMediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK)) {
                stateListener.onError(what, "播放错误");
            }
            return true;
        });
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // Without a listener, states go unreported. The method returns false in every
                // case.
                if (stateListener == null) {
                    return false;
                }
                // Codes not listed here pass without a callback.
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_OPEN_INPUT:
                        //加载视频成功
                        stateListener.onOpenInput(index);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                       //加载
                        stateListener.onBufferingStart(index);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        stateListener.onBufferingEnd(index);
                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        //渲染开始
                        stateListener.onRenderingStart(index);
                        break;
                    //解码开始
                    case IMediaPlayer.MEDIA_INFO_VIDEO_DECODED_START:
                        stateListener.onVideoDecodeStart(index);
                        break;
                }
                return false;
            }
        });
    }

    private void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        applyAspectScale(width, height);
    }

    private void onPrepared(IMediaPlayer mp) {
        // The runnable runs first, so if it starts playback, the paused check that follows sees
        // the state the runnable left.
        runLoadCompleteListener();
        if (paused) {
            // setUserPaused pauses even after a manual pause, which pausePlayback would skip.
            setUserPaused(userPaused);
        }
        // 华为手机延迟50ms显示
        if (RomUtils.isHuawei()) {
            textureView.postDelayed(()->showTexture(), 50);
        } else {
            textureView.setAlpha(1);
        }
        if (maskVisible) {
            // The masks appear 150 ms after preparation, and only if setMaskVisible(true) was
            // called.
            textureView.postDelayed(() -> showMasks(),150);
        }
    }

    private void showTexture() {
        textureView.setAlpha(1);
    }

    private void showMasks() {
        maskBottom.setVisibility(VISIBLE);
        maskTop.setVisibility(VISIBLE);
    }

    private void runLoadCompleteListener() {
        if (loadCompleteListener != null) {
            loadCompleteListener.run();
        }
    }

    /**
     * allowPlay false only sets the flag: startPlayback then returns at once, and a running video
     * keeps playing. allowPlay true clears the flag and starts playback.
     */
    public void setAllowPlay(boolean allowPlay){
        this.userPaused = !allowPlay;
        startPlayback();
    }
    //设置用户暂停后不在自动播放
    public void userPause() {
        // Unlike pausePlayback, this pauses whatever the flags say, shows the play button and
        // tells the listener.
        this.userPaused = true;
        playButton.setVisibility(VISIBLE);
        paused = true;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (stateListener != null){
            stateListener.onUserPause();
        }
    }

    /**
     * The user pause is cleared before startPlayback, which would otherwise return without
     * starting.
     */
    public void userResume(){
        this.userPaused = false;
        playButton.setVisibility(GONE);
        startPlayback();
        if (stateListener != null){
            stateListener.onUserResume();
        }
    }

    //暂停播放，用户已手动暂停时不处理
    public void pausePlayback() {
        if (userPaused) {
            return;
        }
        paused = true;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Pauses unconditionally like userPause, but lets the caller choose the flag and leaves the
     * play button and the listener alone.
     */
    public void setUserPaused(boolean userPaused){
        this.userPaused = userPaused;
        paused = true;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    //停止并释放播放器
    public void release() {
        // After release the player can no longer be used, and nothing in this view creates a new
        // one.
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    //调用后播放器需要重新prepareAsync才能使用
    public void reset() {
        // stop runs only while playing; reset then returns the player to its idle state.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
    }


    //当前加载的壁纸
    private WallPaperSourceBean.RecordsBean currentRecord;

    /**
     * Records the bean for isPlayingBean and loads its URL through loadUrl, which keeps index
     * unchanged.
     */
    public void load(WallPaperSourceBean.RecordsBean record) {
        this.currentRecord = record;
        loadUrl(currentRecord.getSourceUrl());
    }

    /**
     * The bean and index are stored before the empty-URL check, so an empty URL still changes what
     * isPlayingBean and the info callbacks report, though nothing is loaded.
     */
    public void loadVideo(WallPaperSourceBean.RecordsBean bean, int index) {
        this.currentRecord = bean;
        this.index = index;
        String url = bean.getSourceUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        resetState();
        //远程地址转为代理地址
        if (bean.getSourceUrl().startsWith("http") || bean.getSourceUrl().startsWith("https")) {
            // Checking "http" alone already matches "https"; other URLs, such as local paths,
            // reach the player unchanged.
            url = VideoCacheUtils.getProxyUrl(url);
        }
        // 重新设置url
        mediaPlayer.reset();
        // The player is reset first so that a new data source can be set on a player that already
        // held one.
        try {
            mediaPlayer.setLooping(true);
            mediaPlayer.setDataSource(getContext().getApplicationContext(), Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            //非法url错误, 结束loading状态
            runLoadCompleteListener();
        }
    }

    //加载视频
    public void loadUrl(String url) {
        // Same steps as loadVideo for a bare URL, but index and the record stay unchanged and both
        // masks are hidden at the end.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        resetState();
        //远程地址转为代理地址
        if (url.startsWith("http") || url.startsWith("https")) {
            url = VideoCacheUtils.getProxyUrl(url);
        }
        // 重新设置url
        mediaPlayer.reset();
        try {
            mediaPlayer.setLooping(true);
            mediaPlayer.setDataSource(getContext().getApplicationContext(), Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            //非法url错误, 结束loading状态
            runLoadCompleteListener();
        }
        //隐藏遮罩
        maskBottom.setVisibility(GONE);
        maskTop.setVisibility(GONE);
    }

    private void resetState() {
    }

    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * True only when record equals the last record given to load or loadVideo and the player is
     * playing. Two nulls count as equal.
     */
    public boolean isPlayingBean(WallPaperSourceBean.RecordsBean record) {
        if (Objects.equals(record, currentRecord)) {
            if (mediaPlayer != null) {
                return mediaPlayer.isPlaying();
            }
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    //播放器静音
    public void setIsMute(boolean isMute) {
        // Volume 0 silences both channels; 1 restores full volume.
        if (isMute) {
            mediaPlayer.setVolume(0, 0);
        } else {
            mediaPlayer.setVolume(1, 1);
        }
    }

    /**
     * 设置加载完成的监听器
     */
    public void setLoadCompleteListener(Runnable listener) {
        // Only one runnable is kept: a later call replaces the earlier one, and null turns it off.
        this.loadCompleteListener = listener;
    }

    /**
     * 设置是否在加载完毕后显示遮罩
     */
    public void setMaskVisible(boolean maskVisible) {
        this.maskVisible = maskVisible;
    }

    public void setOnVideoStateListener(VideoStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 设置是否显示播放按钮
     */
    public void setPauseBtnVisible(boolean visible) {
        playButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 暂停播放
     */
    public void pauseVideo() {
        // Behaves exactly like pausePlayback.
        if (userPaused) {
            return;
        }
        paused = true;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 开始播放
     */
    public void startPlayback() {
        if (userPaused) {
            return;
        }
        paused = false;
        // start runs only when the player is not already playing; alpha 1 brings back a texture
        // hidden by onSurfaceTextureDestroyed.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            textureView.setAlpha(1);
            resetState();
        }
    }

    /**
     * Index arguments carry the value from the last loadVideo, not one taken from the event
     * itself.
     */
    public interface VideoStateListener {
        /**
         * 用户手动暂停事件
         */
        void onUserPause();

        /**
         * 开始渲染事件
         */
        void onRenderingStart(int index);

        /**
         * 缓冲结束事件
         */
        void onBufferingEnd(int index);

        /**
         * 缓冲开始事件
         */
        void onBufferingStart(int index);

        /**
         * 用户手动继续播放事件
         */
        void onUserResume();

        /**
         * 播放错误事件
         * @param errorCode 错误码
         */
        void onError(int errorCode, String msg);

        /**
         * 加载成功事件
         */
        void onOpenInput(int index);

        /**
         * 解码开始事件
         */
        void onVideoDecodeStart(int index);
    }
}
