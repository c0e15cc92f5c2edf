package unnamed;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
        File folder = new File(dir);
        File file = new File(folder, fileName);
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return null;
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return file;
        } catch (IllegalArgumentException | IOException e) {
            Logger.d("ImageSaver", "save failed: " + e);
            return null;
        }
    }
}
