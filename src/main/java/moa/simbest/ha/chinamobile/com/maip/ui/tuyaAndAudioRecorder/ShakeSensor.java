/*
 * Listens to the default accelerometer while registered and reports a shake when the change
 * between two readings, scaled by the time between them, reaches speedThreshold. Readings closer
 * than UPDATE_INTERVAL are skipped, and a reported shake blocks further reports for SHAKE_GAP.
 * register and unregister keep the registered flag in step with the sensor manager, so repeated
 * calls do nothing.
 */
package moa.simbest.ha.chinamobile.com.maip.ui.tuyaAndAudioRecorder;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇检测：加速度变化速度超过阈值时回调一次
 */
public class ShakeSensor implements SensorEventListener {

    /**
     * Readings closer together than this are skipped, so the speed is measured over at least 70ms.
     */
    private static final int UPDATE_INTERVAL = 70;

    /**
     * After a shake is reported, further shakes are ignored for this long.
     */
    private static final int SHAKE_GAP = 1500;

    public interface OnShakeListener {
        void onShakeComplete(SensorEvent event);
    }

    private final SensorManager sensorManager;
    private final int speedThreshold;
    private OnShakeListener shakeListener;
    private boolean registered;
    private long lastUpdateTime;
    private long lastShakeTime;
    private float lastX, lastY, lastZ;

    /**
     * speedThreshold compares against the summed acceleration change per 10 seconds of the three
     * axes; 2200 needs a brisk shake.
     */
    public ShakeSensor(Context context, int speedThreshold) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.speedThreshold = speedThreshold;
    }

    public void setShakeListener(OnShakeListener listener) {
        this.shakeListener = listener;
    }

    public void register() {
        if (registered || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // registered becomes true only when the sensor manager accepts the listener, so a
            // failed register can be tried again.
            registered = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregister() {
        if (registered && sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        registered = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        // lastUpdateTime starts at 0, so the first reading has a huge interval and a speed near 0;
        // it only seeds lastX, lastY and lastZ.
        long interval = now - lastUpdateTime;
        if (interval < UPDATE_INTERVAL) {
            return;
        }
        lastUpdateTime = now;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float dx = x - lastX;
        float dy = y - lastY;
        float dz = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Length of the change vector divided by the interval in ms, times 10000. A z change of 25
        // over 100ms gives 2500, which passes a threshold of 2200, while 10 over 100ms gives 1000.
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
        // Both tests must pass; a shake within 1500ms of the last report is dropped without moving
        // lastShakeTime.
        if (speed >= speedThreshold && now - lastShakeTime > SHAKE_GAP) {
            lastShakeTime = now;
            if (shakeListener != null) {
                shakeListener.onShakeComplete(event);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
