package com.mob4399.adunion;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

/** Stand-in for the ad network's interstitial: a plain coloured dialog, loaded at once. */
public class AdUnionInterstitial {

    /** The newest interstitial made, so that a test can report a failed load. */
    public static AdUnionInterstitial newest;

    public final OnAuInterstitialAdListener listener;
    private final Activity activity;

    public AdUnionInterstitial(Activity activity, String posId, OnAuInterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        newest = this;
        new Handler(Looper.getMainLooper()).post(listener::onInterstitialLoaded);
    }

    public void show() {
        activity.runOnUiThread(() -> {
            View ad = new View(activity);
            ad.setBackgroundColor(Color.rgb(200, 120, 30));
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(ad);
            dialog.setOnDismissListener(d -> listener.onInterstitialClosed());
            dialog.show();
        });
    }
}
