/*
 * Decodes base64 text and writes the bytes to dir/fileName through FileIOUtils.
 */
package unnamed;

import android.util.Base64;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;

/**
 * Writes a base64-encoded image into a folder.
 */
public final class ImageSaver {

    private ImageSaver() {
    }

    /**
     * Returns the written file, or null when the text is no base64 or the file cannot be written.
     */
    public static File saveBase64(String base64, String fileName, String dir) {
        // An existing file of that name is overwritten; an empty string decodes to no bytes and
        // gives an empty file.
        File file = new File(dir, fileName);
        try {
            // writeFileFromBytesByStream makes the missing folders.
            return FileIOUtils.writeFileFromBytesByStream(file, Base64.decode(base64, Base64.DEFAULT)) ? file : null;
        } catch (IllegalArgumentException e) {
            // Bad base64 makes Base64.decode throw IllegalArgumentException, which is logged here
            // and turned into null.
            Logger.d("ImageSaver", "save failed: " + e);
            return null;
        }
    }
}
