/*
 * Shows one full-screen image, cropped to fill the screen, as a dialog. fadeOut runs an alpha
 * animation on that image and hands its end to the caller's listener, and discard then closes the
 * dialog.
 */
package com.zalritec.priberen.jrtt;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Full-screen splash shown while the game loads. ZCActivity creates it in onCreate and fades it out
 * when the native side calls discardSplashDialog.
 */
public class ZCSplashDialog extends Dialog {

    private final ImageView splashView;

    public ZCSplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        splashView = new ImageView(context);
        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashView.setImageResource(R.drawable.splash);
        setContentView(splashView);
    }

    public void fadeOut(int millis, Animation.AnimationListener listener) {
        Animation fade = new AlphaAnimation(1.f, 0.f);
        fade.setDuration(millis);
        // Keeps the image at alpha 0 after the animation ends, so it does not reappear at full
        // opacity once the fade finishes.
        fade.setFillAfter(true);
        fade.setAnimationListener(listener);
        splashView.startAnimation(fade);
    }

    public void discard() {
        dismiss();
    }
}
