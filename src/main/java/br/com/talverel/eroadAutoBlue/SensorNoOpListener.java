/*
 * Sensor listener whose two callbacks are empty, so sensor changes and accuracy changes are
 * received and ignored.
 */
package br.com.talverel.eroadAutoBlue;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class SensorNoOpListener implements SensorEventListener {
   @Override
   public final void onSensorChanged(SensorEvent sensorevent) {}

   @Override
   public final void onAccuracyChanged(Sensor sensor, int i) {}
}
