/*
 * Joins an array's elements into text through Android's TextUtils.
 */
package core.base.util;

import android.text.TextUtils;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The items' texts joined with {@code separator}, e.g. ["a","b"], "," gives "a,b". */
    public static String join(Object[] items, String separator) {
        // An empty array gives an empty string; a null element appears as null.
        return TextUtils.join(separator, items);
    }
}
