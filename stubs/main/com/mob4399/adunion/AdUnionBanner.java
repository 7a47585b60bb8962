package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

/** Stand-in for the ad network's banner: a plain coloured view. */
public class AdUnionBanner {

    /** The newest banner made, so that a test can tell a new load. */
    public static AdUnionBanner newest;

    public final OnAuBannerAdListener listener;
    private final Activity activity;

    public AdUnionBanner(Activity activity, String posId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        newest = this;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            View banner = new View(activity);
            banner.setBackgroundColor(Color.rgb(40, 150, 200));
            listener.onBannerLoaded(banner);
        });
    }
}
