/*
 * Estimates how much the phone is moving from accelerometer events, so that callers can tell
 * whether the camera is steady enough to shoot. start() registers this listener for the first
 * accelerometer and for the light sensor. onSensorChanged() then removes a running gravity
 * estimate from each reading, integrates what is left into a damped velocity and stores its scaled
 * magnitude in mMotion. checkCameraStability() compares mMotion with mMotionThreshold. stop()
 * unregisters the listener.
 */
package com.dranotia.imaging.mobile.FinancialDocument;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.dranotia.imaging.mobile.activities.FlashModeEnum;

import java.util.List;

public class MotionDetector implements SensorEventListener {
    private static final String TAG = MotionDetector.class.getSimpleName();

    protected float previousLx;

    protected boolean mAntiShake = true;

    /**
     * Scaled speed estimate from the last accelerometer event; 0 until a second event arrives.
     */
    float mMotion = 0.0f;

    long mPreviousElapsedTime;

    protected float mDamping = 0.8f;

    /**
     * Scale applied to the velocity magnitude to get mMotion.
     */
    final float mTamp = 62.0f;

    boolean first = true;

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // Sensor data
    // ////////////////////////////////////////////////////////////////////////////////////////////

    SensorManager mSensorManager = null;

    /**
     * Every accelerometer the manager reports; only the first is used.
     */
    private List<Sensor> mSensors;

    private Sensor mSensor;

    float[] mGravity = new float[3];

    /**
     * Damped integral of gravity-free acceleration, kept across events.
     */
    float[] mLinearVelocity = new float[3];

    float[] mLinearAcceleration = new float[3];

    Sensor mLightSensor = null;
    FlashModeEnum initialFlash = null;

    float torchBoundary;

    protected int mMotionThreshold = 20;

    private Context mContext;
    
    public MotionDetector(Context ctx) {

        super();
        

        // If no sensor manager is available, every sensor field stays null, so start() and stop()
        // do nothing.
        mSensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);

        // Return if we cant' get a sensor manager:
        if (mSensorManager == null) {
            return;
        }

