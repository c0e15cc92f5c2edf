/*
 * Routes WebView file-chooser requests to a listener. The multi-file onShowFileChooser goes to
 * chooseFiles, and both openFileChooser variants go to openFile with the accept type, dropping the
 * capture argument.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileChooserClient extends WebChromeClient implements DWebView.FileChooser {
    private FileChooserListener listener;

    public interface FileChooserListener {
        void openFile(ValueCallback<Uri> uploadMsg, String acceptType);

        void chooseFiles(ValueCallback<Uri[]> filePathCallback);
    }

    public FileChooserClient(FileChooserListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        listener.chooseFiles(filePathCallback);
        // Returning true tells the WebView that the callback has been taken over. The listener
        // must then eventually deliver a value to filePathCallback, even null, or the chooser
        // cannot open again.
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        listener.openFile(uploadMsg, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        listener.openFile(uploadMsg, acceptType);
    }
}
