/*
 * Drives a launched ZCActivity's JNIHelper the way native code would, then checks what reaches the
 * native side through the text calls that ShadowJNIHelper records, along with the dialogs, windows
 * and ad objects left behind. Each test starts from TestGame.reset and a fresh launch, then clears
 * the recorder again, so calls made during startup such as initActivity() stay out of the expected
 * lists. Most steps end with idle, so any work posted to the main looper has run before the
 * assertions.
 */
package com.priberen.utils;

import static com.zalritec.priberen.jrtt.TestGame.idle;
import static com.zalritec.priberen.jrtt.TestGame.jni;
import static com.zalritec.priberen.jrtt.TestGame.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionVideo;
import com.zalritec.priberen.jrtt.TestGame;
import com.zalritec.priberen.jrtt.ZCActivity;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class JNIHelperTest {

    private ZCActivity activity;
    private JNIHelper jni;

    @Before
    public void setUp() {
        TestGame.reset();
        activity = launch().get();
        jni = jni(activity);
        ShadowJNIHelper.reset();
    }

    /** The native calls recorded whose text starts with prefix. */
    private static List<String> calls(String prefix) {
        // Keeps the recorded order, so a test can check a sequence of one kind of callback while
        // ignoring the login callbacks that signIn adds.
        return ShadowJNIHelper.calls.stream().filter(c -> c.startsWith(prefix)).collect(Collectors.toList());
    }

    private static void press(int button) {
        // Clicks a button on the most recent AlertDialog; callers must have drained the looper
        // first, so that the dialog exists.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * logoutCallback is the handle that logoutAndAccountSwitchReachNative later expects to see in
     * sdkLogoutCallback.
     */
    private void signIn(long logoutCallback) {
        // OperateCenter.login signs in this account, so the next doSdkLogin succeeds with id 123
        // and token abc.
        OperateCenter.loginUser = new User("123", "abc");
        jni.doSdkLogin(0, 1, logoutCallback);
        idle();
    }

    @Test
    public void showDialogReportsTheButtonPressed() {
        jni.showDialog("Title", "Body", "Cancel", "OK", 11);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A non-empty cancel label gives a cancelable dialog; the second dialog, with an empty
        // label, is expected not to be cancelable.
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        press(AlertDialog.BUTTON_NEGATIVE);

        jni.showDialog("Title", "Body", "", "OK", 12);
        idle();
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        press(AlertDialog.BUTTON_POSITIVE);

        // The codes are AlertDialog's own: BUTTON_NEGATIVE is -2 and BUTTON_POSITIVE is -1, each
        // paired with the callback id passed to showDialog.
        assertEquals(Arrays.asList("dialogResult(-2, 11)", "dialogResult(-1, 12)"), ShadowJNIHelper.calls);
    }

    @Test
    public void doSdkLoginReportsTheAccount() {
        // No loginUser is set, so the login fails and native gets empty id, token and JSON with
        // callback 5.
        jni.doSdkLogin(0, 5, 50);
        idle();
        signIn(60);
        OperateCenter.loginUser = null;
        // The login screen would fail now, so the expected success with account 123 can only come
        // from the account still signed in from signIn(60).
        jni.doSdkLogin(0, 7, 70);
        idle();

        assertEquals(Arrays.asList(
                "sdkLoginCallback(false, , , , 5)",
                "sdkLoginCallback(true, 123, abc, {id:\"123\",token:\"abc\"}, 1)",
                "sdkLoginCallback(true, 123, abc, {id:\"123\",token:\"abc\"}, 7)"), ShadowJNIHelper.calls);
    }

    @Test
    public void logoutAndAccountSwitchReachNative() {
        signIn(50);
        // Calling initListener directly acts as the account screen logging out; each logout is
        // expected to report the handle from the latest signIn.
        OperateCenter.getInstance().initListener.onUserAccountLogout(true);
        idle();
        signIn(60);
        // A switch to another account is expected to report a logout with the previous handle, 60,
        // rather than a new login.
        OperateCenter.getInstance().initListener.onSwitchUserAccountFinished(true, new User("456", "def"));
        idle();

        assertEquals(Arrays.asList("sdkLogoutCallback(50)", "sdkLogoutCallback(60)"), calls("sdkLogout"));
    }

    @Test
    public void purchaseNeedsSignInAndReportsTheRecharge() {
        // Not signed in yet: the result arrives at once, without idle, as a failure carrying
        // order1 twice and callback 9.
        jni.purchase("gems", "order1", "sig", "Gems", 6, 9, 0);
        assertEquals(Arrays.asList("purchaseResult(false, false, order1, order1, 9)"), calls("purchaseResult"));

        signIn(50);
        // Signed in, but rechargePaid is still false, so the recharge answers unpaid and native
        // gets a failure for order2.
        jni.purchase("gems", "order2", "sig", "Gems", 6, 10, 0);
        idle();
        OperateCenter.rechargePaid = true;
        // The recharge now answers paid, so only order3 reports success; the second flag stays
        // false in all three results.
        jni.purchase("gems", "order3", "sig", "Gems", 6, 11, 0);
        idle();

        assertEquals(Arrays.asList(
                "purchaseResult(false, false, order1, order1, 9)",
                "purchaseResult(false, false, order2, order2, 10)",
                "purchaseResult(true, false, order3, order3, 11)"), calls("purchaseResult"));
    }

    @Test
    public void rewardedVideoWatchedReportsOnce() {
        // initAd readies a video, so canPlayAd is true, and a fully watched video reports code 1
        // exactly once.
        jni.initAd();
        idle();
        assertTrue(jni.canPlayAd());
        jni.playAd(42);
        idle();
        assertEquals(Arrays.asList("playAdCallback(1, 42)"), calls("playAdCallback"));
    }

    @Test
    public void rewardedVideoNoneReadyClosedEarlyOrFailed() {
        // Without initAd no video is ready, so playAd reports code 0 at once; canPlayAd being true
        // afterwards shows the call also readies one.
        assertFalse(jni.canPlayAd());
        jni.playAd(45);
        idle();
        assertTrue(jni.canPlayAd());

        jni.playAd(43);
        // AdUnionVideo.newest is the last video object created; calling its listener acts as the
        // ad closing early (code 2) or failing (code 0).
        AdUnionVideo.newest.listener.onVideoAdClosed();
        idle();

        jni.playAd(44);
        AdUnionVideo.newest.listener.onVideoAdFailed("no fill");
        idle();

        assertEquals(Arrays.asList("playAdCallback(0, 45)", "playAdCallback(2, 43)", "playAdCallback(0, 44)"),
                calls("playAdCallback"));
    }

    @Test
    public void showNativeAdShowsALoadedInterstitial() {
        jni.initAd();
        idle();
        // Keeps the interstitial that initAd loaded, so the test can see a new one created after
        // the shown one is dismissed.
        AdUnionInterstitial loaded = AdUnionInterstitial.newest;
        jni.showNativeAd(false, 9);
        idle();
        assertEquals(Arrays.asList("adNoRefreshCallback(9)"), ShadowJNIHelper.calls);

        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        interstitial.dismiss();
        idle();
        assertNotSame(loaded, AdUnionInterstitial.newest);
    }

    @Test
    public void showNativeAdLoadsWhenNoneAndFollowsTheAdSwitch() {
        // With nothing loaded, showNativeAd creates an interstitial at once, before idle, and
        // reports nothing for id 1.
        AdUnionInterstitial before = AdUnionInterstitial.newest;
        jni.showNativeAd(false, 1);
        assertNotSame(before, AdUnionInterstitial.newest);
        idle();

        // With the first argument true, adSwitch decides the outcome: at 7 nothing is reported for
        // id 2, and at 3 the ad shows and id 3 is reported.
        jni.adSwitch = 7;
        jni.showNativeAd(true, 2);
        jni.adSwitch = 3;
        jni.showNativeAd(true, 3);
        idle();
        assertEquals(Arrays.asList("adNoRefreshCallback(3)"), ShadowJNIHelper.calls);
    }

    @Test
    public void bannerShowsAtTheBottomAndHideLoadsAnother() {
        jni.initAd();
        idle();
        jni.showBannerAd(3);
        idle();
        jni.showBannerAd(4);
        idle();
        // A second showBannerAd while a banner is already up reports nothing, so only id 3
        // appears.
        assertEquals(Arrays.asList("adNoRefreshCallback(3)"), ShadowJNIHelper.calls);

        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        // The banner is the last view added to the window manager. It is expected to be half the
        // width and a seventh of the height, by integer division: on a 1080x1920 screen that is
        // 540 by 274.
        View banner = windows.getViews().get(windows.getViews().size() - 1);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) banner.getLayoutParams();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels / 2, params.width);
        assertEquals(metrics.heightPixels / 7, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);

        AdUnionBanner shown = AdUnionBanner.newest;
        jni.hideBannerAd();
        idle();
        assertNull(banner.getParent());
        assertFalse(windows.getViews().contains(banner));
        // Hiding removes the view from the window manager and creates a fresh banner object.
        assertNotSame(shown, AdUnionBanner.newest);
    }

    @Test
    public void exitAsksAndCancellingKeepsTheGame() {
        jni.exit();
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void verifyReportsAgeZeroAndAntiIndulgenceQuits() {
        jni.doVerify(8);
        // doVerify reports age 0 at once, without a dialog or idle, for callback 8.
        assertEquals(Arrays.asList("verifyCallback(0, 8)"), ShadowJNIHelper.calls);

        jni.antiIndulgence();
        idle();
        // The anti-indulgence dialog cannot be cancelled, and its positive button finishes the
        // activity.
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
