/*
 * Builds the about screen by inflating the about layout and filling five text views. The app name
 * and developer come from string resources, the version name comes from the package's PackageInfo,
 * and the two notices are fixed strings. getPackageInfo is the only helper, and it is called once
 * each time the view is created.
 */
package m3rd.supremeventures;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * About App
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        PackageInfo pi = getPackageInfo();
        String appName = getString(R.string.app_name);
        String appVersion = pi.versionName;
        String copyrightNotice = "? 2014 Supreme Ventures Limited.";
        String reservedNotice = "All Rights Reserved";
        String developerName = getString(R.string.developer);

        ((TextView) rootView.findViewById(R.id.txtAppName)).setText(appName);
        ((TextView) rootView.findViewById(R.id.txtAppVersion)).setText(appVersion);
        ((TextView) rootView.findViewById(R.id.txtCopyrightNotice)).setText(copyrightNotice);
        ((TextView) rootView.findViewById(R.id.txtReservedNotice)).setText(reservedNotice);
        ((TextView) rootView.findViewById(R.id.txtDeveloper)).setText("Developer By:" + developerName);
        return rootView;
    }

    private PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
            // Looks up this app's own package through the host activity; any exception is printed
            // and null is returned instead.
            pi = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }
}
