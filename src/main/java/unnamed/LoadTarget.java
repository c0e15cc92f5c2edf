package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A target an image load is put into; it holds its request and tells the loader its size.
 */
public interface LoadTarget<Z> {
    void onLoadStarted(Drawable placeholder);

    void onLoadCleared(Drawable placeholder);

    void getSize(SizeCallback cb);

    void removeCallback(SizeCallback cb);

    void setRequest(LoadRequest request);

    LoadRequest getRequest();

    void onStart();

    void onStop();

    void onDestroy();
}
