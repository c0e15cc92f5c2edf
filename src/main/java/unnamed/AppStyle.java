/*
 * Reports the active skin by comparing one fixed name with each skin's name.
 */
package unnamed;

/**
 * The app's skin. This build ships the default skin only, so each other skin's check is false.
 */
public class AppStyle {
    private static final String DEFAULT = "default";
    /**
     * A compile-time constant, so isDefaultStyle always returns true and every other check false;
     * equals on the literal never throws.
     */
    private static final String STYLE = DEFAULT;

    public static boolean isDefaultStyle() {
        return DEFAULT.equals(STYLE);
    }

    public static boolean isGrayStyle() {
        return "gray".equals(STYLE);
    }

    public static boolean isBlackStyle() {
        return "black".equals(STYLE);
    }

    public static boolean isBlueStyle() {
        return "blue".equals(STYLE);
    }

    public static boolean isGreenStyle() {
        return "green".equals(STYLE);
    }
}
