/*
 * Checks ZCActivity's own behaviour under Robolectric: startup and lifecycle hooks, the splash
 * fade, the version and rating prompts, the RSA and SHA-256 helpers, strings and locale, URL
 * intents, the wake lock, device and network queries, and analytics calls. Each test starts from
 * TestGame.reset and a freshly launched activity. It reads results from Robolectric shadows, from
 * log tags such as TalkingDataGA and UMGameAgent, or from the activity's JNIHelper. Immersive mode
 * is always checked as the exact IMMERSIVE flag set on the decor view.
 */
package com.zalritec.priberen.jrtt;

import static com.zalritec.priberen.jrtt.TestGame.idle;
import static com.zalritec.priberen.jrtt.TestGame.idleFor;
import static com.zalritec.priberen.jrtt.TestGame.jni;
import static com.zalritec.priberen.jrtt.TestGame.launch;
import static com.zalritec.priberen.jrtt.TestGame.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import cn.m4399.operate.OperateCenter;

import com.priberen.utils.JNIHelper;
import com.priberen.utils.ShadowJNIHelper;
import com.zalritec.priberen.jrtt.basegameutils.RSAUtil;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Locale;

import javax.crypto.Cipher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;

import ttx.zxc.ssx.cczd.ccavjmdiejrsa;

@RunWith(RobolectricTestRunner.class)
public class ZCActivityTest {

    /**
     * The six flags the activity is expected to set together. STICKY lets bars shown by a swipe
     * hide again, and the LAYOUT flags lay content out as if the bars were gone.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    @Before
    public void setUp() {
        TestGame.reset();
    }

    private static int uiFlags(ZCActivity activity) {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    /**
     * Zeroing the flags lets each step prove that the next event restores immersive mode, rather
     * than the flags lingering from before.
     */
    private static void clearUiFlags(ZCActivity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
    }

    @Test
    public void startShowsSplashTakesWakeLockAndStartsSdks() {
        // level is read during launch: the test expects it to become the JNIHelper's adSwitch.
        ccavjmdiejrsa.level = 2;
        ZCActivity activity = launch().get();

        assertTrue(activity.splashDialog.isShowing());
        assertEquals(IMMERSIVE, uiFlags(activity));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(logs("TalkingDataGA").contains("init YOUR_TALKINGDATA_APP_ID douyin"));
        assertTrue(logs("UMGameAgent").contains("init"));
        assertEquals(2, jni(activity).adSwitch);
        // initActivity() must be the first native call, ahead of any other startup call.
        assertEquals("initActivity()", ShadowJNIHelper.calls.get(0));
        assertNotNull(OperateCenter.getInstance().initListener);
    }

