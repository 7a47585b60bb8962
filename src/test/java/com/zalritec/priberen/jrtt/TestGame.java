/*
 * Helpers shared by the test classes. reset clears the static state kept by ShadowJNIHelper,
 * ccavjmdiejrsa, OperateCenter and the rating library, so nothing from an earlier test leaks in;
 * tests call it before launch. launch builds a ZCActivity through setup and drains the main
 * looper, and jni reads the activity's private jniHelper field. idle and idleFor advance the
 * paused main looper, and logs reads Robolectric's captured log for one tag.
 */
package com.zalritec.priberen.jrtt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.m4399.operate.OperateCenter;

import com.priberen.utils.JNIHelper;
import com.priberen.utils.ShadowJNIHelper;

import hotchemi.android.rate.AppRate;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import ttx.zxc.ssx.cczd.ccavjmdiejrsa;

/** Starts the game as Android does and reads what the stand-ins saw. */
public final class TestGame {

    private TestGame() {
    }

    /** Forgets what stand-ins kept from an earlier test. */
    public static void reset() {
        ShadowJNIHelper.reset();
        ccavjmdiejrsa.level = 0;
        OperateCenter.loginUser = null;
        OperateCenter.rechargePaid = false;
        // OperateCenter's instance lives for the whole process, so destroy drops the listener and
        // account that the last activity left in it.
        OperateCenter.getInstance().destroy();
        // The rating library keeps the first activity it was given for the life of the process.
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
    }

    public static ActivityController<ZCActivity> launch() {
        ActivityController<ZCActivity> game = Robolectric.buildActivity(ZCActivity.class).setup();
        idle();
        return game;
    }

    /** The JNIHelper that the activity made. */
    public static JNIHelper jni(ZCActivity activity) {
        return ReflectionHelpers.getField(activity, "jniHelper");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