        // Only one accelerometer is supported. So get a list of all
        // accelerometers and use the first one:
        mSensors = mSensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        if (0 < mSensors.size()) {
            mSensor = mSensors.get(0);
        }
        
        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        mContext = ctx;
    }

    /**
     * Returns false only when mMotion is above the threshold in thousandths; with the default 20
     * that means mMotion above 0.02, or a velocity magnitude above about 0.02 / 62 = 0.00032.
     */
    public boolean checkCameraStability() {
        Log.wtf(TAG, "checking camera stability");
        boolean ret = true;
        if (mMotion > (float) mMotionThreshold / 1000.0) {
            ret = false;
            Log.d(TAG, "moving too fast");
        }
        return ret;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        String methodName = TAG + ".onSensorChanged()";

        int sensorType = event.sensor.getType();

        // Light sensor events are also delivered here but fail this test, so they change nothing.
        if ((sensorType == Sensor.TYPE_ACCELEROMETER) || (sensorType == Sensor.TYPE_LINEAR_ACCELERATION)) {

            mLinearAcceleration[0] = event.values[0];
            mLinearAcceleration[1] = event.values[1];
            mLinearAcceleration[2] = event.values[2];

            // On the first event, gravity is seeded from the reading and the stored timestamp
            // equals the event's, so dt is 0. That makes alpha 0 and the gravity estimate equal to
            // the reading, so linear acceleration becomes zero and the velocity step is skipped.
            if (first) {
                mGravity[0] = mLinearAcceleration[0];
                mGravity[1] = mLinearAcceleration[1];
                mGravity[2] = mLinearAcceleration[2];
                mPreviousElapsedTime = event.timestamp;
                first = false;

                Log.v(methodName, "event.sensor.getType() = " + sensorType);
            }

            // Find the sample period (between updates) and the
            // low-pass filter constant.
            long now = event.timestamp;
            float dt = (now - mPreviousElapsedTime) * 1.0E-9f; // seconds
            mPreviousElapsedTime = now;
            final float constant = 0.03f;
            // Example: dt = 0.02 s gives alpha = 0.02 / 0.05 = 0.4, so the new gravity is 0.4 of
            // the old estimate plus 0.6 of the current reading.
            float alpha = dt / (constant + dt);
            float oneMinusAlpha = 1.0f - alpha;

            // Remove the gravity contribution with the high-pass filter.
            mGravity[0] = alpha * mGravity[0] + oneMinusAlpha * mLinearAcceleration[0];
            mGravity[1] = alpha * mGravity[1] + oneMinusAlpha * mLinearAcceleration[1];
            mGravity[2] = alpha * mGravity[2] + oneMinusAlpha * mLinearAcceleration[2];
            mLinearAcceleration[0] -= mGravity[0];
            mLinearAcceleration[1] -= mGravity[1];
            mLinearAcceleration[2] -= mGravity[2];

            // Integrate the acceleration into a damped velocity and derive
            // the motion magnitude from it:
            if (0.0f < dt) {
                // With alpha 0.4 the velocity keeps 0.4 * 0.8 = 0.32 of its old value. Once
                // mMotion is above 0.1 the damping shrinks in proportion; for example, mMotion 0.5
                // multiplies it by 0.2, which stops large motion from growing without bound.
                float damping = alpha * mDamping;

                if (0.1f < mMotion) {
                    damping *= 0.1f / mMotion;
                }

                // dt is capped only after alpha was computed, so a long gap between events still
                // affects the filter but adds at most 15 ms of acceleration to the velocity.
                if (0.015f < dt) {
                    dt = 0.015f;
                }

                mLinearVelocity[0] *= damping;
                mLinearVelocity[0] += oneMinusAlpha * mLinearAcceleration[0] * dt;

                mLinearVelocity[1] *= damping;
                mLinearVelocity[1] += oneMinusAlpha * mLinearAcceleration[1] * dt;

                mLinearVelocity[2] *= damping;
                mLinearVelocity[2] += oneMinusAlpha * mLinearAcceleration[2] * dt;

                mMotion = mTamp
                        * (float) Math.pow((mLinearVelocity[0] * mLinearVelocity[0]
                                                    + mLinearVelocity[1] * mLinearVelocity[1]
                                                        + mLinearVelocity[2] * mLinearVelocity[2]), 0.5);
            }
        }
    }

    /* does nothing */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Without an accelerometer found in the constructor, nothing is registered, not even the light
     * sensor or the fallback below.
     */
    public void start() {
        boolean success = false;
        // Do nothing if there is nor sensor:

        if (mSensor == null) {
            return;
        }
        success = mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
        if (mLightSensor != null) {
            mSensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        if (success) {
            Log.v(TAG, "Successfully connected to the LINEAR acceleration service");

            // Clears the gravity estimate after a successful registration, before new events are
            // filtered.
            mGravity[0] = mGravity[1] = mGravity[2] = 0;

        } else {
            // The fallback registers the manager's default accelerometer instead of the one picked
            // in the constructor.
            Log.v(TAG, "Unable to access the LINEAR accelerometer service; retry original");

            success = mSensorManager.registerListener(this, // listener
                    mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_GAME);

            if (success) {
                Log.v(TAG, "Successfully connected to the original accelerometer service");
            } else {
                Log.v(TAG, "Unable to access either accelerometer service");
            }
        }
    }

    public void stop() {
        if (mSensorManager == null) {
            return;
        }

        // Unregisters this listener from every sensor it was registered for, including the light
        // sensor.
        mSensorManager.unregisterListener(this);
    }

    /**
     * @return Returns the mMotionThreshold.
     */
    public int getMotionThreshold() {
        return mMotionThreshold;
    }

    /**
     * @param mMotionThreshold
     *            The mMotionThreshold to set.
     */
    public void setMotionThreshold(int mMotionThreshold) {
        // The value is read in thousandths of mMotion by checkCameraStability().
        this.mMotionThreshold = mMotionThreshold;
    }
}
