// Stand-in for DSBridge's wendu.dsbridge.DWebView (com.github.wendux:DSBridge-Android, served by
// JitPack only): just its FileChooser interface, which unnamed.FileChooserClient implements.
package wendu.dsbridge;

import android.net.Uri;
import android.webkit.ValueCallback;

public class DWebView {
    public interface FileChooser {
        void openFileChooser(ValueCallback valueCallback, String acceptType);

        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);
    }
}
