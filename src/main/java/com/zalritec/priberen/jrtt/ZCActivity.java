/*
 * Hosts the game's native engine and is the bridge native code calls for platform services:
 * analytics events, rating prompts, version checks, locale, hashing, encryption, wake lock,
 * network state and local notifications. onCreate shows a splash dialog, starts the analytics,
 * audio and rating libraries, creates the JNIHelper and lets an SDK callback write its adSwitch
 * before jniHelper.init runs. discardSplashDialog later fades the splash out. Immersive
 * full-screen mode is applied again from several lifecycle, focus, key and visibility callbacks,
 * because the system brings the bars back. killNative, set by quitApplication or recreate, makes
 * onDestroy end the whole process. Store, achievement, leaderboard and sign-in entry points have
 * empty bodies or only log.
 */
package com.zalritec.priberen.jrtt;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;

import com.zalritec.priberen.jrtt.basegameutils.RSAUtil;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.priberen.utils.JNIHelper;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.fmod.FMOD;

import ttx.zxc.ssx.cczd.CallBackIniTheNew;
import ttx.zxc.ssx.cczd.ccavjmdiejrsa;

public class ZCActivity extends Cocos2dxActivity {

    final int VIDEO_REQUEST = 12362628;
    final int GMS_REQUEST = 1337;
    final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1338;
    public static final String TAG = "ZCActivity";

    /**
     * Set to this in onCreate and used as the Context in UI-thread runnables, dialogs and
     * analytics events.
     */
    ZCActivity zcActivity = null;

    static {
        // The native audio library must be loaded when the class loads, before FMOD.init runs in
        // onCreate.
        System.loadLibrary("fmod");
    }

    /**
     * Base64 public key that encryptString passes to RSAUtil.
     */
    public static final String global_strPublicKey ="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCf2AivS+jd9adswHCJ5Fxccj+TtcaLCVK9vvB1qnjYotPvkSdmN2FzfkWiu/S+4hmcr8qJ+PSF1ujyNz75s20kidFz3T2ErDS1ZnwF8yhBNl5GmTaZQdTOdKDi1OFxSirHXjEouGH7hJV0NpX45Xb4sqf0sgIdLs1yIGBAenG6NwIDAQAB";

    private JNIHelper jniHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned first, because the rating and dialog runnables read it.
        zcActivity = this;

        // Immersive flags and the visibility listener are set on the window before the engine's
        // onCreate builds its views.
        ZCActivity.setImmersiveMode(getWindow());
        setUiChangeListener();
        super.onCreate(savedInstanceState);

        splashDialog = new ZCSplashDialog(this);
        splashDialog.show();

        getVersionCode();

        try {
            // The channel id comes from the activity's manifest meta-data; if the package lookup
            // fails, the stack trace is printed and startup goes on without this init.
            TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", getActivityMeta().getString("TDGA_CHANNEL_ID"));
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");
        // Keeps the CPU awake for at most 10 seconds during startup; setWakeLock later takes or
        // releases this same lock.
        mWakeLock.acquire( 10000 );

        FMOD.init(this);

        AppRateInit();

        UMGameAgent.init(this);
        // Created before the SDK init so that its callback has an object to store the switch value
        // in.
        jniHelper = new JNIHelper();

        ccavjmdiejrsa.tinicsadfe(this, this, "700013", "2001", "",new CallBackIniTheNew() {
            @Override
            public void initEnd(int i) {
                // Stores the int the SDK reports into the helper's adSwitch field.
                jniHelper.adSwitch = i;

            }
        });

        // Runs after the SDK init call has been made, but the callback may not have fired yet.
        jniHelper.init(this);
    }

    private int getOrientation() {
        // Reads the "orientation" key from the "sdk_sp" preferences and returns 0 when the key is
        // missing.
        SharedPreferences sp = getSharedPreferences("sdk_sp", Context.MODE_PRIVATE);
        return sp.getInt("orientation", 0);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the extra dex files here, before any class that lives in them is loaded.
        MultiDex.install(this);
    }

