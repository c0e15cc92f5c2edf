package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
        // Private constructor to enforce a singleton instance.
    }

    @NonNull
    public static EmptySignature get() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing because there is no data.
    }
}
