/*
 * Checks the JSON parsers for the latest results and the archive, and the list rows that the two
 * results adapters build, under Robolectric so real Android views can be inflated. The parser
 * tests wrap items in an object with an "Android" array and compare every getter. The view tests
 * put one or two models in a list, ask the adapter for a view with no recycled view, and read
 * TextViews by id. Each latest-results field is one tilde-separated string: the numbers, the draw
 * date, then prize values whose order and number differ by game.
 */
package m3rd.supremeventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BiConsumer;

import m3rd.supremeventures.adapter.ResultLatestAdapter;
import m3rd.supremeventures.adapter.SavedNumbersAdapter;
import m3rd.supremeventures.model.ResultArchiveDataModel;
import m3rd.supremeventures.model.ResultsDataModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules that the latest results and the archive rest on: the parsers and the result rows. */
@RunWith(RobolectricTestRunner.class)
public class ResultsRulesTest {

    @Test
    public void resultsParserReadsEachGameKeyAndGivesNullWithoutTheArray() throws Exception {
        // Every key holds a distinct value, so a key read into the wrong getter makes the list
        // comparison fail.
        ArrayList<ResultsDataModel> rows = ResultsDataParser.getData(new JSONObject("{\"Android\":[{\"TIME_INDEX\":\"3\","
                + "\"TIME_OF_DAY\":\"MIDDAY\",\"GAMEDATE\":\"2026-12-15\",\"TOPDRAW\":\"t\",\"Lucky5\":\"l5\",\"CASHPOT\":\"c\","
                + "\"DOLLAZ\":\"d\",\"LOTTO\":\"l\",\"SUPERLOTTO\":\"s\",\"Pick2\":\"p2\",\"Pick3\":\"p3\",\"Pick4\":\"p4\",\"PAYDAY\":\"p\"}]}"));
        ResultsDataModel row = rows.get(0);
        assertEquals(Arrays.asList("3", "MIDDAY", "2026-12-15", "t", "l5", "c", "d", "l", "s", "p2", "p3", "p4", "p"),
                Arrays.asList(row.getTimeIndex(), row.getTimeOfDay(), row.getGameDate(), row.getTopDraw(), row.getLucky5(),
                        row.getCashPot(), row.getDollaz(), row.getLotto(), row.getSuperLotto(), row.getPick2(),
                        row.getPick3(), row.getPick4(), row.getPayDay()));
        // An empty array gives an empty list, while an object without "Android" gives null, so
        // callers must tell "no rows" apart from "no array".
        assertEquals(0, ResultsDataParser.getData(new JSONObject("{\"Android\":[]}")).size());
        assertNull(ResultsDataParser.getData(new JSONObject("{}")));
    }

    /**
     * Wraps a single item as {"Android":[item]} and returns the first parsed row; the game
     * argument decides which key names the parser reads.
     */
    private static ResultArchiveDataModel archived(int game, String item) throws Exception {
        return ResultArchiveDataParser.getData(new JSONObject("{\"Android\":[" + item + "]}"), game).get(0);
    }

    /**
     * String concatenation prints an unset field as "null", so each "null" in the expected strings
     * means the parser left that field empty for that game.
     */
    private static String fields(ResultArchiveDataModel m) {
        return m.getDrawNumber() + "|" + m.getDrawDate() + "|" + m.getDrawTime() + "|" + m.getWinningNumbers() + "|"
                + m.getBonusBall() + "|" + m.getMegaBall();
    }

