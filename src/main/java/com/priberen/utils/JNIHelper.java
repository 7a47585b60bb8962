/*
 * Bridges the native game engine and Android: native code calls the public methods on one
 * instance, and results go back through the native methods, each handed the opaque callbackPtr the
 * caller supplied. init must run before anything else, because it stores the activity and its
 * splash dialog, calls the native initActivity, caches the status bar height and configures the
 * OperateCenter SDK used for login, recharge and quit. Rewarded video, interstitial and banner ads
 * each keep load state in fields that their listener callbacks update and that playAd,
 * showNativeAd and showBannerAd read. Work that touches views or dialogs is posted to the UI
 * thread with runOnUiThread, and analytics go to MobclickAgent and UMGameAgent.
 */
package com.priberen.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.zalritec.priberen.jrtt.ZCActivity;
import com.zalritec.priberen.jrtt.ZCNotificationService;
import com.zalritec.priberen.jrtt.ZCSplashDialog;
import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionVideo;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.mob4399.adunion.listener.OnAuVideoAdListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import hotchemi.android.rate.AppRate;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxHelper;

public class JNIHelper {
    private static final String TAG = "ZCActivity";
    private static final boolean mDebugLogEnabled = false;

    private ZCActivity targetActivity;
    private ZCSplashDialog splashDialog;

    /**
     * Read only by showNativeAd when needRandom is true: 0, 1, 2 and 3 give show rates of 0.3,
     * 0.5, 0.7 and 1.0, and any other value gives 0, so no interstitial is shown.
     */
    public int adSwitch = 0;

    static {
        // Runs once, when the class is first initialized and before any instance exists, so the
        // native library is linked before any native method here can be called.
        System.loadLibrary("fmod");
    }

    private boolean killNative = false;

    /**
     * Starts true and is only read by hasWritePermission on API 23 and above.
     */
    private boolean permissionsGranted = true;

    // 设备信息
    private String mAndroidID = "";
    private String mImei = "";
    private String mMacAddress = "";
    private String mIP = "";

    public JNIHelper() {

    }

    /**
     * Order matters: targetActivity must be set first, because initActivity,
     * caculateStatusBarHeight and initSDK all use it. Every other method dereferences
     * targetActivity, so none may run before init.
     */
    public void init(ZCActivity activity) {
        targetActivity = activity;
        splashDialog = activity.splashDialog;
        initActivity();
        caculateStatusBarHeight(targetActivity);
        initSDK();
    }

    private void showPermissionDialog() {
    }

