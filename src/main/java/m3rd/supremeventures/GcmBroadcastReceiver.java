/*
 * Receives push broadcasts and hands them to the GcmMessageHandler service while holding a wake
 * lock. It can also switch its own receiver component on or off at runtime. While
 * disableGCMReceiver's setting is in force, the system delivers no broadcasts here, so nothing
 * reaches the handler until enableGCMReceiver runs.
 */
package m3rd.supremeventures;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.widget.Toast;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Explicitly specify that GcmMessageHandler will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(),
                GcmMessageHandler.class.getName());

        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        // RESULT_OK is reported back to the sender when the broadcast is ordered.
        setResultCode(Activity.RESULT_OK);
    }

    public void enableGCMReceiver(Context context) {
        ComponentName receiver = new ComponentName(context, GcmBroadcastReceiver.class);
        PackageManager pm = context.getPackageManager();

        // DONT_KILL_APP keeps the running process alive while the component state changes. The new
        // enabled state persists across restarts.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Toast.makeText(context, "Anouncement Notification has been enabled", Toast.LENGTH_LONG).show();
    }

    public void disableGCMReceiver(Context context) {
        ComponentName receiver = new ComponentName(context, GcmBroadcastReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Toast.makeText(context, "Anouncement Notification has been disabled", Toast.LENGTH_LONG).show();
    }
}
