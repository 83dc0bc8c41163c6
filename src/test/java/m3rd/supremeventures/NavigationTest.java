/*
 * Starts MainActivity for each test without a data reload, then drives it through the options menu
 * and the drawer. Each test inspects the fragment in frame_container. The helpers idle the main
 * looper after every action, so pending fragment transactions have run before anything is read.
 * The banner test also starts a local results server on TestSupport.PORT so that the banner images
 * can be fetched.
 */
package m3rd.supremeventures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.ResultsServer;

/** Jobs 8 and 14 to 19: the chart, help, feedback, the website, sharing, navigation and the banner. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private MainActivity main;

    @Before
    public void startMain() {
        // True skips MainActivity's data reload, so these screens open without a server.
        MainActivity.FROM_SPLASH = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        // Fragment commits run on the main looper, so the looper is drained before the frame's
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    private Fragment pressMenu(int item) {
        shadowOf(main).clickMenuItem(item);
        return shown();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void menuAndDrawerReachEveryScreen() {
        // items and screens are parallel arrays: the menu item at each index should show the
        // fragment class at the same index.
        int[] items = {R.id.action_results, R.id.action_cashpotchart, R.id.action_settings, R.id.action_feedback,
                R.id.action_launchwebsite, R.id.action_help};
        Class<?>[] screens = {HomeFragment.class, NumberChartFragment.class, SettingFragment.class, FeedbackFragment.class,
                WebViewFragment.class, HelpFragment.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i], pressMenu(items[i]).getClass());
        }
        // The same order as the switch in displayView; each entry should also set the title from
        // nav_drawer_items.
        Class<?>[] drawer = {HomeFragment.class, NumberGeneratorFragment.class, SavedNumbersFragment.class,
                NumberChartFragment.class, SettingFragment.class, HelpFragment.class};
        for (int i = 0; i < drawer.length; i++) {
            SavedNumbersTest.openDrawerEntry(main, i);
            assertEquals(drawer[i], shown().getClass());
            assertEquals(main.getResources().getStringArray(R.array.nav_drawer_items)[i], main.getTitle().toString());
        }
        // A fresh database has no saved sets, so the count reads zero.
        assertEquals("My Saved Numbers (0)", SavedNumbersTest.drawerEntry(main, 2));
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.name));
        }
        return names;
    }

    @Test
    public void chartListsEveryNumberAndTheSearchFiltersIt() {
        View chart = pressMenu(R.id.action_cashpotchart).getView();
        ListView list = (ListView) chart.findViewById(R.id.number_chart_list);
        // The chart holds 36 entries; the first is number 1, with its name, major and minor fields
        // and an image.
        assertEquals(36, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("1|Sun|Fire|North", text(first, R.id.number) + "|" + text(first, R.id.name) + "|"
                + text(first, R.id.major) + "|" + text(first, R.id.minor));
        assertNotNull(((ImageView) first.findViewById(R.id.image)).getDrawable());
        EditText search = (EditText) chart.findViewById(R.id.inputSearch);
        // Matching ignores case and also checks the number, so "LION" finds Lion and "36" finds
        // Cart. "earth" and "sky" each keep a group of entries, and an empty search brings all 36
        // back.
        search.setText("LION");
        assertEquals(List.of("Lion"), names(list));
        search.setText("36");
        assertEquals(List.of("Cart"), names(list));
        search.setText("earth");
        assertEquals(9, list.getAdapter().getCount());
        search.setText("sky");
        assertEquals(6, list.getAdapter().getCount());
        search.setText("");
        assertEquals(36, list.getAdapter().getCount());
    }

    @Test
    public void helpOpensAboutTheTermsAndTheFeedbackForm() {
        ListView help = (ListView) pressMenu(R.id.action_help).getView().findViewById(R.id.list_help);
        // Position 0 is About, 1 is the terms dialog and 2 is the feedback form.
        help.performItemClick(null, 0, 0);
        View about = shown().getView();
        assertEquals("Island Draws|1.0|Developer By:Island Draws Developers", text(about, R.id.txtAppName) + "|"
                + text(about, R.id.txtAppVersion) + "|" + text(about, R.id.txtDeveloper));

        // About replaced the help screen, so help is opened again to get a live list.
        help = (ListView) pressMenu(R.id.action_help).getView().findViewById(R.id.list_help);
        help.performItemClick(null, 1, 1);
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.eula_title), shadowOf(terms).getTitle().toString());
        assertEquals(main.getString(R.string.eula_text), shadowOf(terms).getMessage().toString());

        help.performItemClick(null, 2, 2);
        assertEquals(FeedbackFragment.class, shown().getClass());
    }

    /** Fills in the feedback form, sends it and gives the email that the chooser offers. */
    private Intent sendFeedback(boolean reply) {
        View form = pressMenu(R.id.action_feedback).getView();
        ((EditText) form.findViewById(R.id.EditTextName)).setText("Sam");
        ((EditText) form.findViewById(R.id.EditTextEmail)).setText("sam@example.org");
        ((EditText) form.findViewById(R.id.EditTextFeedbackBody)).setText("More draws, please.");
        // Position 1 of the feedback type spinner is Question, which then appears in both the
        // subject and the body.
        SavedNumbersTest.select((android.widget.Spinner) form.findViewById(R.id.SpinnerFeedbackType), 1);
        ((CheckBox) form.findViewById(R.id.CheckBoxResponse)).setChecked(reply);
        form.findViewById(R.id.ButtonSendFeedback).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the email intent inside EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void feedbackOpensAnEmailChooserWithTheFormsParts() {
        Intent email = sendFeedback(false);
        assertArrayEquals(new String[]{"feedback@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"support@example.com"}, email.getStringArrayExtra(Intent.EXTRA_CC));
        assertEquals("Mobile Application Feedback - Question (Sam)", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.startsWith("Mobile Application Feedback from user: Sam.\n\nFeedback Type: Question\n\nMore draws, please."));
        // With the reply box unchecked, the body must not carry the sender's address.
        assertFalse(body.contains("sam@example.org"));
        assertTrue(sendFeedback(true).getStringExtra(Intent.EXTRA_TEXT)
                .contains("\n\nYou can send me a response via email: sam@example.org"));
    }

    @Test
    public void websiteLoadsAndTheTitleFollowsTheProgress() {
        WebView web = (WebView) pressMenu(R.id.action_launchwebsite).getView().findViewById(R.id.webview);
        assertEquals(main.getString(R.string.svl_website), shadowOf(web).getLastLoadedUrl());
        String link = "http://localhost:8765/results.html";
        // A followed link must load in the same WebView rather than leave the app.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // While the page loads the title reads "Loading...", and at 100 it returns to the slogan.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals("Loading...", main.getTitle().toString());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(main.getString(R.string.svl_slogan), main.getTitle().toString());
    }

    @Test
    public void mainMenuSharesTheApp() throws Exception {
        Intent share = TestSupport.sharedIntent(main);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Download now"));
    }

    @Test
    public void bannerShowsTheBannerImagesInTurn() throws Exception {
        // Serves the stub data directory so that the banner addresses resolve locally.
        HttpServer server = ResultsServer.start(Paths.get("stubs/data"), TestSupport.PORT);
        try {
            ImageView banner = (ImageView) pressMenu(R.id.action_results).getView().findViewById(R.id.banner_footer);
            List<Object> shown = new ArrayList<>();
            // Records each new bitmap the banner shows; two different ones within 12 seconds mean
            // the slide advanced at least once at its four-second period.
            assertTrue(TestSupport.waitFor(() -> {
                if (banner.getDrawable() instanceof BitmapDrawable) {
                    Object bitmap = ((BitmapDrawable) banner.getDrawable()).getBitmap();
                    if (!shown.contains(bitmap)) {
                        shown.add(bitmap);
                    }
                }
                return shown.size() == 2;
            }, 12000));
        } finally {
            server.stop(0);
        }
    }
}