    // SDK
    private OperateCenter mOpeCenter;
    /**
     * setConfig is called before init so the SDK starts with this configuration. onInitFinished
     * does nothing, so the result of SDK start-up never reaches native code.
     */
    private void initSDK(){
        mOpeCenter = OperateCenter.getInstance();
        OperateCenterConfig cfg = new OperateCenterConfig.Builder(targetActivity)
                .setGameKey("124641")                         //游戏唯一标识
                .setDebugEnabled(false)                       //设置是否处于调试模式，FALSE：关闭调试模式，TRUE:打开调试模式

                //可选配置(accessible configurations)
                .setOrientation(0)                            //设置横竖屏，0：横屏；1：竖屏
                .setSupportExcess(false)                      //设置调用SDK接口是否切换横竖屏，FALSE：不切换横竖屏，TRUE：切换横竖屏
                .setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)                //设置登录窗口一，二的logo样式
                .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)                    //设置登录窗口的中心显示位置，针对110S1样式
                .build();
        mOpeCenter.setConfig(cfg);
        // Account logout and account switch both go to logout(), so native code receives the same
        // sdkLogoutCallback in both cases, whatever the success flag is.
        mOpeCenter.init(targetActivity, new OperateCenter.OnInitGloabListener() {
            @Override
            public void onInitFinished(boolean success, User user) {

            }

            @Override
            public void onUserAccountLogout(boolean success) {
                Log.e(TAG, "注销帐号的回调");
                logout();
            }

            @Override
            public void onSwitchUserAccountFinished(boolean success, User user) {
                Log.e(TAG, "切换帐号的回调");
                logout();
            }
        });
    }

    /**
     * which is the DialogInterface button code, BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE (-2),
     * passed through unchanged.
     */
    public native void dialogResult(int buttonCode, long callbackPtr);

    /**
     * AppRate itself decides whether its conditions are met; this only moves the call onto the UI
     * thread.
     */
    public void ShowRateDialogIfMeetsConditions() {
        Log.d(TAG, "ShowRateDialogIfMeetsConditions");
        targetActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppRate.showRateDialogIfMeetsConditions(targetActivity);
            }
        });
    }

    /**
     * Returns 0 when the package lookup fails, so compairVersion then treats any positive version
     * as newer.
     */
    public int getVersionCode() {
        try {
            PackageInfo packageInfo = targetActivity.getPackageManager()
                    .getPackageInfo(targetActivity.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Returns an empty string instead of null when the package lookup fails.
     */
    public String getVersionName() {
        try {
            String pkName = targetActivity.getPackageName();
            String versionName = targetActivity.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    /**
     * The null check runs on the calling thread before posting. After the fade of timeMills
     * milliseconds ends, the dialog is discarded and the field cleared, so later calls do nothing.
     */
    public void discardSplashDialog(final int timeMills) {
        System.gc();
        if (splashDialog != null) {
            targetActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    splashDialog.fadeOut(timeMills, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            splashDialog.discard();
                            splashDialog = null;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            });
        }

    }

    /**
     * A single listener serves both buttons; the button code tells them apart. negativeMsg must
     * not be null, because isEmpty is called on it on the UI thread. If negativeMsg is empty, the
     * dialog cannot be cancelled, so the user must press a button. A cancel through back or an
     * outside touch calls no dialogResult.
     */
    public void showDialog(final String title, final String content, final String negativeMsg, final String positiveMsg, final long callbackPtr) {
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogResult(which, callbackPtr);
            }
        };

        targetActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the activity is finishing, no dialog is shown, and dialogResult is never
                // called for this callbackPtr.
                if (targetActivity.isFinishing()) {
                    return;
                }

                new AlertDialog.Builder(targetActivity)
                        .setTitle(title)
                        .setMessage(content)
                        .setCancelable(!negativeMsg.isEmpty())
                        .setNegativeButton(negativeMsg, listener)
                        .setPositiveButton(positiveMsg, listener)
                        .create().show();
            }
        });

    }

    /**
     * getIdentifier returns 0 when no string resource has this name, so the key itself comes back.
     * For a resource whose text is "Win 50%%", the result is "Win 50%".
     */
    public String getLocalizedString(String key) {
        int resId = targetActivity.getResources().getIdentifier(key, "string", targetActivity.getPackageName());
        if (resId > 0) {
            // 将字符串中的%%还原为%
            return targetActivity.getString(resId).replace("%%", "%");
        } else {
            return key;
        }
    }

    /**
     * Returns only the language code, for example "pt", even after setDefaultLocale("pt") set the
     * region to BR.
     */
    public String getDefaultLocale() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * "pt" becomes pt_BR, and any other code becomes a language-only Locale. Both the JVM default
     * and the activity's resource configuration are updated, so later getString calls, and
     * getLocalizedString, use the new language. A null argument throws NullPointerException.
     */
    public void setDefaultLocale(String local) {
        Locale locale = null;
        if (local.equals("pt")) {
            locale = new Locale("pt", "BR");
        } else {
            locale = new Locale(local);
        }

        Locale.setDefault(locale);
        Resources resources = targetActivity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Sets killNative before finishing the activity.
     */
    public void quitApplication() {
        killNative = true;
        targetActivity.finish();
    }

    /**
     * BigInteger(1, ...) treats the digest as a positive number, and %064x pads to 64 hex digits.
     * Without the padding, a digest that starts with a zero byte would print with fewer digits. An
     * empty string is returned only if SHA-256 or UTF-8 is unavailable.
     */
    public String getSHA256(String in) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(in.getBytes("UTF-8"));
            byte[] messageDigest = digest.digest();
            return String.format("%064x", new BigInteger(1, messageDigest));
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.toString());
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString());
        }
        return "";
    }

    public void openUrl(String url) {
        Cocos2dxHelper.openURL(url);
    }

    public void scheduleNotification(int id, String title, String text, String dispatchTime, boolean repeatDaily, int delayInSeconds) {
        ZCNotificationService.scheduleNotification(targetActivity, id, title, text, dispatchTime, delayInSeconds);
    }

    public void cancelAllNotifications() {
        ZCNotificationService.cancelAll(targetActivity);
    }

    public void CheckOwnedPurchaseOrder(final long callbackPtr) {

    }

    /**
     * Below API 23 (M) there is no runtime permission model, so the answer is always true.
     */
    public boolean hasWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return permissionsGranted;
        }
        return true;
    }

    public String getCurrentPlatform() {
        return "SS";
    }

    public String getDeviceId() {
        return mAndroidID;
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getIMEI() {
        return mImei;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public String getIP() {
        return mIP;
    }

    /**
     * Reports true only when an active network exists, says it is connected, and its state is
     * CONNECTED. A missing ConnectivityManager counts as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) targetActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo network = cm.getActiveNetworkInfo();
            return network != null && network.isConnected() && network.getState() == NetworkInfo.State.CONNECTED;
        } else {
            return false;
        }
    }

    /**
     * An empty variation sends the event without a label. A null variation throws
     * NullPointerException.
     */
    public void uploadUMCustomEvent(String eventId, String variation) {
        if (variation.isEmpty()) {
            MobclickAgent.onEvent(targetActivity, eventId);
        } else {
            MobclickAgent.onEvent(targetActivity, eventId, variation);
        }
    }

    public void setPlayerLevel(int playerLevel) {
        UMGameAgent.setPlayerLevel(playerLevel);
    }

    public void playerConsume(String item, int number, double priceInVirtualCurrency) {
        UMGameAgent.buy(item, number, priceInVirtualCurrency);
    }

    /**
     * The prompt appears only when the given version is strictly greater than the installed
     * versionCode. For example, 12 against an installed 10 shows it, and 10 against 10 does
     * nothing. Update opens the download page; cancel only closes the dialog.
     */
    public void compairVersion(int version) {
        Log.e(TAG, "compairVersion: " + getVersionCode());
        if (version > getVersionCode()) {
            targetActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(targetActivity)
                            .setMessage("哎呀！游戏有新版本了！\n点击更新进行更新")
                            .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    showDownloadUrl();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).create().show();
                }
            });
        }
    }

    /**
     * startActivity throws ActivityNotFoundException if no app handles ACTION_VIEW for this URI.
     */
    private void showDownloadUrl() {
        Uri uri = Uri.parse("https://ic.snssdk.com/game_channel/detail/94345951352");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        targetActivity.startActivity(intent);
    }

    private int statusBarHeight = 0;

    /**
     * The value is read from the platform's own dimen resource in pixels, once during init.
     */
    private void caculateStatusBarHeight(Context context) {
        statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // statusBarHeight stays 0 when the platform has no status_bar_height dimen.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
    }

    /**
     * Returns the value cached by init; it is not recomputed after rotation or configuration
     * changes.
     */
    public int getStatusBarHeight() {
        Log.d(TAG, "getStatusBarHeight: " + statusBarHeight);
        return statusBarHeight;
    }

    public native void purchaseResult(boolean success, boolean cancel, String orderId,
                                      String signature, long callBackPtr);

    /**
     * The banner is hidden first so it does not sit over the SDK's payment UI. With no logged-in
     * account, failure (not cancel) is reported at once on the calling thread and recharge is
     * never opened. Otherwise the SDK result is passed through, with cancel always false.
     */
    public void purchase(final String id, final String orderId, final String signature, final String productName, final int price, final long callBackPtr, final long key) {
        hideBannerAd();
        if (!mOpeCenter.isLogin()) {
            purchaseResult(false, false, orderId, orderId, callBackPtr);
            return;
        }

        targetActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mOpeCenter.recharge(targetActivity, price, orderId, productName,
                        new OperateCenter.OnRechargeFinishedListener() {
                            @Override
                            public void onRechargeFinished(boolean success, int resultcode, String message) {
                                purchaseResult(success, false, orderId, orderId, callBackPtr);
                            }
                        });
            }
        });
    }

    // Ad
    private AdUnionInterstitial adUnionInterstitial;
    private AdUnionVideo adUnionVideo;
    private View currentBannerView;

    /**
     * Holds the pointer of the single playAd request that is waiting. A second playAd before the
     * first resolves replaces it.
     */
    private long lastPlayAdCallbackPtr;
    /**
     * True when no playAd call is waiting for a result. initAd sets it true so that a load failure
     * before any playAd does not call native code with an unset lastPlayAdCallbackPtr.
     */
    private boolean lastPlayAdCallbacked;

    /**
     * Result codes as sent here: 0 means not shown or failed, 1 means the video completed, and 2
     * means it closed before completion.
     */
    public native void playAdCallback(int result, long callbackPtr);

    /**
     * Starts loading the interstitial, the banner and the rewarded video.
     */
    public void initAd() {
        loadNativeAd();
        loadBannerAd();
        lastPlayAdCallbacked = true;
        loadAd();
    }

    private final String VIDEO_POS_ID = "7115";
    /**
     * A new video object is created only when none exists. canWatchAd stays false until the
     * listener's onVideoAdLoaded sets it.
     */
    public void loadAd() {
        if (adUnionVideo == null) {
            canWatchAd = false;
            adUnionVideo = new AdUnionVideo(targetActivity, VIDEO_POS_ID, onAuVideoAdListener);
        }
    }

    private boolean canWatchAd = false;

    public boolean canPlayAd() {
        return canWatchAd;
    }

    /**
     * Both branches hide the banner. When a video is ready, the request is marked pending and the
     * result arrives later through onAuVideoAdListener. Otherwise a load is started and 0 is
     * reported at once on the UI thread, so the caller always gets an answer.
     */
    public void playAd(final long callbackPtr) {
        hideBannerAd();
        if (adUnionVideo != null && canWatchAd) {
            lastPlayAdCallbacked = false;
            lastPlayAdCallbackPtr = callbackPtr;
            adUnionVideo.show();
        } else {
            loadAd();
            targetActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    playAdCallback(0, callbackPtr);
                }
            });
        }
    }

    /**
     * Every terminal callback checks lastPlayAdCallbacked, so each playAd gets exactly one result.
     * If complete fires and then closed, 1 is sent and the close is ignored. After a result, the
     * used video is dropped and a new one is loaded.
     */
    private final OnAuVideoAdListener onAuVideoAdListener = new OnAuVideoAdListener() {
        @Override
        public void onVideoAdLoaded() {
            canWatchAd = true;
        }

        // adUnionVideo is always cleared, but a reload starts only when a playAd was waiting. A
        // failure during a preload with no request waiting leaves no video until the next loadAd
        // or playAd call creates one.
        @Override
        public void onVideoAdFailed(String errorMsg) {
            Log.e(TAG, "onVideoAdFailed :" + errorMsg);
            adUnionVideo = null;
            if (!lastPlayAdCallbacked) {
                playAdCallback(0, lastPlayAdCallbackPtr);
                lastPlayAdCallbacked = true;
                loadAd();
            }
        }

        @Override
        public void onVideoAdClicked() {
        }

        @Override
        public void onVideoAdShow() {
        }

        @Override
        public void onVideoAdClosed() {
            if (!lastPlayAdCallbacked) {
                playAdCallback(2, lastPlayAdCallbackPtr);
                lastPlayAdCallbacked = true;
                adUnionVideo = null;
                loadAd();
            }
        }

        @Override
        public void onVideoAdComplete() {
            if (!lastPlayAdCallbacked) {
                playAdCallback(1, lastPlayAdCallbackPtr);
                lastPlayAdCallbacked = true;
                adUnionVideo = null;
                loadAd();
            }
        }
    };
    /**
     * Sent just before an interstitial is shown or a banner is attached.
     */
    public native void adNoRefreshCallback(long callbackPtr);

    private final String INTERSTITIAL_POS_ID = "7238";
    private boolean adUnionInterstitialLoaded;
    /**
     * Returns early only when the current interstitial has already loaded. An unloaded or failed
     * one is replaced by a new instance. Closing one clears the flag and loads the next, so a
     * fresh ad is prepared after each showing.
     */
    private void loadNativeAd() {
        if (adUnionInterstitial != null) {
            if (adUnionInterstitialLoaded) {
                return;
            }
        }

        adUnionInterstitial = new AdUnionInterstitial(targetActivity, INTERSTITIAL_POS_ID, new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                adUnionInterstitialLoaded = true;
            }

            @Override
            public void onInterstitialLoadFailed(String errorMsg) {
                Log.e(TAG, "Intertitial load failed" + errorMsg);
                adUnionInterstitialLoaded = false;
            }

            @Override
            public void onInterstitialClicked() {
            }

            @Override
            public void onInterstitialClosed() {
                adUnionInterstitialLoaded = false;
                loadNativeAd();
            }
        });
    }

    /**
     * When no interstitial is ready, this starts a load and returns without any callback.
     * Math.random() is in [0,1), so a rate of 1 always shows and 0 never does. With needRandom and
     * adSwitch 1, about half of calls show. The native callback runs before show.
     */
    public void showNativeAd(boolean needRandom, long callbackPtr) {
        if (adUnionInterstitial == null || !adUnionInterstitialLoaded) {
            loadNativeAd();
            return;
        }

        float showRate = 1.f;
        if (needRandom) {
            switch (adSwitch) {
                case 0:
                    showRate = 0.3f;
                    break;
                case 1:
                    showRate = 0.5f;
                    break;
                case 2:
                    showRate = 0.7f;
                    break;
                case 3:
                    showRate = 1.f;
                    break;
                default:
                    showRate = 0.f;
            }
        }
        if (Math.random() < showRate) {
            adNoRefreshCallback(callbackPtr);
            adUnionInterstitial.show();
        }
    }

    private final String BANNER_POS_ID = "7118";
    /**
     * Skips loading while a banner view is held, so at most one banner is kept. The view is stored
     * only on load, and a close from the banner removes it through hideBannerAd.
     */
    private void loadBannerAd() {
        if (currentBannerView != null) {
            return;
        }

        AdUnionBanner adUnionBanner = new AdUnionBanner(targetActivity, BANNER_POS_ID, new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View view) {
                currentBannerView = view;
            }

            @Override
            public void onBannerFailed(String errorMsg) {
                Log.e(TAG, "banner load failed," + errorMsg);
            }

            @Override
            public void onBannerClicked() {
            }

            @Override
            public void onBannerClosed() {
                hideBannerAd();
            }
        });
        adUnionBanner.loadAd();
    }

    /**
     * With no view loaded, this only starts a load, so the banner appears on a later call. An
     * attached view is left alone. On a 1920x1080 screen, the banner is 960 wide and 1080/7 = 154
     * high, at the bottom centre. FLAG_NOT_TOUCH_MODAL lets touches outside the banner reach the
     * windows behind it.
     */
    public void showBannerAd(final long callbackPtr) {
        if (currentBannerView == null) {
            loadBannerAd();
        } else {
            if (currentBannerView.getParent() == null) {
                targetActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adNoRefreshCallback(callbackPtr);
                        Resources resources = targetActivity.getResources();
                        DisplayMetrics dm = resources.getDisplayMetrics();

                        int width = dm.widthPixels / 2;
                        int height = dm.heightPixels / 7;

                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.format = PixelFormat.RGBA_8888;
                        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                        layoutParams.width = width;
                        layoutParams.height = height;

                        WindowManager windowManager = (WindowManager) targetActivity.getSystemService(Context.WINDOW_SERVICE);
                        windowManager.addView(currentBannerView, layoutParams);
                    }
                });
            }
        }
    }

    /**
     * Removing the view also clears it and loads a fresh banner, so the next showBannerAd has a
     * new view. A held view that is not attached is left as is. The parent is checked on the
     * calling thread, but removal happens on the UI thread.
     */
    public void hideBannerAd() {
        if (currentBannerView == null) {
            loadBannerAd();
        } else {
            if (currentBannerView.getParent() != null) {
                targetActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WindowManager windowManager = (WindowManager) targetActivity.getSystemService(Context.WINDOW_SERVICE);
                        windowManager.removeView(currentBannerView);
                        currentBannerView = null;
                        loadBannerAd();
                    }
                });

            }
        }
    }

    // SDK
    public void exit() {
        // The SDK decides whether to quit. Only on success is the activity finished and the
        // process ended with System.exit(0); otherwise the game continues.
        targetActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mOpeCenter.shouldQuitGame(targetActivity, new OperateCenter.OnQuitGameListener() {
                    @Override
                    public void onQuitGame(boolean success) {
                        if (success) {
                            targetActivity.finish();
                            System.exit(0);
                        }
                    }
                });
            }
        });
    }

    public native void sdkLoginCallback(boolean success, String uid, String token, String extraInfo, long callbackPtr);

    /**
     * The logout pointer is stored for later logout() calls. When an account is already logged in,
     * it is reported at once without showing the SDK login UI.
     */
    public void doSdkLogin(int forceChangeAccount, final long callbackPtr, long mLogoutCallback) {
        this.mLogoutCallback = mLogoutCallback;

        targetActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOpeCenter.isLogin()) {
                    m4399loginCallback(true, mOpeCenter.getCurrentAccount(), callbackPtr);
                } else {
                    mOpeCenter.login(targetActivity, new OperateCenter.OnLoginFinishedListener() {
                        @Override
                        public void onLoginFinished(boolean success, int resultcode, User user) {
                            m4399loginCallback(success, user, callbackPtr);
                        }
                    });
                }
            }
        });
    }

    /**
     * For uid "42" and state "s1", extraInfo is {id:"42",token:"s1"}, and the state is also sent
     * as the token. On failure, every string is empty.
     */
    private void m4399loginCallback(boolean success, User user, long callbackPtr) {
        if (success) {
            String uid = user.getUid();
            String state = user.getState();
            String extraInfo = "{id:\"" + uid + "\",token:\"" + state + "\"}";
            sdkLoginCallback(true, uid, state, extraInfo, callbackPtr);
        } else {
            sdkLoginCallback(false, "", "", "", callbackPtr);
        }
    }

    /**
     * Stays 0 until doSdkLogin stores the pointer native code passed; logout() forwards whatever
     * value is held.
     */
    private long mLogoutCallback = 0;
    /**
     * The banner is hidden before native code is told of the logout, and the notification is
     * posted to the UI thread.
     */
    private void logout() {
        hideBannerAd();
        targetActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkLogoutCallback(mLogoutCallback);
            }
        });
    }

    public native void sdkLogoutCallback(long callbackPtr);

    /**
     * Answers synchronously on the calling thread with age 0.
     */
    public void doVerify(long callbackPtr) {
        verifyCallback(0, callbackPtr);
    }

    public native void verifyCallback(int age, long callbackPtr);

    /**
     * The dialog cannot be cancelled, so the only way out is the confirm button, which calls
     * quitApplication.
     */
    public void antiIndulgence() {
        targetActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(targetActivity)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                quitApplication();
                            }
                        })
                        .setMessage("您帐号的当日累积游戏时长已达一小时,如需继续游戏请至平台用户中心完成实名认证,未成年人将受到健康游戏时长防沉迷保护。")
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });
    }

    /**
     * After this, mOpeCenter is null, so purchase, exit and doSdkLogin must not be called again.
     */
    public void destory() {
        if (mOpeCenter != null) {
            mOpeCenter.destroy();
            mOpeCenter = null;
        }
    }

    public void connectStore(final long callbackPtr) {
    }

    public void queryInventory(String[] skus, final long callbackPtr) {
    }

    public native void queryResult(boolean success, ZCActivity.Product[] products, String message, long callbackPtr);

    public void signOut() {
    }

    public void consume(String[] ids) {
    }

    public void consumableOwned(String productId) {
    }

    public native void PurchaseOwnedCallback(String productId, String orderId, String token, long callbackPtr);

    // Social

    public void registerForRemoteNotifications() {
    }

    public void openContactUs() {

    }

    public void openCommunity() {

    }

    public void showAchievements(final long callbackPtr) {
    }

    public void incrementAchievement(String achievementId, int numSteps, final long callbackPtr) {
    }

    public void setAchievementSteps(String achievementId, int numSteps, final long callbackPtr) {
    }

    public void showLeaderboard(String leaderboardId, final long callbackPtr) {
    }

    public void submitScore(String leaderboardId, int score, final long callbackPtr) {
    }

    public native void submitScoreResult(boolean result, long callbackPtr);

    public void getPlayerScoreOnLeaderboard(String leaderboardId, final long callbackPtr) {
    }

    public native void getPlayerScoreResult(long score, long callbackPtr);

    public void unlockAchievement(String achievementId, final long callbackPtr) {
    }

    public native void unlockResult(boolean result, long callbackPtr);

    public native void connectionResult(boolean result, String message, long callbackPtr);

    public void signIn(final long callbackPtr) {
    }

    public native void signInResult(boolean result, String message, long callbackPtr);

    public native void preloadDictionaryCallback(boolean success, String data, long callbackPtr);

    public native void loadSnapshotCallback(boolean success, byte[] data, long callbackPtr);

    /**
     * Called by init once targetActivity and splashDialog are set.
     */
    public native void initActivity();

    public native void initSDKState(String[] states, boolean enabled);

    public native void nativeCallback(long callbackPtr);

    public native void nativeCallbackBool(boolean result, long callbackPtr);

    public String getPlayerId() {
        return "0";
    }

    public boolean isAutoLoginEnabled() {
        return true;
    }

    public boolean isSignedIn() {
        return false;
    }

    public boolean openAccount() {
        return false;
    }

    public void setLogoutCallback(long callbackPtr) {
    }

    public void showSplashAd() {
    }

    public boolean useSdkExit() {
        return true;
    }

    public boolean useSdkLogin() {
        return true;
    }

    public void zcRegister(String id, boolean enabled) {
    }

    /**
     * Plain holder whose constructor assigns each argument to the field of the same name.
     */
    private class Product {
        public String productId;
        public String title;
        public String desc;
        public String priceString;
        public float price;
        public String unit;
        public boolean owned;
        public String purchaseToken;

        public Product(String productId, String title, String desc, String priceString, float price, String unit,
                       boolean owned, String purchaseToken) {
            this.productId = productId;
            this.title = title;
            this.desc = desc;
            this.priceString = priceString;
            this.price = price;
            this.unit = unit;
            this.owned = owned;
            this.purchaseToken = purchaseToken;
        }
    }

}
