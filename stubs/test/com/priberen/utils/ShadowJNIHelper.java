/*
 * Robolectric runs these in place of JNIHelper's methods, so no native code runs; the list is
 * synchronized so that adds from several threads stay intact, and reset empties it between tests.
 */
package com.priberen.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the game's native (C++) side: each native method that JNIHelper calls records one line
 * such as "playAdCallback(1, 42)" in {@link #calls} and logs it.
 */
@Implements(JNIHelper.class)
public class ShadowJNIHelper {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private static void record(String call) {
        calls.add(call);
        Log.i("native", call);
    }

    @Resetter
    public static void reset() {
        calls.clear();
    }

    @Implementation
    public void initActivity() {
        record("initActivity()");
    }

    @Implementation
    public void dialogResult(int buttonCode, long callbackPtr) {
        record("dialogResult(" + buttonCode + ", " + callbackPtr + ")");
    }

    @Implementation
    public void purchaseResult(boolean success, boolean cancel, String orderId, String signature, long callBackPtr) {
        record("purchaseResult(" + success + ", " + cancel + ", " + orderId + ", " + signature + ", " + callBackPtr + ")");
    }

    @Implementation
    public void playAdCallback(int result, long callbackPtr) {
        record("playAdCallback(" + result + ", " + callbackPtr + ")");
    }

    @Implementation
    public void adNoRefreshCallback(long callbackPtr) {
        record("adNoRefreshCallback(" + callbackPtr + ")");
    }

    @Implementation
    public void sdkLoginCallback(boolean success, String uid, String token, String extraInfo, long callbackPtr) {
        record("sdkLoginCallback(" + success + ", " + uid + ", " + token + ", " + extraInfo + ", " + callbackPtr + ")");
    }

    @Implementation
    public void sdkLogoutCallback(long callbackPtr) {
        record("sdkLogoutCallback(" + callbackPtr + ")");
    }

    @Implementation
    public void verifyCallback(int age, long callbackPtr) {
        record("verifyCallback(" + age + ", " + callbackPtr + ")");
    }
}
