/*
 * Handles each started intent on its own and stops itself afterwards, so it holds no state between
 * messages.
 */
package m3rd.supremeventures;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by GcmBroadcastReceiver: posts the pushed announcement's "message" as a notification,
 * then releases the receiver's wake lock.
 */
public class GcmMessageHandler extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String message = intent.getStringExtra("message");
			if (message != null) {
				// Id 2 keeps announcements apart from the reminders, which NotificationService
				// posts under id 1, so neither replaces the other.
				NotificationService.postNotification(this, 2, message);
			}
			// This runs even when there is no message, so the wake lock is released for every
			// non-null intent.
			GcmBroadcastReceiver.completeWakefulIntent(intent);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
