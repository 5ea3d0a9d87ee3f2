/*
 * Reads the device gyroscope and passes each reading to a single TiltListener. The constructor
 * looks the sensor up once. If the sensor service or the gyroscope is unavailable, sensor stays
 * null, and start() and stop() return without doing anything. Readings arrive only between start()
 * and stop().
 */
package parallax;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.google.android.exoplayer2.util.Log;

public class TiltSensor implements SensorEventListener {

    public interface TiltListener {
        void onTilt(float x, float y);
    }


    public SensorManager sensorManager;

    public Sensor sensor;

    public TiltListener listener;

    public TiltSensor(Context context) {
        // When getSystemService returns null, the method returns early. sensor is then never
        // assigned and stays null, which is what start() and stop() test.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) return;
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    }

    public void setListener(TiltListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (sensor == null) {
            return;
        }
        // SENSOR_DELAY_GAME requests a fairly fast event rate, so onSensorChanged may be called
        // many times per second.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        Log.e("asd"," sensorManager.registerListener");
    }

    public void stop() {
        if (sensor == null) {
            return;
        }
        sensorManager.unregisterListener(this);
        Log.e("asd"," sensorManager.unregisterListener");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Gyroscope values[0] is the rotation rate around the device's x axis, and tilting around
        // that axis moves content vertically, so it is passed on as y. values[1] is likewise
        // passed on as x.
        float y = event.values[0];
        float x = event.values[1];
        // With no listener set, readings are dropped.
        if (listener != null) {
            listener.onTilt(x, y);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
