/*
 * Builds the settings screen from the fragment_settings XML and hooks its two checkboxes: the
 * game-notification box turns AlarmReceiver on or off, and the announcements box does the same for
 * GcmBroadcastReceiver.
 */
package m3rd.supremeventures;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

public class SettingFragment extends PreferenceFragment {

	Intent intent;

	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.fragment_settings);

		// get GameNotification toggle
		CheckBoxPreference swtGameNotification = (CheckBoxPreference) getPreferenceManager()
				.findPreference("pref_game_notification");
		swtGameNotification
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

					public boolean onPreferenceChange(Preference preference,
							Object newValue) {

						// The value is checked before casting; anything but a Boolean leaves the
						// receiver unchanged.
						if (newValue instanceof Boolean) {

							Boolean boolVal = (Boolean) newValue;
							AlarmReceiver alarm = new AlarmReceiver();
							if (boolVal) {

								alarm.enableReceiver(getActivity());

							} else
								alarm.disableReceiver(getActivity());

						}
						// Returning true lets the checkbox store the new value, even when the
						// instance check failed.
						return true;
					}
				});
		// get Announcements toggle
		CheckBoxPreference swtAnouncements = (CheckBoxPreference) getPreferenceManager()
				.findPreference("pref_announcements");
		swtAnouncements
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

					public boolean onPreferenceChange(Preference preference,
							Object newValue) {

						if (newValue instanceof Boolean) {

							Boolean boolVal = (Boolean) newValue;
							GcmBroadcastReceiver receiver = new GcmBroadcastReceiver();
							if (boolVal) {
								// Same pattern as the notification toggle, so the stored checkbox
								// state and the GCM receiver change together.
								receiver.enableGCMReceiver(getActivity());

							} else {
								receiver.disableGCMReceiver(getActivity());

							}

						}
						return true;
					}
				});
	}
}
