package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mob4399.adunion.listener.OnAuVideoAdListener;

/** Stand-in for the ad network's rewarded video: a blank video, loaded at once and watched to its end. */
public class AdUnionVideo {

    /** The newest video made, so that a test can report a failed load or an early close. */
    public static AdUnionVideo newest;

    public final OnAuVideoAdListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdUnionVideo(Activity activity, String posId, OnAuVideoAdListener listener) {
        this.listener = listener;
        newest = this;
        mainHandler.post(listener::onVideoAdLoaded);
    }

    public void show() {
        mainHandler.post(listener::onVideoAdShow);
        mainHandler.post(listener::onVideoAdComplete);
        mainHandler.post(listener::onVideoAdClosed);
    }
}
