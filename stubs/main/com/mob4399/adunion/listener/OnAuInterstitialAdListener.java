package com.mob4399.adunion.listener;

/** Stand-in for the ad network's interstitial listener. */
public interface OnAuInterstitialAdListener {
    void onInterstitialLoaded();

    void onInterstitialLoadFailed(String errorMsg);

    void onInterstitialClicked();

    void onInterstitialClosed();
}
