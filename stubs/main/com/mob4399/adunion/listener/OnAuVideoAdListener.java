package com.mob4399.adunion.listener;

/** Stand-in for the ad network's rewarded video listener. */
public interface OnAuVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdFailed(String errorMsg);

    void onVideoAdClicked();

    void onVideoAdShow();

    void onVideoAdClosed();

    void onVideoAdComplete();
}
