/*
 * Turns a record into the device wallpaper or a saved file; one shared instance carries state
 * between calls. applyStaticWallpaper streams the image into WallpaperManager on a background
 * thread behind Loading and reports on the main thread. applyDynamicWallpaper stores the video URL
 * for VideoWallpaperService and opens the system chooser; the caller must forward its activity
 * result to onActivityResult so a declined choice restores the earlier URL. download copies the
 * file over HTTP into Pictures with a progress dialog, then asks the media scanner to index it.
 */
package app.wallpaper.core.setter;

import app.base.core.wallpaper.WallpaperConfig;
import app.common.util.KeyValueStore;
import app.common.util.Loading;
import app.setter.core.listener.WallpaperSetListener;
import core.util.common.ThreadUtils;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.base.data.WallPaperSourceBean;
import com.elteren.wp.dynamic.view.DownloadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sets a wallpaper record as the phone's wallpaper, or downloads its file.
 * An image goes to WallpaperManager; a video becomes the app's live wallpaper
 * (VideoWallpaperService), which the system chooser applies.
 */
public class WallpaperHelper {

    public static final int FROM_DOWNLOAD = 4;
    /**
     * Request code of the live wallpaper chooser; its result comes back in the caller's
     * onActivityResult.
     */
    public static final int REQUEST_LIVE_WALLPAPER = 101;

    /**
     * One shared instance, so previousVideoUrl survives from applyDynamicWallpaper until the later
     * onActivityResult.
     */
    private static final WallpaperHelper INSTANCE = new WallpaperHelper();

    /** The video set before the chooser opened; it comes back unless the chooser answers OK. */
    private String previousVideoUrl;

