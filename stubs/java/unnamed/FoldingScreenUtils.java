// Stand-in for the device's folding-screen check (a device property, not app code): this stand-in device does not fold.
package unnamed;

public class FoldingScreenUtils {
    public static boolean getIsMlFlag() {
        return false;
    }
}
