package ttx.zxc.ssx.cczd;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the ad-switch config service: reports the level in {@link #level} at once. */
public class ccavjmdiejrsa {

    /** The ad level the service reports; 0 unless a test sets it. */
    public static int level = 0;

    public static void tinicsadfe(Activity activity, Context context, String appId, String channelId,
                                  String extra, CallBackIniTheNew callBack) {
        callBack.initEnd(level);
    }
}