    public static WallpaperHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The image is fetched from its URL (or read from its file) and set on the screens named by which
     * (WallpaperManager.FLAG_SYSTEM 1, FLAG_LOCK 2, both 3). The result goes to the activity when
     * it is a WallpaperSetListener.
     */
    public void applyStaticWallpaper(Activity activity, WallPaperSourceBean.RecordsBean record, int which, WallpaperConfig config, boolean isSelected, int from) {
        // A null activity or record returns silently, without Loading and without any result.
        if (activity == null || record == null) return;
        Loading.show(activity);
        ThreadUtils.runInBackground(() -> {
            boolean success;
            // try-with-resources closes the stream on success and failure; openImage chooses HTTP
            // or a local file by the source's prefix.
            try (InputStream in = openImage(record.getSourceUrl())) {
                WallpaperManager manager = WallpaperManager.getInstance(activity.getApplicationContext());
                // The which mask needs API 24; earlier versions set only the system wallpaper. A
                // null crop hint means the whole image, and true allows backup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    manager.setStream(in, null, true, which);
                } else {
                    manager.setStream(in);
                }
                success = true;
            } catch (IOException | RuntimeException e) {
                LogUtils.e("WallpaperHelper", "set wallpaper failed", e);
                success = false;
            }
            boolean result = success;
            ThreadUtils.runOnMain(() -> {
                Loading.dismiss();
                if (activity instanceof WallpaperSetListener) {
                    ((WallpaperSetListener) activity).onSetWallpaperResult(result);
                }
            });
        });
    }

    /**
     * The video becomes the one VideoWallpaperService plays, so the chooser's preview shows it, and
     * the system chooser is asked to apply that service; onActivityResult undoes it unless OK.
     */
    public void applyDynamicWallpaper(Activity activity, WallPaperSourceBean.RecordsBean record, boolean flag, int which, WallpaperConfig config, boolean isSelected, int from, int extra) {
        if (activity == null || record == null) return;
        // Remembered on the singleton so onActivityResult can put it back.
        previousVideoUrl = KeyValueStore.getString(VideoWallpaperService.KEY_VIDEO_URL, "");
        // VideoWallpaperService reads this key when its surface is created, so it must be stored
        // before the chooser builds the preview engine.
        KeyValueStore.putString(VideoWallpaperService.KEY_VIDEO_URL, record.getSourceUrl());
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, VideoWallpaperService.class));
        try {
            activity.startActivityForResult(intent, REQUEST_LIVE_WALLPAPER);
        } catch (ActivityNotFoundException e) {
            // Without a chooser, the earlier video is restored through the same path as a cancel
            // before failure is reported.
            onActivityResult(REQUEST_LIVE_WALLPAPER, Activity.RESULT_CANCELED);
            if (activity instanceof WallpaperSetListener) {
                ((WallpaperSetListener) activity).onSetWallpaperResult(false);
            }
        }
    }

    /** The caller hands on its activity result: any chooser answer but OK brings back the video set before. */
    public void onActivityResult(int requestCode, int resultCode) {
        // Other request codes are ignored, so a caller may forward every result here.
        if (requestCode == REQUEST_LIVE_WALLPAPER && resultCode != Activity.RESULT_OK) {
            KeyValueStore.putString(VideoWallpaperService.KEY_VIDEO_URL, previousVideoUrl);
        }
    }

    /**
     * The record's file is fetched from the server into the Pictures folder while the top screen
     * shows the download percent.
     */
    public void download(WallPaperSourceBean.RecordsBean record, WallpaperDownloadListener listener, boolean flag, int from) {
        // A record without a source URL fails at once on the caller's thread, before any dialog.
        if (record == null || TextUtils.isEmpty(record.getSourceUrl())) {
            if (listener != null) listener.onDownloadFailed();
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        // Progress shows on whichever activity is on top now; with none or a finishing one, the
        // download runs without a dialog.
        DownloadingDialog dialog = activity == null || activity.isFinishing() ? null : DownloadingDialog.Companion.create(activity);
        if (dialog != null) dialog.show();
        ThreadUtils.runInBackground(() -> {
            // Saved as the record id plus the URL's extension; an existing file of that name is
            // overwritten.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName(record));
            boolean success;
            try {
                HttpURLConnection connection = open(record.getSourceUrl());
                // -1 when the server sends no length; percent then stays 0.
                long length = connection.getContentLengthLong();
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // e.g. 3,000,000 of 12,000,000 bytes gives 25; done is long, so done * 100
                        // cannot overflow an int.
                        int percent = length > 0 ? (int) (done * 100 / length) : 0;
                        // Posts only when the whole percent changes, about a hundred posts at most
                        // instead of one per 8 KB read.
                        if (percent != lastPercent && dialog != null) {
                            lastPercent = percent;
                            ThreadUtils.runOnMain(() -> dialog.setPercent(percent));
                        }
                    }
                }
                success = true;
            } catch (IOException | RuntimeException e) {
                LogUtils.e("WallpaperHelper", "download failed", e);
                // The partial file is deleted so a failed download leaves no broken picture
                // behind.
                file.delete();
                success = false;
            }
            boolean result = success;
            ThreadUtils.runOnMain(() -> {
                if (dialog != null) dialog.dismiss();
                if (result) {
                    // Indexing the new file makes it visible to gallery apps.
                    MediaScannerConnection.scanFile(Utils.getApp(), new String[]{file.getAbsolutePath()}, null, null);
                }
                if (listener == null) return;
                if (result) {
                    listener.onDownloadSuccess(record, file);
                } else {
                    listener.onDownloadFailed();
                }
            });
        });
    }

    /**
     * A server image, or a file on the device (a path or file: URI, as the local album gives).
     */
    private static InputStream openImage(String source) throws IOException {
        // Any source starting with http, https included, is fetched; every other string is read as
        // a local path.
        if (source.startsWith("http")) return open(source).getInputStream();
        return new FileInputStream(source.startsWith("file:") ? Uri.parse(source).getPath() : source);
    }

    /**
     * Connects at getResponseCode; any status but 200 disconnects and throws an IOException naming
     * the code and URL, so callers never read an error body.
     */
    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return connection;
    }

    /**
     * The record's id with the extension of its URL, e.g. 1001.mp4.
     */
    private static String fileName(WallPaperSourceBean.RecordsBean record) {
        String path = Uri.parse(record.getSourceUrl()).getLastPathSegment();
        // No dot, or only a leading one, falls back to .mp4 for type 1 and .jpg otherwise; e.g. id
        // 1001 with .../clip.webm gives 1001.webm.
        String extension = path != null && path.lastIndexOf('.') > 0 ? path.substring(path.lastIndexOf('.')) : (record.getType() == 1 ? ".mp4" : ".jpg");
        return record.getId() + extension;
    }
}
