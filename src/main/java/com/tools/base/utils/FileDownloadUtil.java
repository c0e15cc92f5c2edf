package com.tools.base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

    public static void download(String url, String savePath, Callback callback) {
        File file = new File(savePath);
        HttpURLConnection connection = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException | RuntimeException e) {
            file.delete();
            callback.onDone(null);
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        callback.onDone(file);
    }
}
