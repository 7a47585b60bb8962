/*
 * Runs the activity through its whole lifecycle once under Robolectric, with no assertions. It
 * sends the log to standard output and prints every recorded native call before pausing, stopping
 * and destroying the activity.
 */
package com.zalritec.priberen.jrtt;

import static com.zalritec.priberen.jrtt.TestGame.idle;

import com.priberen.utils.ShadowJNIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android would, under Robolectric: `mvn -B test -Dtest=Launch`. Prints the app's
 * log and the calls that reached the native side's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        ActivityController<ZCActivity> game = Robolectric.buildActivity(ZCActivity.class)
                .create().start().resume().visible();
        // Drains the main looper, so work posted during startup has run before the calls are
        // printed.
        idle();
        System.out.println("Native calls: " + ShadowJNIHelper.calls);
        game.pause().stop().destroy();
    }
}
