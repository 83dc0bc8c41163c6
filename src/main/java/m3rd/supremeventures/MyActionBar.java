/*
 * Base action-bar activity that enables the home/up button, fills the options menu and attaches a
 * plain-text share intent to the share item. It also maps menu items to fragments placed in
 * R.id.frame_container. Item selection goes first to the drawer toggle held statically by
 * MainActivity, which must be set before any item is selected. Refresh and doReloadData both start
 * SVLResultJSONParse with this activity.
 */
package m3rd.supremeventures;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

public class MyActionBar extends ActionBarActivity {
    Context context;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.main, menu);
        // ShareActionProvider provides the UI
        MenuItem shareItem = menu.findItem(R.id.action_share);

        // The share intent is attached while the menu is built, so the share item works as soon as
        // the menu appears.
        doShareIntent(shareItem);

        return super.onCreateOptionsMenu(menu);
    }

    void doShareIntent(MenuItem shareItem) {
        try {
            // If the item has no ShareActionProvider, the cast or the call below throws, and the
            // catch only logs, leaving the rest of the menu in place.
            ShareActionProvider actionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
            Intent iShare = new Intent(Intent.ACTION_SEND);
            iShare.setType("text/plain");
            iShare.putExtra(Intent.EXTRA_TEXT, "Supreme Ventures Limited Android Mobile " +
                    "Application is Awesome... Download now from the google play store: \n\n" +
                    "https://play.google.com/store/apps/details?id=m3rd.supremeventures \n\n" +
                    "Developer: www.app-developer.example");
            actionProvider.setShareIntent(iShare);
        } catch (Exception ex) {
            Log.e("MainActivity", "Erro Creating Share Provider" + ex.getMessage());
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An item the drawer toggle handles stops here and goes no further.
        if (MainActivity.mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        Fragment fragment = null;
        String title = "";
        // Each menu id picks a fragment and a title; refresh starts a reload instead and leaves
        // fragment null.
        switch (item.getItemId()) {
            case R.id.action_settings: {
                fragment = new SettingFragment();
                title = getString(R.string.action_settings);
                break;
            }
            case R.id.action_results: {
                fragment = new HomeFragment();
                title = getString(R.string.action_results);
                break;
            }
            case R.id.action_cashpotchart: {
                fragment = new NumberChartFragment();
                title = getString(R.string.action_cashpotchart);
                break;
            }
            case R.id.action_feedback: {
                fragment = new FeedbackFragment();
                title = getString(R.string.action_feedback);
                break;
            }
            case R.id.action_refresh: {
                new SVLResultJSONParse(MyActionBar.this, false).execute();
                break;
            }
            case R.id.action_launchwebsite: {
                fragment = new WebViewFragment();
                title = "Suprememe Ventures";
                break;
            }
            case R.id.action_help: {
                fragment = new HelpFragment();
                title = getString(R.string.action_help);
                break;
            }
            default:
                break;
        }

        // Only a chosen fragment replaces the container's content and sets the title. Refresh and
        // unknown ids reach the log line instead, and the method reports every item past the
        // drawer toggle as handled either way.
        if (fragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragment).commit();
            setTitle(title);
        } else {
            // error in creating fragment
            Log.e("MainActivity", "Error in creating fragment");
        }
        return true;

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    void doReloadData() {
        new SVLResultJSONParse(MyActionBar.this, false).execute();
    }
}
