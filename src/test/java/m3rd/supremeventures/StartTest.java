package m3rd.supremeventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static final String PAYDAY = "2026-12-15|DRIVETIME|30080|10,31,23,9,2|3500000|Not Won|$20,000|$300\n";

    @Test
    public void splashDownloadsAndStoresTheResultsThenLeadsToMainActivityShowingTheGameTiles() throws Exception {
        HttpServer server = TestSupport.serve("games/payday.txt", PAYDAY, "moneytime.txt", ResultsTest.MONEY_TIME);
        Activity splash = Robolectric.buildActivity(Splashactivity.class).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        boolean downloaded = TestSupport.waitFor(() -> !progress.isShowing(), 5000);
        server.stop(0);
        assertTrue(downloaded);
        assertEquals(1, MainActivity.RESULT_DATA.size());
        assertEquals("10,31,23,9,2~2026-12-15~3500000~Not Won~$20,000~$300", MainActivity.RESULT_DATA.get(0).getPayDay());
        SVL_MySQLiteHelper sqlData = new SVL_MySQLiteHelper(splash);
        assertEquals("2026-12-15", sqlData.getLatestResults().get(0).getGameDate());
        assertEquals("00,17", sqlData.getMoneyTimeResults().get(0).getResult());

        Intent[] next = new Intent[1];
        assertTrue(TestSupport.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 5000));
        assertTrue(TestSupport.waitFor(splash::isFinishing, 2000));

        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next[0], 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);

        Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
        for (int tile : new int[]{R.id.btnCashPot, R.id.btnPick4, R.id.btnPick3, R.id.btnPick2, R.id.btnTopDraw,
                R.id.btnLotto, R.id.btnSuperLotto, R.id.btnMoneyTime, R.id.btnLucky5, R.id.btnDollaz, R.id.btnPayDay}) {
            assertNotNull(main.findViewById(tile));
        }
    }
}
