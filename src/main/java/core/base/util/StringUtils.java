package core.base.util;

/**
 * String helpers; {@code t} joins items with a separator.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The items' texts joined with {@code separator}, e.g. ["a","b"], "," gives "a,b". */
    public static String t(Object[] items, String separator) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                out.append(separator);
            }
            out.append(items[i]);
        }
        return out.toString();
    }
}
