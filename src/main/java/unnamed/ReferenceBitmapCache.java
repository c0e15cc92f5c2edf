/*
 * Memory cache of bitmaps keyed by string, where each bitmap is held only through a Reference
 * built by the subclass's createReference, so the reference kind decides how long the garbage
 * collector lets it live. get and remove unwrap that reference and return null both for a missing
 * key and for a cleared reference.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class ReferenceBitmapCache implements MemoryCache {
    /** The cache. */
    private final Map<String, Reference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, Reference<Bitmap>>());

    public abstract Reference<Bitmap> createReference(Bitmap image);

    @Override
    public void clear() {
        cache.clear();
    }

    @Override
    public Bitmap get(final String key) {
        final Reference<Bitmap> ref = cache.get(key);
        return ref != null ? ref.get() : null;
    }

    @Override
    public Collection<String> keys() {
        synchronized (cache) {
            // Iterating a synchronizedMap's key set needs the map's own lock, and the copy gives
            // callers a snapshot that later puts don't change.
            return new HashSet<String>(cache.keySet());
        }
    }

    @Override
    public boolean put(final String key, final Bitmap value) {
        cache.put(key, createReference(value));
        return true;
    }

    @Override
    public Bitmap remove(final String key) {
        final Reference<Bitmap> ref = cache.remove(key);
        return ref == null ? null : ref.get();
    }
}
