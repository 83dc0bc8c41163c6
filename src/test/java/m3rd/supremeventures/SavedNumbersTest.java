/*
 * Drives the number generator and the saved number screens that the MainActivity drawer opens, and
 * checks what they write through SVL_MySQLiteHelper. Each test builds a new MainActivity, opens a
 * drawer entry, and works its dialogs through ShadowDialog and ShadowAlertDialog. Those give the
 * latest dialog, so steps must run in order: open a dialog, set its spinner and pickers, save,
 * then answer the follow-up alert. The drawer's third entry shows the number of saved sets, and
 * each test checks that it follows inserts and deletes.
 */
package m3rd.supremeventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import m3rd.supremeventures.model.ResultsDataModel;
import m3rd.supremeventures.model.SavedNumbersDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 9 and 10: the number generator and the saved number sets, with the drawer's count. */
@RunWith(RobolectricTestRunner.class)
public class SavedNumbersTest {

    /**
     * A new MainActivity and helper are created before every test.
     */
    private MainActivity main;
    private SVL_MySQLiteHelper sqlData;

    @Before
    public void startMain() {
        // RESULT_DATA is cleared so saved sets are never judged against draws left by another
        // test.
        MainActivity.RESULT_DATA = null;
        MainActivity.FROM_SPLASH = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This helper on the activity's context reads the sets the screens save.
        sqlData = new SVL_MySQLiteHelper(main);
    }

    /** Presses the drawer's entry at this position and gives the screen it shows. */
    static View openDrawerEntry(MainActivity main, int position) {
        ((ListView) main.findViewById(R.id.list_slidermenu)).performItemClick(null, position, position);
        // Idling lets the drawer's fragment transaction commit, so findFragmentById finds the new
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = main.getFragmentManager().findFragmentById(R.id.frame_container);
        return fragment.getView();
    }

    static String drawerEntry(MainActivity main, int position) {
        // The entry's toString is its label, such as "My Saved Numbers (1)".
        return ((ListView) main.findViewById(R.id.list_slidermenu)).getAdapter().getItem(position).toString();
    }

    /** Selects as a person does, in a spinner that has been laid out. */
    static void select(Spinner spinner, int position) {
        // The short wait lets the spinner finish layout before the selection; the idle afterwards
        // delivers its selection callback, as a touch would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void generatedSuperLottoSetIsSavedAndCounted() {
        View generator = openDrawerEntry(main, 1);
        // Position 1 of the generator's spinner is Super Lotto.
        select((Spinner) generator.findViewById(R.id.spinResultType), 1);
        generator.findViewById(R.id.btngenerate).performClick();
        assertEquals("Super Lotto Numbers Generated:", text(generator, R.id.generated_header));
        assertEquals(View.VISIBLE, generator.findViewById(R.id.bonusballlay).getVisibility());
        generator.findViewById(R.id.btnsave).performClick();

        List<SavedNumbersDataModel> saved = sqlData.getSavedNumbers();
        assertEquals(1, saved.size());
        SavedNumbersDataModel set = saved.get(0);
        assertEquals("Super Lotto", set.getGameName());
        assertEquals("Generated", set.getStatus());
        // The saved numbers are the five shown balls, as displayed, joined with "-", and the Super
        // Ball is stored apart as the bonus ball.
        assertEquals(text(generator, R.id.mball1) + "-" + text(generator, R.id.mball2) + "-" + text(generator, R.id.mball3)
                + "-" + text(generator, R.id.mball4) + "-" + text(generator, R.id.mball5), set.getSavedNumbers());
        assertEquals(text(generator, R.id.bonusball), set.getBonusBall());
        // The drawer count updates as soon as the set is saved.
        assertEquals("My Saved Numbers (1)", drawerEntry(main, 2));
    }

