package unnamed;

import java.security.MessageDigest;

/**
 * A cache key that adds its identifying bytes to a digest.
 */
public interface CacheKey {
    void updateDigest(MessageDigest messageDigest);
}
