/*
 * Checks once, at construction, whether the device lists any gyroscope or accelerometer and caches
 * the two answers. The query methods only return those cached flags, so the device is not queried
 * again.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorManager;

public final class SensorAvailability implements SensorChecker {
    private boolean hasAccelerometer;
    private boolean hasGyroscope;

    public SensorAvailability(SensorManager sensorManager) {
        // A sensor type counts as present when its list is non-empty; otherwise its flag keeps the
        // default false.
        if (sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE).size() > 0) {
            this.hasGyroscope = true;
        }
        if (sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() > 0) {
            this.hasAccelerometer = true;
        }
        String gyroscopeText = Strings.decode("") + this.hasGyroscope;
        String accelerometerText = Strings.decode("") + this.hasAccelerometer;
    }

    @Override
    public boolean isAccelerometerAvailable() {
        return this.hasAccelerometer;
    }

    @Override
    public boolean isGyroscopeAvailable() {
        return this.hasGyroscope;
    }
}
