/*
 * Keeps one process-wide instance whose calls answer at once on the calling thread. init hands
 * back the current account, and login signs in loginUser or fails with code 18 when it is null.
 * recharge succeeds only while rechargePaid is set, shouldQuitGame asks in an AlertDialog, and
 * destroy forgets the listener and the account.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the 4399 sign-in, recharge and quit SDK: no server, no login screen. The account that
 * a login signs in is {@link #loginUser}; a recharge is paid only when a test sets {@link #rechargePaid}.
 */
public class OperateCenter {

    public interface OnInitGloabListener {
        void onInitFinished(boolean success, User user);

        void onUserAccountLogout(boolean success);

        void onSwitchUserAccountFinished(boolean success, User user);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean success, int resultCode, User user);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean success, int resultCode, String message);
    }

    public interface OnQuitGameListener {
        void onQuitGame(boolean shouldQuit);
    }

    /** The account the person signs in with; null: the login screen is closed without signing in. */
    public static User loginUser;
    /** Set only by a test's own call: recharges answer paid. */
    public static boolean rechargePaid;

    private static final int RESULT_LOGIN_CANCELLED = 18;
    private static final int RESULT_RECHARGE_UNPAID = 1;
    private static OperateCenter instance;

    private OperateCenterConfig config;
    /** What the SDK's own account screen calls on logout or account switch. */
    public OnInitGloabListener initListener;
    private User currentAccount;

    public static OperateCenter getInstance() {
        if (instance == null) {
            instance = new OperateCenter();
        }
        return instance;
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public void init(Context context, OnInitGloabListener listener) {
        initListener = listener;
        listener.onInitFinished(true, currentAccount);
    }

    public boolean isLogin() {
        return currentAccount != null;
    }

    public User getCurrentAccount() {
        return currentAccount;
    }

    public void login(Activity activity, OnLoginFinishedListener listener) {
        if (loginUser == null) {
            listener.onLoginFinished(false, RESULT_LOGIN_CANCELLED, null);
            return;
        }
        currentAccount = loginUser;
        listener.onLoginFinished(true, 0, currentAccount);
    }

    public void recharge(Activity activity, int price, String orderId, String productName,
                         OnRechargeFinishedListener listener) {
        if (rechargePaid) {
            listener.onRechargeFinished(true, 0, "paid " + price + " for " + productName);
        } else {
            listener.onRechargeFinished(false, RESULT_RECHARGE_UNPAID, "unpaid " + orderId);
        }
    }

    public void shouldQuitGame(Activity activity, final OnQuitGameListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuitGame(true))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onQuitGame(false))
                .show();
    }

    public void destroy() {
        initListener = null;
        currentAccount = null;
    }
}
