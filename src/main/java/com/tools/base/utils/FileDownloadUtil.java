/*
 * Downloads one URL into a file on the calling thread and always reports through the callback
 * exactly once, with the file or with null.
 */
package com.tools.base.utils;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL into a file. It blocks, so callers run it off the main thread.
 */
public final class FileDownloadUtil {

    public interface Callback {
        /** The written file, or null when the download failed. */
        void onDone(File file);
    }

    private FileDownloadUtil() {
    }

    /**
     * The file counts as saved only when the server answers 200 and the whole body is written; a
     * 404, an unreachable host or a malformed URL all end in onDone(null).
     */
    public static void download(String url, String savePath, Callback callback) {
        File file = new File(savePath);
        HttpURLConnection connection = null;
        boolean saved = false;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // writeFileFromIS makes the missing folders and closes the stream.
            saved = connection.getResponseCode() == HttpURLConnection.HTTP_OK
                    && FileIOUtils.writeFileFromIS(file, connection.getInputStream());
        } catch (IOException | RuntimeException e) {
            // saved stays false
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Deleting on failure leaves nothing at savePath: no partly written body, and no file that
        // was there before the call.
        if (!saved) {
            file.delete();
        }
        callback.onDone(saved ? file : null);
    }
}
