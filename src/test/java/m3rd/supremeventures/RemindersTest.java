/*
 * Checks the reminder alarms, the notifications they lead to, the pushed announcements and the
 * settings switches, using Robolectric's alarm, notification, power and package shadows. Each test
 * first starts MainActivity, which schedules the five daily reminders, so every test finds them
 * already set. Robolectric records broadcasts and started services instead of running them, so the
 * tests fire alarms, idle the main looper and build the services by hand.
 */
package m3rd.supremeventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.ListView;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11, 12 and 13: the settings, the draw reminders and the pushed announcements. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private Application app;
    private MainActivity main;

    @Before
    public void startMain() {
        // True skips the data reload, since no server runs here.
        MainActivity.FROM_SPLASH = true;
        app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private static String timeOf(ScheduledAlarm alarm) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(alarm.getTriggerAtMs());
        // Gives hour and minute without zero padding, in the default zone, so 07:45 reads "7:45".
        return calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
    }

    private Notification onlyNotification() {
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Exactly one notification is expected after a single post.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void startSchedulesTheFiveDailyReminders() {
        List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(5, scheduled.size());
        String[] texts = app.getResources().getStringArray(R.array.result_notifications);
        // The times are listed in the order of result_notifications, so texts[i] belongs to
        // times[i].
        String[] times = {"7:45", "9:45", "12:15", "16:15", "19:40"};
        for (int i = 0; i < 5; i++) {
            String time = times[i];
            ScheduledAlarm alarm = scheduled.stream().filter(a -> timeOf(a).equals(time)).findFirst().get();
            // Each alarm repeats daily and wakes the device.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(texts[i], shadowOf(alarm.operation).getSavedIntent().getStringExtra("notification"));
        }
    }

    @Test
    public void firedReminderPostsItsTextAsANotificationThatOpensTheApp() {
        ScheduledAlarm alarm = alarms().getScheduledAlarms().stream().filter(a -> timeOf(a).equals("12:15")).findFirst().get();
        // Firing sends the alarm's intent, and idling lets the receiver start NotificationService.
        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // The service is built and started by hand, because Robolectric only records the start.
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        Notification notification = onlyNotification();
        // 12:15 is the third time, so its text is result_notifications[2].
        assertEquals(app.getResources().getStringArray(R.array.result_notifications)[2],
                shadowOf(notification).getContentText().toString());
        assertEquals(Splashactivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void broadcastWithoutTextStartsNothingAndASecondStartSchedulesNoMore() {
        // An intent with no notification text should start no service.
        new AlarmReceiver().onReceive(app, new Intent());
        assertNull(shadowOf(app).getNextStartedService());
        // A second MainActivity calls setAlarm again; the count staying at five shows the alarms
        // are replaced, not added.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(5, alarms().getScheduledAlarms().size());
    }

    @Test
    public void cancelledRemindersAreSetAgainForTheirNextTimeWhenTheDayIsPast() {
        new AlarmReceiver().CancelAlarm(app);
        assertEquals(0, alarms().getScheduledAlarms().size());
        // A zone where it is now about nine in the evening, past all five reminder times.
        int offset = 21 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone zone = TimeZone.getDefault();
        // At 03:00 UTC the offset is 18, which is over 14, so it becomes -6 and GMT-6 reads 21:00.
        // The wrap keeps offsets inside the -12 to +14 range of real zones.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset < -12 ? offset + 24 : offset)));
        try {
            long now = System.currentTimeMillis();
            new AlarmReceiver().setAlarm(app);
            assertEquals(5, alarms().getScheduledAlarms().size());
            for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
                // Every reminder time has passed, so each alarm must be set for the next day:
                // later than now but within one day.
                assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
            }
        } finally {
            // The default zone is JVM-wide, so it is restored for later tests.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void pushedAnnouncementIsPostedAndTheWakeLockReleased() {
        // An ordered broadcast of the push action to this package should reach
        // GcmBroadcastReceiver, which starts GcmMessageHandler while holding a wake lock.
        app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("message", "Super Lotto jackpot is 70 million"), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmMessageHandler.class.getName(), started.getComponent().getClassName());
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // The wake lock is held between the receiver and the service.
        assertTrue(wakeLock.isHeld());
        Robolectric.buildService(GcmMessageHandler.class, started).create().startCommand(0, 1);
        assertEquals("Super Lotto jackpot is 70 million", shadowOf(onlyNotification()).getContentText().toString());
        // The handler released the wake lock after posting.
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void settingsSwitchTheReceiversOffAndOnAgain() {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) main.getFragmentManager().findFragmentById(R.id.frame_container).getView()
                .findViewById(android.R.id.list);
        PackageManager pm = app.getPackageManager();
        Class<?>[] receivers = {AlarmReceiver.class, GcmBroadcastReceiver.class};
        // Each item toggles its receiver, and the toast reads the prefix plus " disabled" or "
        // enabled".
        String[] toasts = {"Game reminder notification", "Anouncement Notification has been"};
        for (int i = 0; i < 2; i++) {
            ComponentName receiver = new ComponentName(app, receivers[i]);
            // The first click disables the receiver and the second re-enables it, leaving the
            // receivers as the other tests expect.
            list.performItemClick(null, i, i);
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(receiver));
            assertEquals(toasts[i] + " disabled", ShadowToast.getTextOfLatestToast());
            list.performItemClick(null, i, i);
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(receiver));
            assertEquals(toasts[i] + " enabled", ShadowToast.getTextOfLatestToast());
        }
    }
}