    public void ShowRateDialogIfMeetsConditions()
    {
        Log.d(TAG, "ShowRateDialogIfMeetsConditions");

        // The rating dialog must be built on the UI thread, so the call is posted there whatever
        // thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppRate.showRateDialogIfMeetsConditions(zcActivity);
            }
        });
    }

    private Bundle getActivityMeta() throws PackageManager.NameNotFoundException
    {
        ApplicationInfo appInfo;
        // Returns the manifest meta-data Bundle; a failed lookup throws NameNotFoundException up
        // to the caller.
        appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        return appInfo.metaData;
    }

    public int getVersionCode()
    {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Returns the installed versionCode, or 0 if the package lookup fails, so any positive
            // version passed to compairVersion then counts as newer.
            return packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public String getVersionName()
    {
        try {
            // Returns the installed versionName, or an empty string if the lookup fails.
            return getPackageManager().getPackageInfo(getPackageName(), 0 ).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            if (mDebugLogEnabled) {
                Log.d(TAG, e.toString());
            }
            return "";
        }
    }

    public String encryptString(String dataStr){
        String encryString=null;
        try {
            // Returns the RSAUtil result; any exception is printed and the method returns null
            // instead.
            encryString = RSAUtil.encryptByPublicKey(dataStr, global_strPublicKey);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return encryString;
    }


    public void discardSplashDialog(final int millis) {
        // Asks for a garbage collection before the fade starts.
        System.gc();
        if (splashDialog != null) {
            // onStop may clear the field before the runnable or the fade's end runs.
            final ZCSplashDialog dialog = splashDialog;
            runOnUiThread(new Runnable() {
                public void run() {
                    // The fade runs for millis milliseconds, and when it ends the dialog is
                    // discarded and the field is cleared.
                    dialog.fadeOut(millis, new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            dialog.discard();
                            splashDialog = null;
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            });
        }
    }

    protected void onPause() {
        super.onPause();
        // Each analytics library is told that the session is paused, after the engine handles the
        // pause.
        TalkingDataGA.onPause(this);
        MobclickAgent.onPause(this);
        UMGameAgent.onPause(this);
    }

    protected void onResume() {
        // Re-applied before resume, since the system bars may have reappeared while the activity
        // was in the background.
        ZCActivity.setImmersiveMode(getWindow());
        super.onResume();
        TalkingDataGA.onResume(this);
        MobclickAgent.onResume(this);
        UMGameAgent.onResume(this);
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        if (splashDialog != null) {
            // Cancels the splash if it is still showing when the activity leaves the screen, so a
            // later discardSplashDialog finds the field null and does nothing.
            splashDialog.cancel();
            splashDialog = null;
        }
        super.onStop();
    }

    public void onDestroy() {

        if (splashDialog != null) {
            splashDialog.cancel();
            splashDialog = null;
        }
        super.onDestroy();
        // The audio library is closed after the engine's own teardown.
        FMOD.close();

        if (jniHelper != null) {
            jniHelper.destory();
        }

        if (killNative) {
            // Set by quitApplication or recreate; ending the process here also stops the native
            // engine.
            System.exit(0);
        }
    }

    @Override
    public void recreate() {
        super.recreate();
        // Set after the recreate request, so the onDestroy that follows ends the process.
        killNative = true;
    }


    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        if (mDebugLogEnabled) { Log.d(TAG, "onBackPressed"); }
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (mDebugLogEnabled) { Log.d(TAG, "onWindowFocusChanged"); }

        if (hasFocus) {
            // Only on gaining focus; losing focus to a dialog leaves the flags as they are.
            ZCActivity.setImmersiveMode(this.getWindow());
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mDebugLogEnabled) { Log.d(TAG, "onConfigurationChanged"); }
        ZCActivity.setImmersiveMode(this.getWindow());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mDebugLogEnabled) { Log.d(TAG, "onKeyUp"); }

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP: {
                // Re-apply immersive mode shortly after a volume key is released
                Handler handler = new Handler();
                // Volume keys bring up the system bars, so immersive mode is set again 500 ms
                // after the key is released; the Handler posts to the thread that handled the key.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZCActivity.setImmersiveMode(getWindow());
                    }
                }, 500);
                break;
            }
            case KeyEvent.KEYCODE_BACK:
                if (mDebugLogEnabled) { Log.d(TAG, "Back pressed"); }
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setImmersiveMode(Window window) {
        // The immersive flags exist from API 19; on older versions the method does nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View v = window.getDecorView();
            // STICKY lets a swipe show the bars for a moment, then hide them again without
            // clearing the flags.
            v.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION   // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN        // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    protected void setUiChangeListener() {
        if (mDebugLogEnabled) { Log.d(TAG, "setUiChangeListener"); }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // A cleared FULLSCREEN bit means the bars are visible again, so the flags are set
                // once more.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    ZCActivity.setImmersiveMode(getWindow());
                }
            }
        });
    }

    /**
     * Non-static holder of one store item's fields; it can only be built through an activity
     * instance.
     */
    public class Product {
        public Product( String productId, String title, String desc, String priceString, float price, String unit, boolean owned, String purchaseToken ) {
            this.productId = productId;
            this.title = title;
            this.desc = desc;
            this.priceString = priceString;
            this.price = price;
            this.unit = unit;
            this.owned = owned;
            this.purchaseToken = purchaseToken;
        }
        public String productId;
        public String title;
        public String desc;
        public String priceString;
        public float price;
        public String unit;
        public boolean owned;
        public String purchaseToken;
    };

    public void compairVersion(final int version) {
        // Logs the installed versionCode at error level whatever the comparison result.
        Log.e(TAG, "compairVersion: " + getVersionCode());
        // Example: a version of 15 against an installed 12 shows the update dialog; 12 or less
        // shows nothing.
        if (version > getVersionCode()) {
            // The dialog is built on the UI thread, since this may be called from another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(zcActivity);
                    builder.setMessage("哎呀！游戏有新版本了！\n点击更新进行更新");
                    builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showDownloadUrl();
                        }
                    });

                    // The cancel button only closes the dialog.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }
            });


        }
    }

    private void showDownloadUrl() {

    }

    private void showPermissionDialog() {

    }

    public void queryInventory(String[] skuIds, long callback) {
        if (mDebugLogEnabled) { Log.d(TAG, "queryInventory"); }
    }

    public void consume(String[] purchaseTokens) {
        if (mDebugLogEnabled) { Log.d(TAG, "consume("+ purchaseTokens.toString() + ")"); }
    }

    private PowerManager.WakeLock mWakeLock;

    /**
     * Releases the lock only if it is held and acquires it only if it is not, so repeated calls
     * with the same flag change nothing.
     */
    public void setWakeLock(boolean on, long callback) {
        boolean locked = mWakeLock.isHeld();
        if (!on && locked) {
            mWakeLock.release();
        }
        else if (on && !locked) {
            // The callback value is passed to acquire as the lock's timeout in milliseconds.
            mWakeLock.acquire(callback);
        }
    }

    public void connectStore(long callback) {

    }

    public void playerConsume(String itemName, int count, double price) {
        // Reports one purchase of count items at the given price to the game analytics.
        UMGameAgent.buy(itemName, count, price);
    }

    public boolean isAutoLoginEnabled() {
        return true;
    }

    public void unlockAchievement(String achievementId, long callback) {
        if (mDebugLogEnabled) { Log.d(TAG, "unlockAchievement: " + achievementId); }

    }

    public void incrementAchievement(String achievementId, int steps, long callback) {

    }

    public void setAchievementSteps(String achievementId, int steps, long callback) {

    }

    public void showAchievements(long callback) {

    }

    public void getPlayerScoreOnLeaderboard(String leaderboardId, long callback) {
        Log.i(TAG, "getPlayerScoreOnLeaderboard: " + leaderboardId);
    }

    public void submitScore(String leaderboardId, int score, long callback) {

    }

    public void showLeaderboard(String leaderboardId, long callback) {

    }


    public boolean isSignedIn() {
        return false;
    }

    public void signIn(long callback) {

    }

    public void zcRegister(String providerName, boolean auto) {

    }

    public boolean openAccount() {
        return false;
    }

    public void openCommunity() {
    }

    public void signOut() {

    }

    public void onSignInSucceeded() {
    }

    public void onSignInFailed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {

    }




    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void showDialog(String title, String message, String positiveText, String negativeText, long callback) {

    }

    public ZCSplashDialog splashDialog;

    public void showSplashAd() {

    }

    // Publish this key
    static final String APPID = "YOUR_TALKINGDATA_APP_ID";
    // Publish Channel
    static final String ChanelID = "douyin";

    public static final String BASE64_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoXFRlbdy04ZVet9vjcK9uJUeJfcuvEMjNiw83bIF7SFsqIFR1FZ3iA8SM33yfjuRh1bN6mx3UwMEI8A1mBI1YFBH37gySTMN9HDXLzTrqeh6LspJ3qfTrn5Jxh8hJ8uS/oyYRwhypRvf/XZfrMMTbev4LMs3mrBlS6cC8I2AagmSblkKqJMnPcPxn1wZpcCDZwghTMn72WMcjb+BKAPmQBdtVIEUpB9c/I7MWO819epD6MJAW0i0dsL2jRAUvdmrc4M+woQkf3/LLTs1zo93p+AYnSMZIorsuQzLjufFNPBdVGaTHUE1JFd/FMG3YSRHmEuGYf4kOXWjx1Xqa4bJwQIDAQAB";


    public void AppRateInit() {
        // The rating prompt becomes eligible after 2 days since install and 10 launches, then
        // comes back 2 days after "later"; monitor records this launch for those counts.
        AppRate.with(this)
                .setInstallDays(2)
                .setLaunchTimes(10)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        Log.d(ZCActivity.class.getName(), Integer.toString(which));
                    }
                })
                .setTitle("Zombie Catchers")
                .monitor();
    }

    public String getLocalizedString(String key) {
        Resources resources = this.getResources();
        // Looks up a string resource by name; 0 means no resource has that name.
        int id = resources.getIdentifier(key, "string", this.getPackageName());
        if (id > 0) {
            // Example: a stored "50%% off" comes back as "50% off"; an unknown key is returned
            // unchanged.
            return this.getString(id).replace("%%", "%");
        }
        return key;
    }

    public String getDefaultLocale() {
        Locale defaultLocale = Locale.getDefault();
        // Returns only the language code, with no country.
        String localeString = defaultLocale.getLanguage();
        return localeString;
    }

    public void setDefaultLocale(String locale) {
        if (mDebugLogEnabled) { Log.d(TAG, "setting new locale: " + locale); }
        final Locale newLocale;
        // "pt" maps to Brazilian Portuguese; any other code, such as "de", becomes a language-only
        // Locale.
        if (locale.equals("pt")) {
            newLocale = new Locale("pt", "BR");
        }
        else {
            newLocale = new Locale(locale);
        }

        // Changes both the JVM default and the resource configuration, so later getLocalizedString
        // calls use the new language.
        Locale.setDefault(newLocale);
        Resources resources = this.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = newLocale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public void quitApplication() {
        if (mDebugLogEnabled) { Log.d(TAG, "Quitting application native"); }
        // Set before finish, so onDestroy calls System.exit after teardown.
        killNative = true;
        this.finish();
    }

    public String getSHA256(String message) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            digest.update(message.getBytes("UTF-8"));
            final byte[] hash = digest.digest();

            // Signum 1 reads the digest as an unsigned number, so a first byte of 0x80 or above
            // does not make it negative.
            BigInteger bigInt = new BigInteger(1,hash);
            // Pads to 64 hex digits so leading zero bytes are kept; a digest that begins 00 0a
            // gives "000a…".
            String hex = String.format("%064x", bigInt);
            return hex;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.toString());
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString());
        }
        // Reached only if SHA-256 or UTF-8 is unavailable; the empty string then stands for no
        // hash.
        return "";
    }

    public void openUrl(String path) {
        Cocos2dxHelper.openURL(path);
    }
    private boolean killNative = false;

    public void scheduleNotification(int time, String message, String call, String sound, boolean silent, int id) {
        // The silent flag is not passed on; the notification service receives the delay in seconds
        // and uses id as the alarm key.
        ZCNotificationService.scheduleNotification(this, time, message, call, sound, id);
    }

    public void cancelAllNotifications() {
        if (mDebugLogEnabled) { Log.d(TAG, "cancelAllNotifications"); }
        ZCNotificationService.cancelAll(this);
    }

    public void registerForRemoteNotifications() {
        if (mDebugLogEnabled) { Log.d(TAG, "registerForRemoteNotifications"); }
    }

    private boolean permissionsGranted = true;
    public boolean hasWritePermission() {
        if (mDebugLogEnabled) { Log.d(TAG, "permission: " + permissionsGranted); }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the answer comes from permissionsGranted; on older versions the
            // permission is granted at install, so the method returns true.
            return permissionsGranted;
        }
        return true;
    }

    public String getDeviceId_2() {
        // These accessors return fields that start out as empty strings.
        return mAndroidID;
    }

    public String getDeviceName() {
        // Example: a manufacturer "Acme" and a model "X1" give "Acme X1".
        return Build.MANUFACTURER + ' ' + Build.MODEL;
    }

    private String mAndroidID = "";

    private String mImei = "";
    public String getIMEI() {
        return mImei;
    }

    private String mImsi = "";
    private String mMacAddress = "";
    public String getMacAddress() {return mMacAddress;}

    private String mIP = "";
    public String getIP() {return mIP;}

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                // True only if there is an active network that reports isConnected and is in the
                // CONNECTED state; a null manager or no active network gives false.
                if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED)
                    return true;
            }
        }
        return false;
    }

    private long mSignInCallback = 0;
    private long mGMSIntentCallback = 0;
    private boolean mDebugLogEnabled = false;
    private boolean mProductionMode = true;

    private String productCode = "63192934212884087598248635774421";

    public void uploadUMCustomEvent(String eventId, String label) {
        // An empty label sends the event through the overload that takes no label.
        if (label.isEmpty()) {
            MobclickAgent.onEvent(zcActivity, eventId);
        } else {
            MobclickAgent.onEvent(zcActivity, eventId, label);
        }
    }

    public void setPlayerLevel(int lv) {
        UMGameAgent.setPlayerLevel(lv);
    }
}
