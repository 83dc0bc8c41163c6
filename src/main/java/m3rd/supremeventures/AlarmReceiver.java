/*
 * Schedules, cancels and receives five daily reminder broadcasts, and turns this receiver
 * component on or off. setAlarm registers each reminder with AlarmManager as a repeating
 * PendingIntent aimed back at this class. Each one has its own data URI, request code and
 * notification text from result_notifications. onReceive passes that text on to
 * NotificationService. CancelAlarm rebuilds the same URIs and request codes to remove the
 * reminders, after which setAlarm can create them again, and enableReceiver and disableReceiver
 * switch the component through PackageManager.
 */
package m3rd.supremeventures;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Receives the daily result reminder alarms and starts the notification
 * service with the reminder text.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Holds the most recently created reminder PendingIntent; each block in setAlarm overwrites
     * it.
     */
    private PendingIntent alarmIntent = null;
    private AlarmManager alarmManager = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent notificationSrvc = new Intent(context, NotificationService.class);
        // Broadcasts without a notification string are ignored, so the service is started only
        // when there is text to show.
        if (intent != null && intent.getExtras() != null && intent.getExtras().getString("notification") != null) {
            notificationSrvc.putExtra("notification", intent.getExtras().getString("notification"));
            context.startService(notificationSrvc);
        }
    }

    /**
     * Schedules five daily reminders at 7:45, 9:45, 12:15, 16:15 and 19:40 local time, using
     * inexact RTC_WAKEUP alarms, each first at its next time (tomorrow's once today's has passed).
     * The whole body runs once per receiver instance, because alarmManager is set on the first call.
     */
    public void setAlarm(Context context)
    {
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Set the alarms here.
            Calendar calendar = Calendar.getInstance();

            // The data URI, together with the request code, makes each reminder intent distinct
            // for PendingIntent matching, so the five do not replace one another.
            Intent intent0 = new Intent(context, AlarmReceiver.class);
            intent0.setData(Uri.parse("myalarms://Earlybird"));
            intent0.putExtra("notification", context.getResources().getStringArray(R.array.result_notifications)[0].toString());
            // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so a reminder
            // that is already scheduled is left as it is and only missing ones are created.
            // FLAG_CANCEL_CURRENT then makes a fresh one that carries the current notification
            // extra.
            if (PendingIntent.getBroadcast(context, 0, intent0, PendingIntent.FLAG_NO_CREATE) == null) {
                alarmIntent = PendingIntent.getBroadcast(context, 0, intent0, PendingIntent.FLAG_CANCEL_CURRENT);
                // The same calendar is reused for all five reminders and only hour and minute
                // change, so seconds and milliseconds keep the values from when the calendar was
                // created.
                calendar.set(Calendar.HOUR_OF_DAY, 7);
                calendar.set(Calendar.MINUTE, 45);
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, nextTime(calendar), AlarmManager.INTERVAL_DAY, alarmIntent);
            }

            Intent intent1 = new Intent(context, AlarmReceiver.class);
            intent1.setData(Uri.parse("myalarms://Morning"));
            intent1.putExtra("notification", context.getResources().getStringArray(R.array.result_notifications)[1].toString());
            if (PendingIntent.getBroadcast(context, 1, intent1, PendingIntent.FLAG_NO_CREATE) == null) {
                alarmIntent = PendingIntent.getBroadcast(context, 1, intent1, PendingIntent.FLAG_CANCEL_CURRENT);
                calendar.set(Calendar.HOUR_OF_DAY, 9);
                calendar.set(Calendar.MINUTE, 45);
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, nextTime(calendar), AlarmManager.INTERVAL_DAY, alarmIntent);
            }

            Intent intent2 = new Intent(context, AlarmReceiver.class);
            intent2.setData(Uri.parse("myalarms://Midday"));
            intent2.putExtra("notification", context.getResources().getStringArray(R.array.result_notifications)[2].toString());
            if (PendingIntent.getBroadcast(context, 2, intent2, PendingIntent.FLAG_NO_CREATE) == null) {
                alarmIntent = PendingIntent.getBroadcast(context, 2, intent2, PendingIntent.FLAG_CANCEL_CURRENT);
                calendar.set(Calendar.HOUR_OF_DAY, 12);
                calendar.set(Calendar.MINUTE, 15);
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, nextTime(calendar), AlarmManager.INTERVAL_DAY, alarmIntent);
            }

            Intent intent3 = new Intent(context, AlarmReceiver.class);
            intent3.setData(Uri.parse("myalarms://Evening"));
            intent3.putExtra("notification", context.getResources().getStringArray(R.array.result_notifications)[3].toString());
            if (PendingIntent.getBroadcast(context, 3, intent3, PendingIntent.FLAG_NO_CREATE) == null) {
                alarmIntent = PendingIntent.getBroadcast(context, 3, intent3, PendingIntent.FLAG_CANCEL_CURRENT);
                calendar.set(Calendar.HOUR_OF_DAY, 16);
                calendar.set(Calendar.MINUTE, 15);
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, nextTime(calendar), AlarmManager.INTERVAL_DAY, alarmIntent);
            }

            Intent intent4 = new Intent(context, AlarmReceiver.class);
            intent4.setData(Uri.parse("myalarms://Drivetime"));
            intent4.putExtra("notification", context.getResources().getStringArray(R.array.result_notifications)[4].toString());
            if (PendingIntent.getBroadcast(context, 4, intent4, PendingIntent.FLAG_NO_CREATE) == null) {
                alarmIntent = PendingIntent.getBroadcast(context, 4, intent4, PendingIntent.FLAG_CANCEL_CURRENT);
                calendar.set(Calendar.HOUR_OF_DAY, 19);
                calendar.set(Calendar.MINUTE, 40);
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, nextTime(calendar), AlarmManager.INTERVAL_DAY, alarmIntent);
            }
        }
    }


    /** The time of day that the calendar holds, today or, once it has passed, tomorrow. */
    private static long nextTime(Calendar calendar) {
        long time = calendar.getTimeInMillis();
        // For example, when called at 10:00, the 7:45 and 9:45 times are past and move to the next
        // day, while 12:15, 16:15 and 19:40 stay today.
        return time < System.currentTimeMillis() ? time + AlarmManager.INTERVAL_DAY : time;
    }

    /**
     * Cancels the five reminders, matched by the data URIs and request codes that setAlarm gives
     * them, and their PendingIntents, so that setAlarm schedules them again.
     */
    public void CancelAlarm(Context context) {
        String[] names = {"Earlybird", "Morning", "Midday", "Evening", "Drivetime"};
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (int i = 0; i < names.length; i++) {
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.setData(Uri.parse("myalarms://" + names[i]));
            // Extras are not part of PendingIntent matching, so an intent with just the URI and
            // request code i (0 to 4, the order setAlarm uses) finds each reminder. With flags 0,
            // a PendingIntent is created when none matches.
            PendingIntent sender = PendingIntent.getBroadcast(context, i, intent, 0);
            alarmManager.cancel(sender);
            // Cancelling the PendingIntent itself, not just the alarm, makes the FLAG_NO_CREATE
            // check in setAlarm return null again.
            sender.cancel();
        }
    }

    public void enableReceiver(Context context) {
        PackageManager pm = context.getPackageManager();

        ComponentName receiver = new ComponentName(context, AlarmReceiver.class);

        // DONT_KILL_APP changes the component state without stopping the app process; while
        // enabled, the receiver gets the reminder broadcasts.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        Toast.makeText(context, "Game reminder notification enabled", Toast.LENGTH_LONG).show();
    }

    public void disableReceiver(Context context) {
        PackageManager pm = context.getPackageManager();

        ComponentName receiver = new ComponentName(context, AlarmReceiver.class);

        // Once disabled, this receiver gets no broadcasts, but the alarms stay registered with
        // AlarmManager until CancelAlarm removes them.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        Toast.makeText(context, "Game reminder notification disabled", Toast.LENGTH_LONG).show();
    }
}