    @Test
    public void archiveParserReadsEachGamesFieldNames() throws Exception {
        // Top Draw reads draw_number, date, gtname as the draw time and the space-separated
        // winner_numbers, with no bonus or mega ball.
        assertEquals("1|2026-12-01|MIDDAY|1 2 3 4 5|null|null", fields(archived(GameName.getTopDraw(),
                "{\"draw_number\":\"1\",\"date\":\"2026-12-01\",\"gtname\":\"MIDDAY\",\"winner_numbers\":\"1 2 3 4 5\"}")));
        // The Lucky 5 item carries no gtname, so its draw time stays null.
        assertEquals("2|2026-12-02|null|1,2,3,4,5|null|null", fields(archived(GameName.getLucky5(),
                "{\"draw_number\":\"2\",\"date\":\"2026-12-02\",\"winner_numbers\":\"1,2,3,4,5\"}")));
        // Pay Day reads game_date and winning_numbers instead of date and winner_numbers.
        assertEquals("3|2026-12-03|null|5,6,7,8,9|null|null", fields(archived(GameName.getPayDay(),
                "{\"draw_number\":\"3\",\"game_date\":\"2026-12-03\",\"winning_numbers\":\"5,6,7,8,9\"}")));
        // Cash Pot takes its single winning number from cashpotmark_id and its mega ball from
        // megaball.
        assertEquals("4|2026-12-04|EVENING|17|null|2", fields(archived(GameName.getCashPot(),
                "{\"draw_number\":\"4\",\"date\":\"2026-12-04\",\"gtname\":\"EVENING\",\"cashpotmark_id\":\"17\",\"megaball\":\"2\"}")));
        // Lotto adds the bonus ball from the bonuscall key.
        assertEquals("5|2026-12-05|null|1,2,3,4,5,6|7|null", fields(archived(GameName.getLotto(),
                "{\"draw_number\":\"5\",\"date\":\"2026-12-05\",\"winner_numbers\":\"1,2,3,4,5,6\",\"bonuscall\":\"7\"}")));
        // Super Lotto reads every field under its own keys, with the bonus ball in bonus_ball.
        assertEquals("6|2026-12-06|null|1,2,3,4,5|9|null", fields(archived(GameName.getSuperLotto(),
                "{\"super_lotto_draw_number\":\"6\",\"game_date\":\"2026-12-06\",\"super_lotto_number\":\"1,2,3,4,5\",\"bonus_ball\":\"9\"}")));
        // Dollaz and the three Pick games share Top Draw's key names.
        for (int game : new int[]{GameName.getDollaz(), GameName.getPick2(), GameName.getPick3(), GameName.getPick4()}) {
            assertEquals("7|2026-12-07|MORNING|4,5|null|null", fields(archived(game,
                    "{\"draw_number\":\"7\",\"date\":\"2026-12-07\",\"gtname\":\"MORNING\",\"winner_numbers\":\"4,5\"}")));
        }
        // The archive parser also gives null when the "Android" array is absent.
        assertNull(ResultArchiveDataParser.getData(new JSONObject("{}"), GameName.getLotto()));
        // A game reads its own keys whatever game was read before it.
        archived(GameName.getTopDraw(), "{}");
        // Lotto takes its draw time from GAMEDATE and ignores gtname, even straight after a Top
        // Draw parse of an empty item, which still yields one row.
        assertEquals("5|2026-12-05|DRIVETIME|1,2,3,4,5,6|7|null", fields(archived(GameName.getLotto(), "{\"draw_number\":\"5\","
                + "\"date\":\"2026-12-05\",\"GAMEDATE\":\"DRIVETIME\",\"gtname\":\"MIDDAY\",\"winner_numbers\":\"1,2,3,4,5,6\",\"bonuscall\":\"7\"}")));
    }

    @Test
    public void archiveRowOfDollazWithoutItsBonusBallShowsItsNumbers() {
        // A set-up Activity supplies the themed context the adapter inflates its layout with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResultArchiveDataModel row = new ResultArchiveDataModel();
        row.setWinningNumbers("4,5");
        // A null convertView makes getView inflate a fresh row, and the FrameLayout parent
        // supplies layout parameters.
        View view = new SavedNumbersAdapter(activity, new ArrayList<>(Arrays.asList(row)), GameName.getDollaz())
                .getView(0, null, new FrameLayout(activity));
        // With no bonus ball the numbers appear alone, with no bonus suffix after them.
        assertEquals("4,5", text(view, R.id.Winning_Numbers));
    }

