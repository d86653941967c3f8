// Stands in for the Unity player, which is not rebuilt here: it builds the player's activity with
// Robolectric and calls the plug-in as the game does. Run: mvn test -Dtest=ScreenLockExample
package com.symera.unityandroidscreenlock;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockExample {
    @Test
    public void run() {
        // Sends android.util.Log output captured by Robolectric to standard output, so the
        // plug-in's log lines show next to the printed results.
        ShadowLog.stream = System.out;
        ScreenLock screenLock = ScreenLock.getInstance();
        // setupActivity takes the activity through create, start and resume; the plug-in is handed
        // this activity before any lock or unlock call.
        screenLock.setActivity(Robolectric.setupActivity(Activity.class));
        screenLock.lock();
        // Prints isLocked after each call rather than asserting, so the run only shows what the
        // plug-in reports.
        System.out.println("isLocked after lock: " + screenLock.isLocked());
        screenLock.unlock();
        System.out.println("isLocked after unlock: " + screenLock.isLocked());
    }
}
