/*
 * Turns accelerometer readings into an integer orientation code and passes it to a callback. Call
 * registerListener to start sensor updates and unregisterListener to stop them. Between those
 * calls, each accelerometer event is reduced from its x and y axes to 0, 1 or 3.
 */
package net.sydelor.core.camera.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class OrientationDetectorHelper(context: Context, private val listener: (Int) -> Unit) {

    private val sensorManager: SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer: Sensor? by lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                // Destructuring takes the first three axis values, so the event must carry at
                // least three.
                val (x, y, z) = event.values
                detectOrientation(x, y, z)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    fun registerListener() {
        sensorManager.registerListener(
            sensorListener,
            accelerometer,
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    fun unregisterListener() {
        sensorManager.unregisterListener(sensorListener)
    }

    private fun detectOrientation(x: Float, y: Float, @Suppress("UNUSED_PARAMETER") z: Float) {
        val orientation = when {
            // The axis with the larger magnitude decides: x=9.5, y=0.3 gives 1, and x=-9.5, y=0.3
            // gives 3. A tie or a larger y gives 0, and z is ignored.
            kotlin.math.abs(x) > kotlin.math.abs(y) -> if (x > 0) 1 else 3
            else -> 0
        }

        listener(orientation)
    }
}