    /** The row that ResultLatestAdapter shows for one results row whose game field is given. */
    private static View latestRow(int game, BiConsumer<ResultsDataModel, String> setter, String timeOfDay, String field) {
        // Only the time of day and the given game's field are set, so the adapter must read just
        // the field of the game it was built for.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResultsDataModel row = new ResultsDataModel();
        row.setTimeOfDay(timeOfDay);
        // The setter is a method reference such as ResultsDataModel::setTopDraw, which lets one
        // helper fill any game's field.
        setter.accept(row, field);
        ResultLatestAdapter adapter = new ResultLatestAdapter(activity, new ArrayList<>(Arrays.asList(row)), game);
        return adapter.getView(0, null, new FrameLayout(activity));
    }

    private static String text(View row, int id) {
        // The cast assumes the id names a TextView inside this row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void latestRowsFollowEachGamesFormat() {
        // Top Draw's field holds space-separated numbers, the date, a raw jackpot of 1500000, then
        // the match 5, 4 and 3 prizes.
        View topDraw = latestRow(GameName.getTopDraw(), ResultsDataModel::setTopDraw, "EVENING", "3 9 14 18 21~2026-12-15~1500000~$500,000~$5,000~$150");
        // EVENING becomes "(Evening)8:25 PM", and 2026-12-15 is written out as "Tuesday Dec 15,
        // 2026".
        assertEquals("(Evening)8:25 PM Draw For Tuesday Dec 15, 2026", text(topDraw, R.id.resultsheader));
        // The raw 1500000 is formatted as currency with cents, under the label "Jackpot:".
        assertEquals("Jackpot: $1,500,000.00", text(topDraw, R.id.nextjackpot));
        // A single-digit ball is padded with a leading space, so 3 shows as " 3" while 21 shows
        // unchanged.
        assertEquals(" 3", text(topDraw, R.id.mball1));
        assertEquals("21", text(topDraw, R.id.mball5));
        assertEquals("$500,000|$5,000|$150", text(topDraw, R.id.txt_match5) + "|" + text(topDraw, R.id.txt_match4) + "|" + text(topDraw, R.id.txt_match3));

        // Pay Day's fourth field, "Not Won", is shown as the jackpot prize; DRIVETIME adds no time
        // prefix to the header.
        View payDay = latestRow(GameName.getPayDay(), ResultsDataModel::setPayDay, "DRIVETIME", "5,10,21,28,33~2026-12-15~3000000~Not Won~$20,000~$300");
        assertEquals("Draw For Tuesday Dec 15, 2026", text(payDay, R.id.resultsheader));
        assertEquals("Next Jackpot: $3,000,000.00", text(payDay, R.id.nextjackpot));
        assertEquals("Not Won|$20,000|$300", text(payDay, R.id.txt_jackpot) + "|" + text(payDay, R.id.txt_match4) + "|" + text(payDay, R.id.txt_match3));
        // Pay Day has no match-5 prize, so that row is hidden.
        assertEquals(View.GONE, payDay.findViewById(R.id.row_macth5).getVisibility());

        // Lucky 5 orders its fields differently: three prizes, then the payout, with the top prize
        // last; 2000000 shows as "$2,000,000.00".
        View lucky5 = latestRow(GameName.getLucky5(), ResultsDataModel::setLucky5, "DRIVETIME", "2,8,15,20,26~2026-12-15~$100,000~$1,000~$50~$2,150,000~2000000");
        assertEquals("Top Prize: $2,000,000.00", text(lucky5, R.id.nextjackpot));
        assertEquals("$100,000|$1,000|$50|$2,150,000", text(lucky5, R.id.txt_match5) + "|" + text(lucky5, R.id.txt_match4)
                + "|" + text(lucky5, R.id.txt_match3) + "|" + text(lucky5, R.id.txt_payout));

        // Super Lotto's sixth number, 8, is the Super Ball, so five balls show, mball6 is hidden
        // and the bonus ball slot shows " 8".
        View superLotto = latestRow(GameName.getSuperLotto(), ResultsDataModel::setSuperLotto, "DRIVETIME", "4,12,19,25,33,8~2026-12-15~60000000~$9,000~$500~Not Won~$400,000");
        // Super Lotto and the Pick games use "Draw for" in lower case, while Top Draw, Pay Day and
        // Dollaz use "Draw For".
        assertEquals("Draw for Tuesday Dec 15, 2026", text(superLotto, R.id.resultsheader));
        assertEquals("33", text(superLotto, R.id.mball5));
        assertEquals(View.GONE, superLotto.findViewById(R.id.mball6).getVisibility());
        assertEquals("Super Ball", text(superLotto, R.id.bonusballtext));
        assertEquals(" 8", text(superLotto, R.id.bonusball));

        // A Pick 3 field holds only numbers and a date; MIDDAY gives "(Midday)1:00 PM", the fourth
        // ball is hidden and there is no jackpot line.
        View pick3 = latestRow(GameName.getPick3(), ResultsDataModel::setPick3, "MIDDAY", "1,4,9~2026-12-15");
        assertEquals("(Midday)1:00 PM Draw for Tuesday Dec 15, 2026", text(pick3, R.id.resultsheader));
        assertEquals(" 9", text(pick3, R.id.mball3));
        assertEquals(View.GONE, pick3.findViewById(R.id.mball4).getVisibility());
        assertEquals(View.GONE, pick3.findViewById(R.id.nextjackpot).getVisibility());

        // MORNING gives "(Morning)10:30 AM", and Dollaz shows four balls.
        View dollaz = latestRow(GameName.getDollaz(), ResultsDataModel::setDollaz, "MORNING", "5,11,19,22~2026-12-15");
        assertEquals("(Morning)10:30 AM Draw For Tuesday Dec 15, 2026", text(dollaz, R.id.resultsheader));
        assertEquals("22", text(dollaz, R.id.mball4));
    }

