package m3rd.supremeventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsToMainActivityShowingTheGameTiles() {
        Activity splash = Robolectric.buildActivity(Splashactivity.class).setup().get();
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