    private static void setPickers(Dialog dialog, int... values) {
        // Values fill numberPicker1 onward in order; pickers past the last value keep what they
        // held, so one value changes only the first number.
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) dialog.findViewById(pickerIds()[i])).setValue(values[i]);
        }
    }

    private static int[] pickerIds() {
        return new int[]{R.id.numberPicker1, R.id.numberPicker2, R.id.numberPicker3, R.id.numberPicker4,
                R.id.numberPicker5, R.id.numberPicker6};
    }

    private static View child(View screen, int group, int child) {
        // The child view is built straight from the adapter with no recycled view. Groups follow
        // game order: Lotto, Super Lotto, Top Draw, Lucky 5, Pay Day.
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.lvExp1);
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    private static int childrenCount(View screen, int group) {
        return ((ExpandableListView) screen.findViewById(R.id.lvExp1)).getExpandableListAdapter().getChildrenCount(group);
    }

    @Test
    public void setIsAddedEditedAndDeleted() {
        View screen = openDrawerEntry(main, 2);
        screen.findViewById(R.id.btnAdd).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // Position 4 of the dialog's spinner is Pay Day; December is month 11 for the DatePicker.
        select((Spinner) add.findViewById(R.id.spinnerGameName), 4);
        setPickers(add, 3, 14, 22, 30, 35);
        ((android.widget.DatePicker) add.findViewById(R.id.dpDrawDate)).updateDate(2026, 11, 15);
        add.findViewById(R.id.btnSave).performClick();
        // After a save the app asks whether to add another set; the negative button declines.
        assertEquals("Number Set Saved Successfully... Do you want to add another set of Numbers?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_NEGATIVE).performClick();

        SavedNumbersDataModel set = sqlData.getSavedNumbers().get(0);
        // Numbers are stored padded to two digits and joined with "-", for example 3 becomes "03".
        // Pay Day gets Drivetime, and a set typed in by hand starts as Pending.
        assertEquals("Pay Day|2026-12-15|Drivetime|03-14-22-30-35|Pending", set.getGameName() + "|" + set.getDrawDate()
                + "|" + set.getDrawTime() + "|" + set.getSavedNumbers() + "|" + set.getStatus());
        assertEquals(1, childrenCount(screen, 4));
        assertEquals("My Saved Numbers (1)", drawerEntry(main, 2));

        // Tapping a saved set opens the edit dialog with its numbers already in the pickers.
        child(screen, 4, 0).findViewById(R.id.saved_content).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals(22, ((NumberPicker) edit.findViewById(R.id.numberPicker3)).getValue());
        setPickers(edit, 4);
        edit.findViewById(R.id.btnSave).performClick();
        // Saving the edit updates the same set by id instead of adding a second one.
        assertEquals(1, sqlData.getSavedNumbers().size());
        assertEquals("04-14-22-30-35", sqlData.getSavedNumberByID(set.getId()).getSavedNumbers());

        child(screen, 4, 0).findViewById(R.id.delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to remove?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the last set is deleted the helper returns null, not an empty list.
        assertNull(sqlData.getSavedNumbers());
        assertEquals(0, childrenCount(screen, 4));
        assertEquals("My Saved Numbers (0)", drawerEntry(main, 2));
    }

    private void save(String game, String date, String numbers) {
        // Inserts a Pending Drivetime set with no bonus ball straight into the database, bypassing
        // the dialog.
        sqlData.InsertSavedNumbers(new SavedNumbersDataModel(0, game, date, "Drivetime", numbers, null, "Pending"));
    }

    @Test
    public void editingASetAndSavingItKeepsItsDrawTimeAndAllItsNumbers() {
        sqlData.InsertSavedNumbers(new SavedNumbersDataModel(0, "Lotto", "2026-12-12", "Drivetime", "07-12-03-20-01-09", null, "Pending"));
        sqlData.InsertSavedNumbers(new SavedNumbersDataModel(0, "Top Draw", "2026-12-12", "Evening", "07-12-03-20-01", null, "Pending"));
        View screen = openDrawerEntry(main, 2);
        // Groups 0 and 2 are Lotto and Top Draw; each set is opened and saved without any change.
        for (int group : new int[]{0, 2}) {
            child(screen, group, 0).findViewById(R.id.saved_content).performClick();
            Dialog edit = ShadowDialog.getLatestDialog();
            // The wait lets the dialog's spinners settle before Save, as they would for a person.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            edit.findViewById(R.id.btnSave).performClick();
        }
        List<SavedNumbersDataModel> saved = sqlData.getSavedNumbers();
        assertEquals("Drivetime|07-12-03-20-01-09", saved.get(0).getDrawTime() + "|" + saved.get(0).getSavedNumbers());
        // Top Draw keeps Evening, although a Top Draw set added through the dialog gets Earlybird,
        // and Lotto keeps all six numbers.
        assertEquals("Evening|07-12-03-20-01", saved.get(1).getDrawTime() + "|" + saved.get(1).getSavedNumbers());
    }

    @Test
    public void pendingSetsTurnWonOrLostOnceTheirDrawIsKnown() {
        ResultsDataModel row = new ResultsDataModel();
        row.setTimeOfDay("DRIVETIME");
        // The 2026-12-12 Lotto draw is 1 to 6, with 7 as the bonus ball.
        row.setLotto("1,2,3,4,5,6,7~2026-12-12~5000000~a~b~c~d~e~f");
        MainActivity.RESULT_DATA = new ArrayList<>(Arrays.asList(row));
        // 01, 02 and 03 are three of the draw's numbers, which is enough to win.
        save("Lotto", "2026-12-12", "01-02-03-20-21-22");
        // Two numbers and the bonus ball are not three of the draw's numbers.
        save("Lotto", "2026-12-12", "01-02-07-20-21-22");
        // No result is known for 2026-12-9, so this set stays Pending.
        save("Lotto", "2026-12-9", "01-02-03-04-05-06");

        // Statuses are judged when the saved numbers screen opens, so the database is read only
        // after it.
        View screen = openDrawerEntry(main, 2);
        List<SavedNumbersDataModel> saved = sqlData.getSavedNumbers();
        assertEquals("Won", saved.get(0).getStatus());
        assertEquals("Lost", saved.get(1).getStatus());
        assertEquals("Pending", saved.get(2).getStatus());
        assertEquals("Won", text(child(screen, 0, 0), R.id.Status));
    }

    @Test
    public void generatorKeepsEachGamesCountAndRangeOfDistinctNumbers() {
        View generator = openDrawerEntry(main, 1);
        // Per spinner position: Lotto draws six numbers from 1 to 37, and the other games five, up
        // to 35, 22, 26 and 35.
        int[] counts = {6, 5, 5, 5, 5};
        int[] highest = {37, 35, 22, 26, 35};
        for (int game = 0; game < 5; game++) {
            select((Spinner) generator.findViewById(R.id.spinResultType), game);
            // Twenty rounds per game make an out-of-range or repeated random number likely to show
            // up.
            for (int round = 0; round < 20; round++) {
                generator.findViewById(R.id.btngenerate).performClick();
                List<Integer> numbers = new ArrayList<>();
                for (int ball : new int[]{R.id.mball1, R.id.mball2, R.id.mball3, R.id.mball4, R.id.mball5, R.id.mball6}) {
                    if (generator.findViewById(ball).getVisibility() == View.VISIBLE) {
                        numbers.add(Integer.parseInt(text(generator, ball)));
                    }
                }
                assertEquals(counts[game], numbers.size());
                // A HashSet of the same size proves that no number repeats.
                assertEquals(counts[game], new java.util.HashSet<>(numbers).size());
                for (int number : numbers) {
                    assertTrue(number >= 1 && number <= highest[game]);
                }
                if (game == 1) {
                    // Super Lotto's Super Ball is a separate number from 1 to 10.
                    int superBall = Integer.parseInt(text(generator, R.id.bonusball));
                    assertTrue(superBall >= 1 && superBall <= 10);
                }
            }
        }
    }

    @Test
    public void dialogStoresEachGamesNumbersInItsFormAndGroupsThemByGame() {
        View screen = openDrawerEntry(main, 2);
        // The dialog allows up to 39 for Lotto, unlike the generator's 37, and only Lotto and
        // Super Lotto show a sixth picker.
        int[] highest = {39, 35, 22, 26, 35};
        // The same six values are entered for every game. Five-number games drop the sixth, except
        // Super Lotto, which stores it, 9, as the bonus ball. Top Draw defaults to Earlybird and
        // the rest to Drivetime.
        String[] stored = {"Lotto|Drivetime|07-12-03-20-01-09|null", "Super Lotto|Drivetime|07-12-03-20-01|9",
                "Top Draw|Earlybird|07-12-03-20-01|null", "Lucky 5|Drivetime|07-12-03-20-01|null", "Pay Day|Drivetime|07-12-03-20-01|null"};
        for (int game = 0; game < 5; game++) {
            screen.findViewById(R.id.btnAdd).performClick();
            Dialog add = ShadowDialog.getLatestDialog();
            select((Spinner) add.findViewById(R.id.spinnerGameName), game);
            assertEquals(highest[game], ((NumberPicker) add.findViewById(R.id.numberPicker1)).getMaxValue());
            assertEquals(game < 2 ? View.VISIBLE : View.GONE, add.findViewById(R.id.numberPicker6).getVisibility());
            setPickers(add, 7, 12, 3, 20, 1, 9);
            add.findViewById(R.id.btnSave).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_NEGATIVE).performClick();
            // Sets come back in the order they were saved, so index game is the set just added.
            SavedNumbersDataModel set = sqlData.getSavedNumbers().get(game);
            assertEquals(stored[game], set.getGameName() + "|" + set.getDrawTime() + "|" + set.getSavedNumbers() + "|" + set.getBonusBall());
        }
        for (int game = 0; game < 5; game++) {
            // Each game's set lands in its own group, one child each.
            assertEquals(1, childrenCount(screen, game));
        }
    }
}
