package com.bradetro.sdk.ad.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Watches the accelerometer (type 3, a shake) or the gyroscope (type 2, a tilt) and tells the listener once the
 * movement passes the threshold.
 */
public final class InteractionSensor implements SensorEventListener {
    public interface OnShakeListener {
        void onTrigger();
    }

    public final Context context;
    public final int sensorType;
    /** the movement that triggers: m/s² for a shake, rad/s for a tilt */
    private final double threshold;
    private final int minIntervalMillis;
    public android.hardware.SensorManager sensorManager;
    public OnShakeListener listener;
    private long lastTrigger;

    public InteractionSensor(Context context, int sensorType, double threshold, int minIntervalMillis) {
        this.context = context;
        this.sensorType = sensorType;
        this.threshold = threshold;
        this.minIntervalMillis = minIntervalMillis;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        double strength = sensorType == 3
                ? Math.sqrt(x * x + y * y + z * z) - 9.81
                : Math.sqrt(x * x + y * y + z * z);
        long now = System.currentTimeMillis();
        if (strength >= threshold && now - lastTrigger >= minIntervalMillis && listener != null) {
            lastTrigger = now;
            listener.onTrigger();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
