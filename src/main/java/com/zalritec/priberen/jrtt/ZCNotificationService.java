/*
 * Schedules local notifications as exact-time alarms that start this service, and shows them when
 * the alarms fire. scheduleNotification saves each schedule as JSON in the "schedules" preferences
 * under its id, then replaces any earlier alarm for that id. When an alarm fires, onStartCommand
 * takes a wake lock and runs PollTask off the main thread; the task drops the stored entry and
 * posts the notification, onPostExecute stops the service, and onDestroy releases the lock.
 * cancelAll uses the stored ids to cancel the pending alarms and removes every shown notification.
 */
package com.zalritec.priberen.jrtt;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZCNotificationService extends Service {

    static final String TAG = "ZCNotificationService";

    private PowerManager.WakeLock mWakeLock;

    private void handleIntent(Intent intent) {
        // obtain the wake lock
        PowerManager pm = (PowerManager) getSystemService(
                POWER_SERVICE);
        // Taken without a timeout and released in onDestroy, so the CPU stays awake until the task
        // finishes and stopSelf runs. Each start reuses one lock that is not reference counted, so
        // that single release frees it however many starts came before.
        if (mWakeLock == null) {
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            mWakeLock.setReferenceCounted(false);
        }
        mWakeLock.acquire( );

        // do the actual work, in a separate thread
        new PollTask().execute(new Params(this, intent));
    }

    /**
     * Builder.build exists only from API 16, so older versions call the deprecated
     * getNotification.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static Notification getNotification(Notification.Builder builder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return builder.getNotification();
        } else {
            return builder.build();
        }
    }

    private static void post(Context context, String message, int notificationId) {
        // The MAIN/LAUNCHER intent brings the game's activity to the front when the notification
        // is tapped.
        Intent appIntent = new Intent(context, ZCActivity.class);
        appIntent.setAction(Intent.ACTION_MAIN);
        appIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Request code 0 and no flags, so every notification shares one PendingIntent to the
        // activity.
        PendingIntent appPendingIntent
                = PendingIntent.getActivity(context, 0, appIntent, 0);

        String packageName = context.getPackageName();
        Resources resources = context.getResources();
        // Icons are found by resource name at run time: "notification" for the small icon and
        // "icon" for the large one.
        int smallIconId = resources.getIdentifier("notification", "drawable", packageName);
        int largeIconId = resources.getIdentifier("icon", "drawable", packageName);

        Bitmap largeIcon = BitmapFactory.decodeResource(resources, largeIconId);

        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(smallIconId)
                .setLargeIcon(largeIcon)
                .setContentTitle(context.getString(context.getApplicationInfo().labelRes))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(appPendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // notify with the same id replaces a notification that is already showing under that id.
        notificationManager.notify(notificationId, getNotification(builder));
    }

    /**
     * Carries the service context and the intent that started the service into the background
     * task.
     */
    private class Params {
        public final Context context;
        public final Intent intent;

        Params(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }
    }

    // Posts the scheduled notification off the main thread
    private class PollTask extends AsyncTask<Params, Void, Void> {

        protected Void doInBackground(Params... paramsSet) {
            Params params = paramsSet[0];
            Context context = params.context;
            Intent intent = params.intent;

            // The id falls back to a fixed default when the intent has no "id" extra.
            int id = intent.getIntExtra("id", 53261);
            String message = intent.getStringExtra("msg");
            String call = intent.getStringExtra("call");



            SharedPreferences prefs = getSharedPreferences("schedules", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The schedule has fired, so its saved entry is removed and cancelAll will not look
            // for this alarm again.
            editor.remove(id + "").apply();
            Log.d(TAG, "PollTask.doInBackground() id " + id);

            post(context, message, id);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the notification is posted; stopping the service leads
            // to onDestroy, which releases the wake lock.
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand " + startId);

        handleIntent(intent);
        // The alarm has already delivered its intent, so the system does not restart the service
        // if it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the lock taken in handleIntent; since the lock is not reference counted, one
        // release is enough.
        mWakeLock.release();
    }

    public static void cancelAll(Context context) {
        Log.i(TAG, "cancelAll()");
        SharedPreferences prefs = context.getSharedPreferences("schedules", Context.MODE_PRIVATE);
        // The map is read before clear so the ids are still there for the alarm loop below.
        Map<String, ?> schedules = prefs.getAll();
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear().apply();

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Carries no extras; extras are not part of PendingIntent matching, so this intent still
        // matches the ones set with the same request code.
        Intent serviceIntent = new Intent(context, ZCNotificationService.class);

        for (String id : schedules.keySet()) {
            Log.d(TAG, "remove schedule " + id);
            // Integer.decode turns the stored key back into the request code; FLAG_NO_CREATE
            // returns null when no such alarm exists, and that id is skipped.
            PendingIntent previousPendingIntent = PendingIntent.getService(context, Integer.decode(id), serviceIntent, PendingIntent.FLAG_NO_CREATE);
            if (previousPendingIntent != null) {
                am.cancel(previousPendingIntent);
            }
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes all of this app's shown notifications, not only the scheduled ones.
        notificationManager.cancelAll();
    }

    public static void scheduleNotification(Context context, int seconds, String message, String call, String sound, int id) {
        Log.d(TAG, "scheduleNotification id " + id + " after " + seconds + " seconds");
        // schedule an alarm
        long time = System.currentTimeMillis() + seconds * 1000L;
        JSONObject data = new JSONObject();
        try {
            // Time, message, call and sound are stored in JSON under the id, which replaces any
            // earlier schedule with that id.
            data.put("Time", time);
            data.put("Message", message);
            data.put("Call", call);
            data.put("Sound", sound);
            String jsonSchedule = data.toString();
            SharedPreferences prefs = context.getSharedPreferences("schedules", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(id + "", jsonSchedule).apply();
            Log.d(TAG, "add: " + jsonSchedule);

            // cancel any existing schedules (we only support one schedule for this local notification id)
            AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            Intent serviceIntent = new Intent(context, ZCNotificationService.class);
            serviceIntent.putExtra("id", id);
            serviceIntent.putExtra("msg", message);
            serviceIntent.putExtra("call", call);
            // The same id yields the same PendingIntent, so cancel removes any earlier alarm for
            // this id before the new one is set. FLAG_UPDATE_CURRENT puts this message in it.
            PendingIntent pendingIntent = PendingIntent.getService(context, id, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            am.cancel(pendingIntent);
            // RTC_WAKEUP wakes the device at the wall-clock time, and the service then starts.
            am.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        }
        catch (JSONException ex) {
            Log.e(TAG, "JSONException", ex);
        }
    }
}
