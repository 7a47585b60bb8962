package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for the Cocos2d-x engine's helper: keeps the host activity and opens addresses on it. */
public class Cocos2dxHelper {

    private static Activity sActivity;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    /**
     * Returns nothing and lets a failed startActivity throw, unlike Cocos2d-x, where openURL
     * catches the exception and returns false.
     */
    public static void openURL(String url) {
        sActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
