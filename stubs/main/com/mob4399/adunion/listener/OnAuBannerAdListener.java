package com.mob4399.adunion.listener;

import android.view.View;

/** Stand-in for the ad network's banner listener. */
public interface OnAuBannerAdListener {
    void onBannerLoaded(View view);

    void onBannerFailed(String errorMsg);

    void onBannerClicked();

    void onBannerClosed();
}
