// Stand-in for the device's notch check (a device property, not app code): this stand-in device has no notch.
package unnamed;

public class NotchScreenUtils {
    public static boolean getNotchScreenFlag() {
        return false;
    }
}
