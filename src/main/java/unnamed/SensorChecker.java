/*
 * Contract for asking whether the device has an accelerometer and a gyroscope, one method each.
 */
package unnamed;

public interface SensorChecker {
    boolean isAccelerometerAvailable();

    boolean isGyroscopeAvailable();
}
