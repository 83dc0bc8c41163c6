/*
 * Turns a started intent's "notification" extra into a notification. It also offers
 * postNotification, so other services can post text the same way. Every notification it builds
 * opens Splashactivity when tapped.
 */
package m3rd.supremeventures;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

/**
 * Posts the "notification" text it was started with as a notification that opens the app.
 */
public class NotificationService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getStringExtra("notification") != null) {
			// Id 1 means each new reminder replaces the one before it rather than stacking up.
			postNotification(this, 1, intent.getStringExtra("notification"));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	/** Posts the text under this id; tapping it opens the app at its splash. */
	static void postNotification(Context context, int id, String text) {
		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
		// PendingIntent, which is refreshed each time.
		PendingIntent open = PendingIntent.getActivity(context, 0,
				new Intent(context, Splashactivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		// BigTextStyle shows the whole text when the notification is expanded, and auto-cancel
		// removes it once tapped.
		Notification notification = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.lottoballz)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(text)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(text))
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