    @Test
    public void lifecycleReportsAndKeepsImmersiveMode() {
        ActivityController<ZCActivity> game = launch();
        ZCActivity activity = game.get();

        game.pause();
        assertTrue(logs("TalkingDataGA").contains("onPause ZCActivity"));
        assertTrue(logs("MobclickAgent").contains("onPause"));
        assertTrue(logs("UMGameAgent").contains("onPause"));
        clearUiFlags(activity);
        idle();
        // Nothing restores the flags while the activity is paused, even after the looper drains.
        assertEquals(0, uiFlags(activity));
        game.resume();
        assertEquals(IMMERSIVE, uiFlags(activity));
        // Two onResume entries are expected: one from the launch and one from this resume.
        assertEquals(2, logs("MobclickAgent").stream().filter("onResume"::equals).count());

        clearUiFlags(activity);
        activity.onWindowFocusChanged(true);
        assertEquals(IMMERSIVE, uiFlags(activity));

        clearUiFlags(activity);
        Configuration portrait = new Configuration(activity.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        game.configurationChange(portrait);
        assertEquals(IMMERSIVE, uiFlags(activity));

        clearUiFlags(activity);
        // A volume key lets the system bars show: the flags stay cleared at first and come back
        // only after at most 500 ms of looper time.
        activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(0, uiFlags(activity));
        idleFor(500);
        assertEquals(IMMERSIVE, uiFlags(activity));

        clearUiFlags(activity);
        // A visibility change reported by the system restores the flags at once, without idling.
        activity.getWindow().getDecorView().dispatchSystemUiVisibilityChanged(0);
        assertEquals(IMMERSIVE, uiFlags(activity));
    }

    @Test
    public void stopCancelsSplashAndDestroyEndsSdk() {
        ActivityController<ZCActivity> game = launch();
        ZCSplashDialog splash = game.get().splashDialog;

        game.pause().stop();
        // Stopping dismisses the splash and clears the splashDialog field.
        assertFalse(splash.isShowing());
        assertNull(game.get().splashDialog);

        game.destroy();
        // Destroying the activity is expected to end the OperateCenter session, leaving no init
        // listener.
        assertNull(OperateCenter.getInstance().initListener);
    }

    @Test
    public void quitApplicationFinishes() {
        ZCActivity activity = launch().get();
        activity.quitApplication();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void discardSplashDialogFadesThenDismisses() {
        ZCActivity activity = launch().get();
        ZCSplashDialog splash = activity.splashDialog;

        long start = SystemClock.uptimeMillis();
        activity.discardSplashDialog(800);
        // The splash stays up until the 800 ms fade has played out, and only then is the dialog
        // dismissed.
        assertTrue(splash.isShowing());
        // Robolectric's frames advance the clock: the fade takes its 800 ms of it.
        idle();
        assertTrue(SystemClock.uptimeMillis() - start >= 800);
        assertFalse(splash.isShowing());
        assertNull(activity.splashDialog);
    }

    @Test
    public void jniHelperDiscardsTheActivitySplash() {
        ZCActivity activity = launch().get();
        ZCSplashDialog splash = activity.splashDialog;
        // The call made through JNIHelper reaches the same splash as the activity's own method.
        jni(activity).discardSplashDialog(300);
        idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void versionComesFromManifestAndOnlyNewerPromptsUpdate() {
        ZCActivity activity = launch().get();
        JNIHelper jni = jni(activity);
        // 1 and "1.0" are the versionCode and versionName the test expects to be read from the
        // manifest.
        assertEquals(1, activity.getVersionCode());
        assertEquals("1.0", activity.getVersionName());

        // An equal or lower version (1, then 0) shows no prompt; only 2, above the installed 1,
        // does.
        jni.compairVersion(1);
        jni.compairVersion(0);
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        jni.compairVersion(2);
        idle();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        // Accepting the update opens an https address with ACTION_VIEW, outside the app.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().startsWith("https://"));
    }

    @Test
    public void rateDialogShowsOnlyOnceConditionsHold() {
        ZCActivity activity = launch().get();
        // A fresh install has neither the launch count nor the install age that the rating library
        // waits for, so no dialog shows.
        activity.ShowRateDialogIfMeetsConditions();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        long threeDaysAgo = System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000;
        // Writes the rating library's own preference keys: 10 launches and an install date three
        // days back (259,200,000 ms) are expected to meet its conditions.
        activity.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putInt("android_rate_launch_times", 10)
                .putLong("android_rate_install_date", threeDaysAgo)
                .commit();
        activity.ShowRateDialogIfMeetsConditions();
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void encryptStringIsRsaInBase64OrNull() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // The test key is 1024 bits, whose ciphertext is 128 bytes; the app's own key is expected
        // to give the same length below.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        // The text mixes ASCII with a character that takes three bytes in UTF-8, to check that the
        // UTF-8 encoding survives the round trip.
        String encrypted = RSAUtil.encryptByPublicKey("uid=42&中", publicKey);
        // The result must be a single line, even though the key itself was encoded with DEFAULT,
        // which wraps.
        assertFalse(encrypted.contains("\n"));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("uid=42&中", new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8));

        ZCActivity activity = launch().get();
        // encryptString is expected to turn the too-long error into null rather than throw.
        assertEquals(128, Base64.decode(activity.encryptString("uid=42"), Base64.DEFAULT).length);
        // 1024-bit RSA with PKCS#1 padding takes at most 117 bytes.
        assertNull(activity.encryptString(new String(new char[118]).replace('\0', 'x')));
    }

    @Test
    public void sha256IsSixtyFourHexDigits() {
        ZCActivity activity = launch().get();
        // The second digest starts with 00, so it only matches if each byte is written as two hex
        // digits with any leading zero kept.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", activity.getSHA256("abc"));
        assertEquals("00328ce57bbc14b33bd6695bc8eb32cdf2fb5f3a7d89ec14a42825e15d39df60", activity.getSHA256("286"));
    }

    @Test
    public void localizedStringsAndLocale() {
        ZCActivity activity = launch().get();
        assertEquals("Priberen", activity.getLocalizedString("app_name"));
        // An unknown key comes back unchanged as the text.
        assertEquals("no_such_text", activity.getLocalizedString("no_such_text"));

        // pt is expected to become Brazilian Portuguese in both the JVM default and the resources'
        // configuration, while getDefaultLocale still answers just the language.
        activity.setDefaultLocale("pt");
        assertEquals(new Locale("pt", "BR"), Locale.getDefault());
        assertEquals(new Locale("pt", "BR"), activity.getResources().getConfiguration().locale);
        assertEquals("pt", activity.getDefaultLocale());

        activity.setDefaultLocale("de");
        // de gets no country.
        assertEquals(new Locale("de"), Locale.getDefault());
        assertEquals("de", activity.getDefaultLocale());
    }

    @Test
    public void openUrlStartsViewIntent() {
        ZCActivity activity = launch().get();
        activity.openUrl("https://example.com/news");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/news", view.getDataString());
    }

    @Test
    public void setWakeLockReleasesAndTakesAgain() {
        ZCActivity activity = launch().get();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // setWakeLock acts on the same lock taken at launch: false releases it, and true with a
        // 60,000 ms timeout holds it again.
        activity.setWakeLock(false, 0);
        assertFalse(lock.isHeld());
        activity.setWakeLock(true, 60000);
        assertTrue(lock.isHeld());
    }

    @Test
    public void deviceAndNetwork() {
        ZCActivity activity = launch().get();
        JNIHelper jni = jni(activity);
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, activity.getDeviceName());
        assertTrue(activity.hasWritePermission());
        assertEquals("SS", jni.getCurrentPlatform());
        int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertTrue(jni.getStatusBarHeight() > 0);
        // The height is the platform dimen status_bar_height in pixels, and it must be above zero.
        assertEquals(activity.getResources().getDimensionPixelSize(statusBarId), jni.getStatusBarHeight());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only a network in the CONNECTED state counts; CONNECTING, or no active network at all,
        // reports false.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(activity.isNetworkAvailable());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(activity.isNetworkAvailable());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(activity.isNetworkAvailable());
    }

    @Test
    public void analyticsEventsReachUmeng() {
        ZCActivity activity = launch().get();
        activity.uploadUMCustomEvent("level_up", "boss");
        // An empty label is left out of the logged event, leaving just the event name.
        activity.uploadUMCustomEvent("tutorial_done", "");
        activity.setPlayerLevel(7);
        activity.playerConsume("gem", 3, 1.5);
        assertTrue(logs("MobclickAgent").contains("onEvent level_up boss"));
        assertTrue(logs("MobclickAgent").contains("onEvent tutorial_done"));
        assertTrue(logs("UMGameAgent").contains("setPlayerLevel 7"));
        // The price 1.5 is expected to be logged as given, after the item and the count.
        assertTrue(logs("UMGameAgent").contains("buy gem 3 1.5"));
    }
}
