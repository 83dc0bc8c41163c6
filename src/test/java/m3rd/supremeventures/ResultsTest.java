/*
 * Runs the app end to end against a local HttpServer that TestSupport.serve fills with path and
 * body pairs. MainActivity downloads the pipe-separated feeds into the static RESULT_DATA and
 * MONEY_TIME_DATA and into SQLite. Tests then open GameResultsActivity from a home tile, or build
 * it straight from hand-made static data. The statics outlive each test, so @Before clears them.
 * Downloads and archive searches run in the background, so tests poll with TestSupport.waitFor.
 * The static helpers are shared with other tests.
 */
package m3rd.supremeventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;

import m3rd.supremeventures.model.ResultsDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 5: the download at the start, Refresh, the latest results, sharing them and the archive. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /**
     * Each Cash Pot line holds date, time of day, draw number, winning number and a last value;
     * the second line is stored as "7~2026-12-15~1".
     */
    static final String CASHPOT = "2026-12-14|EARLYBIRD|100|9|0\n2026-12-15|EARLYBIRD|101|7|1\n2026-12-15|MORNING|102|36|2\n";
    /**
     * Lotto lines carry seven numbers, the seventh being the bonus ball, then a jackpot and six
     * prize values; the first line has letters where the prizes should be and an earlier date.
     */
    static final String LOTTO = "2026-12-9|DRIVETIME|200|9,8,7,6,5,4,3|1|a|b|c|d|e|f\n"
            + "2026-12-12|DRIVETIME|201|1,2,3,4,5,6,7|5000000|$300|$40|$5|$9,000,000|$600|$50\n";
    /**
     * The two Money Time lines for the same day are stored together, as "00,17".
     */
    static final String MONEY_TIME = "2026-12-15|10:00|301|00\n2026-12-15|10:15|302|17\n";

    private HttpServer server;

    @Before
    public void reset() {
        // Static state survives between tests in the same JVM; a RESULT_DATA left over from an
        // earlier test would let startMain's wait end before this test's download.
        MainActivity.RESULT_DATA = null;
        MainActivity.MONEY_TIME_DATA = null;
        MainActivity.FROM_SPLASH = false;
    }

    @After
    public void stopServer() {
        // Some tests never start a server, and one stops it itself and clears the field.
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve() throws Exception {
        server = TestSupport.serve("games/cashpot.txt", CASHPOT, "games/lotto.txt", LOTTO, "moneytime.txt", MONEY_TIME);
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait covers both feeds, for up to 5000 ms; its result is ignored here, so a timeout
        // shows up as later assertions failing.
        TestSupport.waitFor(() -> MainActivity.RESULT_DATA != null && MainActivity.MONEY_TIME_DATA != null, 5000);
        return main;
    }

    static GameResultsActivity openTile(MainActivity main, int tile) {
        // In Robolectric the click records the started intent instead of launching anything;
        // getNextStartedActivity reads it back.
        main.findViewById(tile).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameResultsActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built with the tile's intent, so whatever the tile put in the intent
        // reaches GameResultsActivity.
        return Robolectric.buildActivity(GameResultsActivity.class, intent).setup().get();
    }

    static View row(ListView list, int position) {
        // Asking the adapter directly with no convertView builds any row, even one the ListView
        // has not laid out.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void refreshDownloadsAndStoresBothFeeds() throws Exception {
        // FROM_SPLASH is set before the activity is built, and the server starts only afterwards,
        // so the data checked below comes from the Refresh menu item.
        MainActivity.FROM_SPLASH = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        serve();
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        // Only MONEY_TIME_DATA is awaited before the database and RESULT_DATA are read.
        assertTrue(TestSupport.waitFor(() -> MainActivity.MONEY_TIME_DATA != null, 5000));

        // A second helper on the activity's context reads the database that Refresh wrote.
        SVL_MySQLiteHelper sqlData = new SVL_MySQLiteHelper(main);
        assertEquals(3, sqlData.getLatestResults().size());
        assertEquals("7~2026-12-15~1", sqlData.getLatestResults().get(0).getCashPot());
        assertEquals("00,17", sqlData.getMoneyTimeResults().get(0).getResult());
        // The tilde string keeps the numbers, date, jackpot and six prizes of the 2026-12-12 line,
        // and drops its draw number and time.
        assertEquals("1,2,3,4,5,6,7~2026-12-12~5000000~$300~$40~$5~$9,000,000~$600~$50",
                MainActivity.RESULT_DATA.get(2).getLotto());
    }

    @Test
    public void refreshWithTheServerDownShowsTheError() {
        // No server is started, so the download cannot connect.
        MainActivity.FROM_SPLASH = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        assertTrue(TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        // The toast text ends with a space, so the comparison includes it.
        assertEquals("Error Downloading Updated Results! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lottoTileListsItsLatestDrawWithTheBonusBallAndPrizes() throws Exception {
        serve();
        GameResultsActivity results = openTile(startMain(), R.id.btnLotto);
        assertEquals("LOTTO", text(results.getWindow().getDecorView(), R.id.game_title));
        ListView list = (ListView) results.findViewById(R.id.list_result_latest);
        // Only one Lotto row is listed, although the feed has two Lotto lines.
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("Draw For Saturday Dec 12, 2026", text(row, R.id.resultsheader));
        assertEquals("Next Jackpot: $5,000,000.00", text(row, R.id.nextjackpot));
        // Numbers one to six fill the six balls, and the seventh, 7, becomes the bonus ball.
        assertEquals(" 1", text(row, R.id.mball1));
        assertEquals(" 6", text(row, R.id.mball6));
        assertEquals(" 7", text(row, R.id.bonusball));
        // Of the six prizes after the jackpot, the fourth is the jackpot prize, the fifth and
        // sixth the match 5+ and 4+ prizes, and the third the match 3 prize.
        assertEquals("$9,000,000", text(row, R.id.txt_jackpot));
        assertEquals("$600", text(row, R.id.txt_match5_plus));
        assertEquals("$50", text(row, R.id.txt_match4_plus));
        assertEquals("$5", text(row, R.id.txt_match3));
    }

    @Test
    public void cashPotTileListsEachDrawWithItsMegaballAndChartSymbol() throws Exception {
        serve();
        GameResultsActivity results = openTile(startMain(), R.id.btnCashPot);
        ListView list = (ListView) results.findViewById(R.id.list_result_latest);
        // Two of the three Cash Pot lines are listed, both dated 2026-12-15.
        assertEquals(2, list.getAdapter().getCount());
        View row = row(list, 1);
        assertEquals("(Morning)10:30 AM Draw For Tuesday Dec 15, 2026", text(row, R.id.resultsheader));
        assertEquals("36", text(row, R.id.mball1));
        // The last field of the MORNING line, 2, shows megaball_2 and hides the other mega ball
        // images.
        assertEquals(View.VISIBLE, row.findViewById(R.id.megaball_2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.megaball_0).getVisibility());
        // The chart names for 36 are asserted exactly as the app shows them.
        assertEquals("Cart", text(row, R.id.cpot_name));
        assertEquals("Air", text(row, R.id.cpot_major));
        assertEquals("Sky", text(row, R.id.cpot_minor));
        assertEquals(View.VISIBLE, row.findViewById(R.id.cpotsymbol).getVisibility());
    }

    @Test
    public void shareCarriesTheGamesSubjectAndLines() throws Exception {
        serve();
        GameResultsActivity results = openTile(startMain(), R.id.btnCashPot);
        Intent share = TestSupport.sharedIntent(results);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is a dashed rule, a subject with the game and the latest date, then one
        // "time: numbers" line per draw between rules of equals signs; startsWith allows any text
        // after that.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("------------------\n"
                + "Island Draws Winning Numbers (Cash Pot) - Tuesday Dec 15, 2026\n\n"
                + "==================\n(Earlybird)8:30 AM: 7\n(Morning)10:30 AM: 36\n==================\n"));
    }

    /**
     * DatePicker months count from 0, so passing 11 picks December. Idling the main looper runs
     * the dialog's listener, which writes the date into the field.
     */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void archiveSearchListsTheGamesDrawsInTheRange() throws Exception {
        serve();
        GameResultsActivity results = openTile(startMain(), R.id.btnLotto);
        pickDate(results.findViewById(R.id.txtfrom), 2026, 11, 10);
        pickDate(results.findViewById(R.id.txtto), 2026, 11, 31);
        // The field shows month-day-year without zero padding and with a trailing space, as in
        // "12-10-2026 ".
        assertEquals("12-10-2026 ", text(results.getWindow().getDecorView(), R.id.txtfrom));
        results.findViewById(R.id.btnSearch).performClick();
        ListView list = (ListView) results.findViewById(R.id.list_result_archive);
        // The search runs in the background, so the test polls until the archive list has an
        // adapter with rows.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        ListAdapter adapter = list.getAdapter();
        // Of the two Lotto draws only the 2026-12-12 one falls between 2026-12-10 and 2026-12-31.
        assertEquals(1, adapter.getCount());
        View row = row(list, 0);
        assertEquals("2026-12-12", text(row, R.id.draw_dates));
        // The six numbers are followed by " - " and the bonus ball padded to two digits, 7
        // becoming "07".
        assertEquals("1,2,3,4,5,6 - 07", text(row, R.id.Winning_Numbers));
        assertEquals("201", text(row, R.id.draw_drawnum));
    }

    /** A start date, a start picker cancelled, then an end date: each field keeps its own date. */
    static void cancelledStartPickerLeavesTheStartDate(android.app.Activity screen) {
        pickDate(screen.findViewById(R.id.txtfrom), 2026, 11, 1);
        // The start picker is opened again and cancelled, which must leave the date already picked
        // in place.
        screen.findViewById(R.id.txtfrom).performClick();
        ShadowDialog.getLatestDialog().cancel();
        pickDate(screen.findViewById(R.id.txtto), 2026, 11, 9);
        assertEquals("12-1-2026 ", text(screen.getWindow().getDecorView(), R.id.txtfrom));
        assertEquals("12-9-2026 ", text(screen.getWindow().getDecorView(), R.id.txtto));
    }

    @Test
    public void cancelledStartPickerLeavesTheStartDate() throws Exception {
        serve();
        cancelledStartPickerLeavesTheStartDate(openTile(startMain(), R.id.btnLotto));
    }

    @Test
    public void opensWithoutColoursAndDatesTheSubjectByTheFirstRowOfItsGame() throws Exception {
        // With no server and no intent, RESULT_DATA is filled by hand and the game comes from the
        // static HomeFragment.SELECTED_GAME.
        ResultsDataModel lotto = new ResultsDataModel();
        lotto.setTimeOfDay("DRIVETIME");
        // The Lotto prizes are letters, which matters little here because only Cash Pot rows are
        // shown.
        lotto.setLotto("1,2,3,4,5,6,7~2026-12-12~5000000~a~b~c~d~e~f");
        ResultsDataModel cashPot = new ResultsDataModel();
        cashPot.setTimeOfDay("MORNING");
        cashPot.setCashPot("36~2026-12-15~2");
        MainActivity.RESULT_DATA = new ArrayList<>(Arrays.asList(lotto, cashPot));
        HomeFragment.SELECTED_GAME = GameName.getCashPot();
        GameResultsActivity results = Robolectric.buildActivity(GameResultsActivity.class).setup().get();
        // The Lotto model has no Cash Pot field, so one Cash Pot row is listed out of two models.
        assertEquals(1, ((ListView) results.findViewById(R.id.list_result_latest)).getAdapter().getCount());
        assertTrue(TestSupport.sharedIntent(results).getStringExtra(Intent.EXTRA_TEXT).startsWith("------------------\n"
                + "Island Draws Winning Numbers (Cash Pot) - Tuesday Dec 15, 2026\n\n==================\n(Morning)10:30 AM: 36\n"));
    }

    @Test
    public void archiveSearchAsksForAMissingStartOrEndDate() throws Exception {
        serve();
        GameResultsActivity results = openTile(startMain(), R.id.btnLotto);
        results.findViewById(R.id.btnSearch).performClick();
        // The start date is checked before the end date, and each toast ends with a space.
        assertEquals("Please set start date! ", ShadowToast.getTextOfLatestToast());
        pickDate(results.findViewById(R.id.txtfrom), 2026, 11, 1);
        results.findViewById(R.id.btnSearch).performClick();
        assertEquals("Please set end date! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void archiveSearchWithNoAnswerSaysSo() throws Exception {
        serve();
        GameResultsActivity results = openTile(startMain(), R.id.btnLotto);
        // Stopping the server after the data has loaded makes the archive search fail, and
        // clearing the field stops @After from stopping it again.
        server.stop(0);
        server = null;
        pickDate(results.findViewById(R.id.txtfrom), 2026, 11, 1);
        pickDate(results.findViewById(R.id.txtto), 2026, 11, 2);
        results.findViewById(R.id.btnSearch).performClick();
        // Earlier toasts may still be the latest, so the wait checks for the "No Lotto" text
        // itself.
        assertTrue(TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("No Lotto"), 5000));
        assertEquals("No Lotto result is available for date specifed", ShadowToast.getTextOfLatestToast());
    }
}
