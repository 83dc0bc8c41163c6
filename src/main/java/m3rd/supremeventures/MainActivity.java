/*
 * Sets up the navigation drawer and counts the saved number sets for its label. It schedules the
 * daily reminders and, unless the splash screen has just done so, reloads the data. It then swaps
 * the drawer's screens into frame_container. Its static fields are shared with the other screens
 * and outlive any one instance, so a value set by one screen is seen by the next.
 * updateSavedStatus settles saved sets against RESULT_DATA, so it does nothing until that list has
 * been loaded.
 */
package m3rd.supremeventures;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import m3rd.supremeventures.model.MoneyTimeDataModel;
import m3rd.supremeventures.model.ResultsDataModel;
import m3rd.supremeventures.model.SavedNumbersDataModel;

/**
 * The main screen: a navigation drawer beside frame_container, which opens on HomeFragment. It
 * holds the latest results and Money Time results shared by the other screens.
 */
public class MainActivity extends MyActionBar {

    /** Set by Splashactivity, which has just started a download; read once here. */
    public static boolean FROM_SPLASH = false;
    public static ArrayList<ResultsDataModel> RESULT_DATA;
    public static ArrayList<MoneyTimeDataModel> MONEY_TIME_DATA;
    public static ActionBarDrawerToggle mDrawerToggle;
    /** The number of saved sets, shown beside My Saved Numbers in the drawer. */
    public static String SavedNumbersCount = "0";

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        // Both description strings are app_name; the toggle is registered as the drawer listener
        // below, so the action-bar icon follows the drawer as it slides.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                displayView(position);
            }
        });

        // A null list from the helper counts as zero, so the label reads "(0)" on a fresh
        // database.
        List<SavedNumbersDataModel> saved = new SVL_MySQLiteHelper(this).getSavedNumbers();
        SavedNumbersCount = "" + (saved == null ? 0 : saved.size());
        updateNavigationDrawer();

        // This runs on every creation; the reminders test shows that a second start still leaves
        // five alarms, not ten.
        new AlarmReceiver().setAlarm(this);
        if (!FROM_SPLASH) {
            doReloadData();
        }
        // The flag is cleared after it is read, so a later recreation, such as after a rotation,
        // reloads the data.
        FROM_SPLASH = false;

        // This happens only on a first start; after a recreation the fragment manager restores the
        // screen that was showing.
        if (savedInstanceState == null) {
            displayView(0);
        }
    }

    /** Shows the drawer entry at this position in frame_container. */
    private void displayView(int position) {
        Fragment fragment;
        // Positions follow nav_drawer_items: 0 home, 1 generator, 2 saved numbers, 3 chart, 4
        // settings, 5 help; any other position also reaches HomeFragment here.
        switch (position) {
            case 1:
                fragment = new NumberGeneratorFragment();
                break;
            case 2:
                fragment = new SavedNumbersFragment();
                break;
            case 3:
                fragment = new NumberChartFragment();
                break;
            case 4:
                fragment = new SettingFragment();
                break;
            case 5:
                fragment = new HelpFragment();
                break;
            default:
                fragment = new HomeFragment();
                break;
        }
        // commit is asynchronous, so the fragment appears on a later main-loop pass; the tests
        // idle the looper before reading it.
        getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
        setTitle(getResources().getStringArray(R.array.nav_drawer_items)[position]);
        mDrawerList.setItemChecked(position, true);
        // Closing the drawer after the switch means one tap both changes the screen and hides the
        // menu.
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /** Rebuilds the drawer's entries, with the current SavedNumbersCount beside My Saved Numbers. */
    public void updateNavigationDrawer() {
        String[] items = getResources().getStringArray(R.array.nav_drawer_items);
        // Index 2 is My Saved Numbers, so a SavedNumbersCount of "3" makes it read "My Saved
        // Numbers (3)". Callers set the count first and then call this to show it.
        items[2] += " (" + SavedNumbersCount + ")";
        mDrawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_custom,
                android.R.id.text1, Arrays.asList(items)));
    }

    /**
     * Marks each Pending set Won or Lost once RESULT_DATA carries its game's draw for the set's
     * date and draw time: Won when at least three of its numbers are among the draw's numbers.
     * Works only through the given activity, as SavedNumbersFragment calls it on a new instance.
     */
    public void updateSavedStatus(Activity activity) {
        // Every database and resource lookup goes through the argument, never through this
        // instance's own context.
        SVL_MySQLiteHelper sqlData = new SVL_MySQLiteHelper(activity.getApplicationContext());
        List<SavedNumbersDataModel> saved = sqlData.getSavedNumbers();
        // Nothing is settled until results have been loaded.
        if (saved == null || RESULT_DATA == null) {
            return;
        }
        List<String> games = Arrays.asList(activity.getResources().getStringArray(R.array.generator_list));
        for (SavedNumbersDataModel set : saved) {
            // Only Pending sets are judged, so a Won or Lost status is never revisited.
            if (!"Pending".equals(set.getStatus()) || set.getSavedNumbers() == null) {
                continue;
            }
            // This is -1 when the name is not in generator_list; getDraw then returns null and the
            // set stays Pending.
            int game = games.indexOf(set.getGameName());
            for (ResultsDataModel row : RESULT_DATA) {
                String[] draw = getDraw(row, game);
                // draw[0] holds the numbers and draw[1] the date; a row counts only when both its
                // time of day (ignoring case) and its calendar day match the set.
                if (draw == null || draw.length < 2 || !set.getDrawTime().equalsIgnoreCase(row.getTimeOfDay())
                        || !sameDay(draw[1], set.getDrawDate())) {
                    continue;
                }
                List<String> drawn = new ArrayList<String>();
                for (String number : draw[0].trim().split("[, ]+")) {
                    // Parsing and reprinting drops leading zeros, so "05" in a draw matches "5" in
                    // a saved set.
                    drawn.add("" + Integer.parseInt(number.trim()));
                }
                // The last number of Lotto and Super Lotto is the bonus ball.
                if (game < 2) {
                    drawn.remove(drawn.size() - 1);
                }
                // Example: a Lotto field "05, 12, 18, 22, 30, 07~" followed by the day leaves 5,
                // 12, 18, 22, 30 once the bonus is dropped. A saved "5-12-40-22-1" then matches 5,
                // 12 and 22, three in all, so it is Won.
                int matched = 0;
                for (String number : set.getSavedNumbers().split("-")) {
                    if (drawn.contains("" + Integer.parseInt(number.trim()))) {
                        matched++;
                    }
                }
                set.setStatus(matched >= 3 ? "Won" : "Lost");
                sqlData.UpdateSavedNumbers(set.getId(), set);
                // Stops at the first matching row, so each set is judged and stored once.
                break;
            }
        }
    }

    /** The game's "~"-separated field of a results row, by its place in generator_list. */
    private static String[] getDraw(ResultsDataModel row, int game) {
        // The order must follow generator_list, because game is an index into that array.
        String[] fields = {row.getLotto(), row.getSuperLotto(), row.getTopDraw(), row.getLucky5(), row.getPayDay()};
        if (game < 0 || fields[game] == null) {
            return null;
        }
        return fields[game].split("~");
    }

    private static boolean sameDay(String first, String second) {
        // A new format is made on each call. parse ignores trailing text, so only the leading
        // yyyy-MM-dd is read, and both sides use the default zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date day = format.parse(first.trim());
            // A null second date counts as a different day, as does one that cannot be parsed.
            return second != null && day.equals(format.parse(second.trim()));
        } catch (ParseException e) {
            return false;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the toggle's icon into line with the drawer's state once the restored views are
        // in place.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
}
