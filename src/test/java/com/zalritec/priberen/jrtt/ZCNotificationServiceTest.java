/*
 * Tests the local notification path end to end. ZCActivity.scheduleNotification stores each
 * schedule as JSON in the schedules preferences under its id and sets an RTC_WAKEUP alarm for it.
 * When an alarm's saved intent starts ZCNotificationService, the service posts the notification,
 * removes the schedule and stops itself. AsyncTask work runs inline, unless a test queues it
 * instead.
 */
package com.zalritec.priberen.jrtt;

import static com.zalritec.priberen.jrtt.TestGame.idle;
import static com.zalritec.priberen.jrtt.TestGame.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class ZCNotificationServiceTest {

    private ZCActivity activity;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;
    private SharedPreferences schedules;

    @Before
    public void setUp() {
        TestGame.reset();
        activity = launch().get();
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        // Schedules are keyed by the id given to scheduleNotification, written as a string, so id
        // 7 becomes key "7".
        schedules = activity.getSharedPreferences("schedules", Context.MODE_PRIVATE);
        // The service's task runs at once instead of on a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The next alarm goes off: its intent starts the service as Android would. */
    private ServiceController<ZCNotificationService> fireNextAlarm() {
        // Takes the alarm with the earliest trigger, removing it from the scheduled list, and
        // starts the service with the intent its PendingIntent holds.
        Intent intent = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        ServiceController<ZCNotificationService> service =
                Robolectric.buildService(ZCNotificationService.class, intent).create().startCommand(0, 1);
        idle();
        return service;
    }

    @Test
    public void scheduledNotificationIsPostedByTheService() throws Exception {
        long now = ShadowSystem.currentTimeMillis();
        activity.scheduleNotification(3600, "first", "call", "", false, 7);
        activity.scheduleNotification(60, "Your harvest is ready", "call", "", false, 7);
        // The same id 7 twice: the second call replaces both the alarm and the stored message, so
        // only the 60 s one remains.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.peekNextScheduledAlarm().type);
        // The expected trigger is now plus 60 × 1000 ms, with 5 s of slack for time passing during
        // the calls.
        assertEquals(now + 60000, alarms.peekNextScheduledAlarm().triggerAtTime, 5000);
        assertEquals("Your harvest is ready", new JSONObject(schedules.getString("7", "")).getString("Message"));

        ZCNotificationService service = fireNextAlarm().get();

        Notification posted = notifications.getNotification(7);
        // The title is the app name, and tapping the notification reopens ZCActivity.
        assertEquals("Priberen", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your harvest is ready", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ZCActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        assertFalse(schedules.contains("7"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void twoStartsBeforeTheFirstTaskEndsLeaveNoWakeLockHeld() {
        List<Runnable> tasks = new ArrayList<>();
        // Queues the service's tasks instead of running them, so the second start arrives while
        // the first task is still pending.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        activity.scheduleNotification(60, "one", "call", "", false, 1);
        ServiceController<ZCNotificationService> service = fireNextAlarm();
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        service.startCommand(0, 2);

        tasks.forEach(Runnable::run);
        idle();
        service.destroy();
        // Both wake locks, the first start's and the latest, must be released once the queued
        // tasks have run and the service is destroyed.
        assertFalse(first.isHeld());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void cancelAllNotificationsClearsSchedulesAlarmsAndNotifications() {
        activity.scheduleNotification(60, "one", "call", "", false, 1);
        activity.scheduleNotification(60, "two", "call", "", false, 2);
        activity.scheduleNotification(120, "three", "call", "", false, 3);
        fireNextAlarm();
        // Firing one alarm posted one notification and used up its alarm, leaving the other two
        // scheduled.
        assertEquals(1, notifications.size());
        assertEquals(2, alarms.getScheduledAlarms().size());

        // cancelAllNotifications is expected to clear all three places: the stored schedules, the
        // pending alarms and the shown notifications.
        activity.cancelAllNotifications();
        assertTrue(schedules.getAll().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, notifications.size());
    }
}
