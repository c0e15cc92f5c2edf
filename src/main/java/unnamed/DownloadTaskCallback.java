/*
 * Lets a download task ask whether a saved model may resume, and map a name and status to a state.
 */
package unnamed;

import com.liulishuo.filedownloader.model.FileDownloadModel;

public interface DownloadTaskCallback {
    boolean canResume(FileDownloadModel model);
    int getTaskState(String name, int status);
}
