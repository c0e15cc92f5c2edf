/*
 * decode returns its argument unchanged, null included.
 */
package unnamed;

/**
 * Hidden strings. The shipped text is not recovered: decode hands back what it gets.
 */
public final class Strings {
    private Strings() {
    }

    public static String decode(String value) {
        return value;
    }
}
