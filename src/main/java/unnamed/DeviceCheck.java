/*
 * Both checks return a constant false, so code that branches on an exempt device never takes that
 * path.
 */
package unnamed;

/**
 * Devices that keep the system look for dialogs instead of the app's backgrounds. No such device
 * list ships with this build, so no device is exempt.
 */
public final class DeviceCheck {

    private DeviceCheck() {
    }

    public static boolean isFirstExemptDevice() {
        return false;
    }

    public static boolean isSecondExemptDevice() {
        return false;
    }
}
