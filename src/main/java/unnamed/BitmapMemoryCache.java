package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

public interface BitmapMemoryCache {
    boolean put(String key, Bitmap value);

    Bitmap get(String key);

    Bitmap remove(String key);

    Collection<String> keys();

    void clear();
}
