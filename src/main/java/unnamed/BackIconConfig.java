/*
 * useNatureIcon returns a constant false, so code that branches on it never reaches its other
 * path.
 */
package unnamed;

/**
 * Which back icon a non-default skin uses. Only the default skin ships (AppStyle), whose back icon
 * is the plain one.
 */
public class BackIconConfig {
    public static boolean useNatureIcon() {
        return false;
    }
}