    @Test
    public void latestRowsShowNoResultForNullTextAndAnErrorForUnreadableFields() {
        // The literal text "null" means no draw, while a Java null means the field could not be
        // read.
        assertEquals("No Result Available", text(latestRow(GameName.getPick2(), ResultsDataModel::setPick2, "MIDDAY", "null"), R.id.lblnoresult));
        assertEquals("Error Loading Result for this Game", text(latestRow(GameName.getPick2(), ResultsDataModel::setPick2, "MIDDAY", null), R.id.lblnoresult));
        // "soon" is not a number where Lotto expects its jackpot, so the row shows the loading
        // error instead of failing.
        assertEquals("Error Loading Result for this Game",
                text(latestRow(GameName.getLotto(), ResultsDataModel::setLotto, "DRIVETIME", "1,2,3,4,5,6,7~2026-12-12~soon~a~b~c~d~e~f"), R.id.lblnoresult));
    }

    @Test
    public void resultRowDrawnIntoARecycledNoResultRowShowsTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResultsDataModel none = new ResultsDataModel();
        none.setPick2("null");
        ResultsDataModel drawn = new ResultsDataModel();
        drawn.setTimeOfDay("MIDDAY");
        drawn.setPick2("4,7~2026-12-15");
        ResultLatestAdapter adapter = new ResultLatestAdapter(activity, new ArrayList<>(Arrays.asList(none, drawn)), GameName.getPick2());
        FrameLayout parent = new FrameLayout(activity);
        // Row 0's no-result view is passed back as the convertView for row 1, so drawing a result
        // must undo whatever the no-result state changed in that view.
        View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        assertEquals("(Midday)1:00 PM Draw for Tuesday Dec 15, 2026", text(row, R.id.resultsheader));
    }
}
