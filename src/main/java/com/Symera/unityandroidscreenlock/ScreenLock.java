/*
 * Wraps Android lock task mode for one activity: a lazily created shared instance holds a static
 * activity reference. setActivity must run before lock, unlock or isLocked, since each of them
 * calls through that reference.
 */
package com.symera.unityandroidscreenlock;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.util.Log;

public class ScreenLock {
    private static final String TAG = ScreenLock.class.getSimpleName();
    /**
     * Static, so every caller shares the same activity no matter which instance set it.
     */
    private static Activity _activity;
    private static ScreenLock _instance;

    private ScreenLock() {
        _instance = this;
    }

    public static ScreenLock getInstance() {
        Log.d(TAG, "getInstance");
        if(_instance == null) {
            _instance = new ScreenLock();
        }

        return _instance;
    }

    public void setActivity(Activity act) {
        Log.d(TAG, "setActivity");
        _activity = act;
    }

    public void lock() {
        Log.d(TAG, "Lock");
        _activity.startLockTask();
    }

    public void unlock() {
        Log.d(TAG, "Unlock");
        _activity.stopLockTask();
    }

    public boolean isLocked() {
        Log.d(TAG, "isLocked");

        ActivityManager am = (ActivityManager) _activity.getSystemService(Activity.ACTIVITY_SERVICE);

        // Check if in lock task mode
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.d(TAG, "SDK < 23, using isInLockTaskMode");
            return am.isInLockTaskMode();
        } else {
            Log.d(TAG, "SDK >= 23, using getLockTaskModeState");
            // Pinned mode (user screen pinning) and locked mode both count as locked; only the
            // none state returns false.
            return am.getLockTaskModeState() == ActivityManager.LOCK_TASK_MODE_PINNED || am.getLockTaskModeState() == ActivityManager.LOCK_TASK_MODE_LOCKED;
        }
    }
}
