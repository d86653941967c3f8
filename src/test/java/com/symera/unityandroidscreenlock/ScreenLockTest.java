/*
 * Checks that lock and unlock move the activity manager's lock task mode state and that isLocked
 * reports it. setUp builds a fresh resumed activity, points whatever getInstance returns at it,
 * and keeps its ActivityManager so tests can read or set the state through Robolectric's shadow.
 */
package com.symera.unityandroidscreenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockTest {
    private ActivityManager am;
    private ScreenLock screenLock;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        am = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);
        screenLock = ScreenLock.getInstance();
        screenLock.setActivity(activity);
    }

    @Test
    public void lockEntersLockTaskMode() {
        screenLock.lock();
        assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, am.getLockTaskModeState());
    }

    @Test
    public void unlockEndsLockTaskMode() {
        screenLock.lock();
        screenLock.unlock();
        assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, am.getLockTaskModeState());
    }

    @Test
    public void isLockedFollowsLockAndUnlock() {
        // A freshly set up activity is not in lock task mode, so isLocked starts false.
        assertFalse(screenLock.isLocked());
        screenLock.lock();
        assertTrue(screenLock.isLocked());
        screenLock.unlock();
        assertFalse(screenLock.isLocked());
    }

    @Test
    public void screenPinnedByUserCountsAsLocked() {
        // Sets the state straight on the shadow, with no lock call, so the assertion passes only
        // if isLocked counts a pinned state as locked.
        shadowOf(am).setLockTaskModeState(ActivityManager.LOCK_TASK_MODE_PINNED);
        assertTrue(screenLock.isLocked());
    }

    @Test
    public void belowApi23AsksIsInLockTaskMode() {
        // Lowers SDK_INT to 22 so the plug-in takes its pre-23 path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        screenLock.lock();
        assertTrue(screenLock.isLocked());
        screenLock.unlock();
        assertFalse(screenLock.isLocked());
        // The log line proves that path ran; the matching isLocked results alone would not.
        assertTrue(ShadowLog.getLogs().stream()
                .anyMatch(log -> log.msg.equals("SDK < 23, using isInLockTaskMode")));
    }
}
