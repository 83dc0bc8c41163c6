/*
 * Drives the Money Time screens through Robolectric against a local HTTP server that reset starts
 * with the MONEY_TIME text. Each test reaches the screen through MainActivity's button, then reads
 * the list rows, grid cells, dialogs and toasts the screen produces. Every test begins with
 * MainActivity's static data cleared, so the data is always fetched afresh.
 */
package m3rd.supremeventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;

import m3rd.supremeventures.model.MoneyTimeDataModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 7: Money Time's latest results and its archive. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTimeTest {

    /**
     * One draw per line, as date|time|draw number|result: one draw on the earlier day and three on
     * the later one. The tests expect this as two day rows, with a three-cell grid for the later
     * day.
     */
    static final String MONEY_TIME = "2026-12-14|10:00|301|33\n"
            + "2026-12-15|10:00|401|00\n2026-12-15|10:15|402|5\n2026-12-15|10:30|403|17\n";

    private HttpServer server;

    @Before
    public void reset() throws Exception {
        // The statics outlive each activity, and a false FROM_SPLASH makes MainActivity reload its
        // data instead of keeping an earlier test's.
        MainActivity.RESULT_DATA = null;
        MainActivity.MONEY_TIME_DATA = null;
        MainActivity.FROM_SPLASH = false;
        server = TestSupport.serve("moneytime.txt", MONEY_TIME);
    }

    @After
    public void stopServer() {
        // The server is null when a test has already stopped it itself.
        if (server != null) {
            server.stop(0);
        }
    }

    private static MoneyTimeActivity openMoneyTime() {
        MainActivity main = ResultsTest.startMain();
        main.findViewById(R.id.btnMoneyTime).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // and the activity is built from it by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MoneyTimeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MoneyTimeActivity.class, intent).setup().get();
    }

    /** The header and the grid of a list row of MoneyTimeAdapter. */
    private static ViewGroup day(ListView list, int position) {
        return (ViewGroup) ((ViewGroup) ResultsTest.row(list, position)).getChildAt(0);
    }

    /** A grid cell's views: the time, a spacer and the result. */
    private static ViewGroup cell(GridView grid, int position) {
        // A null convertView makes the adapter inflate a fresh cell each time.
        return (ViewGroup) ((ViewGroup) grid.getAdapter().getView(position, null, grid)).getChildAt(0);
    }

    @Test
    public void latestShowsARowPerDayWithEveryDrawColouredAndTappable() {
        ListView list = (ListView) openMoneyTime().findViewById(R.id.MoneyTimeResultList);
        // The two days in the data give two rows, with the later day first.
        assertEquals(2, list.getAdapter().getCount());
        ViewGroup day = day(list, 0);
        assertEquals("Money Time Results For: Tuesday Dec 15, 2026", ((TextView) day.getChildAt(0)).getText().toString());
        GridView grid = (GridView) day.getChildAt(1);
        assertEquals(3, grid.getAdapter().getCount());
        // The expected text colour of each of the later day's three results, in order.
        int[] colours = {Color.rgb(12, 102, 4), Color.RED, Color.BLACK};
        String[] results = {"00", "5", "17"};
        for (int i = 0; i < 3; i++) {
            TextView result = (TextView) cell(grid, i).getChildAt(2);
            assertEquals(results[i], result.getText().toString());
            assertEquals(colours[i], result.getCurrentTextColor());
        }
        ViewGroup cell = cell(grid, 1);
        assertEquals("10:15", ((TextView) cell.getChildAt(0)).getText().toString());
        // Tapping the second cell should open a dialog for that draw: time 10:15, draw number 402,
        // result 5.
        cell.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Money Time 10:15 Draw", shadowOf(dialog).getTitle().toString());
        assertEquals("Winning Number : 5 \nDraw Number : 402", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void archiveListsTheDaysInTheRange() {
        MoneyTimeActivity moneyTime = openMoneyTime();
        // Months count from zero, so 11 is December; a one-day range on the earlier day should
        // yield only that day.
        ResultsTest.pickDate(moneyTime.findViewById(R.id.txtfrom), 2026, 11, 14);
        ResultsTest.pickDate(moneyTime.findViewById(R.id.txtto), 2026, 11, 14);
        moneyTime.findViewById(R.id.btnSearch).performClick();
        ListView list = (ListView) moneyTime.findViewById(R.id.MoneyTimeResultArchiveList);
        // The search answers on another thread, so the test polls for up to five seconds for the
        // adapter.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null, 5000));
        assertEquals(1, list.getAdapter().getCount());
        ViewGroup day = day(list, 0);
        assertEquals("Money Time Results For: Monday Dec 14, 2026", ((TextView) day.getChildAt(0)).getText().toString());
        assertEquals("33", ((TextView) cell((GridView) day.getChildAt(1), 0).getChildAt(2)).getText().toString());
    }

    @Test
    public void archiveAsksForMissingDatesAndSaysWhenThereIsNoAnswer() {
        MoneyTimeActivity moneyTime = openMoneyTime();
        View search = moneyTime.findViewById(R.id.btnSearch);
        // With no dates set, the screen asks for the start date first, then the end date.
        search.performClick();
        assertEquals("Please set start date! ", ShadowToast.getTextOfLatestToast());
        ResultsTest.pickDate(moneyTime.findViewById(R.id.txtfrom), 2026, 11, 1);
        search.performClick();
        assertEquals("Please set end date! ", ShadowToast.getTextOfLatestToast());
        ResultsTest.pickDate(moneyTime.findViewById(R.id.txtto), 2026, 11, 2);
        // Stopping the server makes the request fail, which should end in the no-result toast.
        server.stop(0);
        server = null;
        search.performClick();
        assertTrue(TestSupport.waitFor(() -> "No Money Time result is available for date specifed"
                .equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void opensWithoutColoursAndACancelledStartPickerLeavesTheStartDate() {
        // The activity is built without the intent MainActivity would send.
        MoneyTimeActivity moneyTime = Robolectric.buildActivity(MoneyTimeActivity.class).setup().get();
        ResultsTest.cancelledStartPickerLeavesTheStartDate(moneyTime);
    }

    @Test
    public void parserReadsEachDayAndGivesNullWithoutTheArray() throws Exception {
        // A day's draw numbers, results and times arrive as comma-separated lists that run in
        // parallel.
        ArrayList<MoneyTimeDataModel> days = MoneyTimeDataParser.getData(new JSONObject("{\"Android\":[{\"draw_number\":\"1,2\","
                + "\"draw_time\":\"2026-12-15\",\"result\":\"7,00\",\"result_time\":\"10:00,10:15\"}]}"));
        MoneyTimeDataModel day = days.get(0);
        assertEquals("1,2|2026-12-15|7,00|10:00,10:15",
                day.getDrawNumber() + "|" + day.getDrawTime() + "|" + day.getResult() + "|" + day.getResultTime());
        // An object without the Android array gives null, not an empty list.
        assertNull(MoneyTimeDataParser.getData(new JSONObject("{}")));
    }
}
