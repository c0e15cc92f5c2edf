package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Interface for processing files.
 */
public interface FileHandler {
    /**
     * Process the file.
     */
    public void handleFile(final File file) throws IOException;
}
