/*
 * Builds one list row per ResultsDataModel for a single game chosen at construction, turning that
 * game's tilde-separated result string into a draw header, an optional jackpot line, numbered ball
 * views and the prize rows that game uses. getView first checks that the entry holds a usable
 * result for the chosen game. If it does not, or if any step throws, getView replaces the row with
 * the noresult layout and a message. Otherwise it splits the string at field positions that differ
 * per game, formats the date through getDrawDate and amounts as US currency, then fills and
 * reveals views. Cash Pot rows also read the number_chart.xml asset for the drawn number's symbol
 * and entries.
 */
package m3rd.supremeventures.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import m3rd.supremeventures.GameName;
import m3rd.supremeventures.R;
import m3rd.supremeventures.XMLParser;
import m3rd.supremeventures.model.ResultsDataModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**   
* ResultLatestAdapter.java Class Description: Adapter to display game's result.
*/
public class ResultLatestAdapter extends BaseAdapter {
    // Activity Reference
    private Activity activity;
    // Results Data holder
    private ArrayList<ResultsDataModel> resultData;
    /**
     * Created once in the constructor and reused for every row getView builds.
     */
    private LayoutInflater inflater = null;

    /**
     * Compared against each GameName getter in getView. It selects which model field is read, how
     * that field is split and which views are revealed. A value that matches no getter leaves the
     * row's result views unfilled.
     */
    int _game;
    // Context Reference
    Context context_;

    // Constructor Method
    @SuppressLint("DefaultLocale")
    public ResultLatestAdapter(Activity a, ArrayList<ResultsDataModel> gamesList, int game) {
        activity = a;
        resultData = gamesList;
        _game = game;
        // Every row layout, including the noresult replacement, is inflated through this inflater.
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // getView uses this context for the package name passed to getIdentifier and to open the
        // number_chart.xml asset.
        context_ = activity.getBaseContext();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a position in that case.
        int count = 0;
        if (resultData != null)
            count = resultData.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, boxed as an Integer, not the ResultsDataModel at that
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Format a draw date (yyyy-MM-dd) for display
     * 
     * @param time
     *            Input date
     * @return Formatted date, or the input if it cannot be parsed
     */
    @SuppressLint("SimpleDateFormat")
    private String getDrawDate(String time) {
        // Parses a year-month-day value and rewrites it as the full weekday, abbreviated month,
        // two-digit day and four-digit year, using US English names.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // DateFormat.parse(String) reads from the start of the text and may stop before the
            // end, so trailing characters after a valid date do not cause a failure.
            Date convertedDate = dateFormat.parse(time);
            SimpleDateFormat DFormat = new SimpleDateFormat("EEEE MMM dd, yyyy", Locale.US);
            time = DFormat.format(convertedDate);
        } catch (ParseException e) {
            // When parsing fails, the exception is only printed and the caller gets the unparsed
            // input back, so the header shows the raw text.
            e.printStackTrace();
        }
        return time;
    }

    @Override
    @SuppressLint({"DefaultLocale", "InflateParams"})
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled no-result or error row lacks the result views, so a result row is inflated.
        if (convertView == null || convertView.findViewById(R.id.resultsheader) == null)
            vi = inflater.inflate(R.layout.activity_gameresults_child, null);
        // The position is expected to be below getCount(). The model itself may be null, which the
        // check below sends to the no-result row.
        ResultsDataModel _resultData = resultData.get(position);
        try {

            // A row counts as a result only when the model is non-null and the chosen game's field
            // does not contain the text "null". Because of && short-circuiting, only the getter
            // for the chosen game is called. If that getter returns null, contains throws, and the
            // outer catch shows the error message instead.
            if (_resultData != null && !(_game == GameName.getPayDay() && _resultData.getPayDay().contains("null"))
                    && !(_game == GameName.getTopDraw() && _resultData.getTopDraw().contains("null"))
                    && !(_game == GameName.getLucky5() && _resultData.getLucky5().contains("null"))
                    && !(_game == GameName.getCashPot() && _resultData.getCashPot().contains("null"))
                    && !(_game == GameName.getDollaz() && _resultData.getDollaz().contains("null"))
                    && !(_game == GameName.getLotto() && _resultData.getLotto().contains("null"))
                    && !(_game == GameName.getSuperLotto() && _resultData.getSuperLotto().contains("null"))
                    && !(_game == GameName.getPick2() && _resultData.getPick2().contains("null"))
                    && !(_game == GameName.getPick3() && _resultData.getPick3().contains("null"))
                    && !(_game == GameName.getPick4() && _resultData.getPick4().contains("null"))) {
                // Currency format
                NumberFormat Numformat = NumberFormat.getCurrencyInstance(Locale.US);

                // Prefixing with "" turns a null value into the text "null" instead of throwing,
                // so the indexOf checks below can run on every field. Time codes that match none
                // of the branches below are shown as they arrive.
                String timeOfDay = "" + _resultData.getTimeOfDay();
                String payday = "" + _resultData.getPayDay();
                String topdraw = "" + _resultData.getTopDraw();
                String lucky5 = "" + _resultData.getLucky5();
                String cashpot = "" + _resultData.getCashPot();
                String dollaz = "" + _resultData.getDollaz();
                String lotto = "" + _resultData.getLotto();
                String superlotto = "" + _resultData.getSuperLotto();
                String pick2 = "" + _resultData.getPick2();
                String pick3 = "" + _resultData.getPick3();
                String pick4 = "" + _resultData.getPick4();

                String nextjackpot = "";
                String jackpot = "";
                String period5plus2 = "";
                String period5plus = "";
                String period4plus = "";
                String period4plus2 = "";
                String period3 = "";
                String payout = "";
                String cp_megaball = "";

                String time = "";
                String[] mcurrent_data = null;

                // Get Draw Time of results
                if (timeOfDay.equals("EARLYBIRD"))
                    timeOfDay = "(Earlybird)8:30 AM";
                else if (timeOfDay.equals("MORNING"))
                    timeOfDay = "(Morning)10:30 AM";
                else if (timeOfDay.equals("MIDDAY"))
                    timeOfDay = "(Midday)1:00 PM";
                else if (timeOfDay.equals("MIDAFTERNOON"))
                    timeOfDay = "(Mid-Afternoon)3:00 PM";
                else if (timeOfDay.equals("DRIVETIME"))
                    timeOfDay = "(Drivetime)5:00 PM";
                else if (timeOfDay.equals("EVENING"))
                    timeOfDay = "(Evening)8:25 PM";

                /** Display result for selected game **/
                // Display result for TopDraw Game
                if (_game == GameName.getTopDraw()) {
                    // The tilde must appear after at least one character. A field with no tilde,
                    // or one that starts with it, leaves mcurrent_data null, and the row is
                    // returned without its result views filled.
                    if (topdraw.indexOf('~') > 0) {
                        // The parts are: balls, date, next jackpot, then match 5, 4 and 3 prizes.
                        // For example "5 12 18 21 30~D~1500000~a~b~c" gives five balls, the header
                        // date D, "Jackpot: $1,500,000.00" and prizes a, b and c. If any part is
                        // missing, the index access throws and the outer catch shows the error
                        // message.
                        String[] gamearray = topdraw.split("~");
                        // Top Draw balls are separated by spaces. Every other game below separates
                        // its balls with commas.
                        mcurrent_data = gamearray[0].split(" ");
                        // The amount goes through BigDecimal, so a part that is not numeric throws
                        // NumberFormatException and the row becomes the error message.
                        nextjackpot = "Jackpot: " + Numformat.format(new BigDecimal(gamearray[2].trim()));
                        time = timeOfDay + " Draw For " + getDrawDate(gamearray[1].trim());
                        period5plus = gamearray[3];
                        period4plus = gamearray[4];
                        period3 = gamearray[5];
                    }
                }
                // Display result for PayDay Game
                if (_game == GameName.getPayDay()) {
                    if (payday.indexOf('~') > 0) {
                        // Pay Day parts are: balls, date, next jackpot, jackpot prize, match 4 and
                        // match 3. The draw time is not included in its header.
                        String[] gamearray = payday.split("~");
                        mcurrent_data = gamearray[0].split(",");
                        time = "Draw For " + getDrawDate(gamearray[1].trim());
                        nextjackpot = "Next Jackpot: " + Numformat.format(new BigDecimal(gamearray[2].trim()));
                        jackpot = gamearray[3];
                        period4plus = gamearray[4];
                        period3 = gamearray[5];
                    }
                }
                // Display result for Lucky5 Game
                if (_game == GameName.getLucky5()) {
                    if (lucky5.indexOf('~') > 0) {
                        // Lucky 5 parts are: balls, date, match 5, match 4, match 3, payout, and
                        // the top prize at index 6. The top prize is shown in the jackpot line.
                        String[] gamearray = lucky5.split("~");
                        mcurrent_data = gamearray[0].split(",");
                        time = "Draw For " + getDrawDate(gamearray[1].trim());
                        nextjackpot = "Top Prize: " + Numformat.format(new BigDecimal(gamearray[6].trim()));
                        period5plus = gamearray[2];
                        period4plus = gamearray[3];
                        period3 = gamearray[4];
                        payout = gamearray[5];
                    }
                }
                // Display result for CashPot Game
                if (_game == GameName.getCashPot()) {
                    if (cashpot.indexOf('~') > 0) {
                        // Cash Pot parts are: drawn number, date, and a megaball indicator at
                        // index 2. The indicator is read as 0, 1 or 2 further down.
                        String[] gamearray = cashpot.split("~");
                        mcurrent_data = gamearray[0].split(",");
                        time = timeOfDay + " Draw For " + getDrawDate(gamearray[1].trim());
                        cp_megaball = gamearray[2];
                    }
                }
                // Display result for Dollaz Game
                if (_game == GameName.getDollaz()) {
                    if (dollaz.indexOf('~') > 0) {
                        // Dollaz, Pick 2, Pick 3 and Pick 4 use only the balls and the date. Their
                        // headers include the draw time.
                        String[] gamearray = dollaz.split("~");
                        mcurrent_data = gamearray[0].split(",");
                        time = timeOfDay + " Draw For " + getDrawDate(gamearray[1].trim());
                    }
                }
                // Display result for Lotto Game
                if (_game == GameName.getLotto()) {
                    if (lotto.indexOf('~') > 0) {
                        // Lotto parts are: balls (the last one being the bonus ball), date, next
                        // jackpot, match 5, match 4, match 3, jackpot prize, match 5 plus bonus,
                        // and match 4 plus bonus at index 8.
                        String[] gamearray = lotto.split("~");
                        mcurrent_data = gamearray[0].split(",");
                        nextjackpot = "Next Jackpot: " + Numformat.format(new BigDecimal(gamearray[2].trim()));
                        time = "Draw For " + getDrawDate(gamearray[1].trim());
                        period5plus = gamearray[3];
                        period4plus = gamearray[4];
                        period3 = gamearray[5];
                        jackpot = gamearray[6];
                        period5plus2 = gamearray[7];
                        period4plus2 = gamearray[8];
                    }
                }
                // Display result for SuperLotto Game
                if (_game == GameName.getSuperLotto()) {
                    if (superlotto.indexOf('~') > 0) {
                        // Super Lotto parts are: balls (the last one being the super ball), date,
                        // next jackpot, match 4, match 3, jackpot prize and match 4 plus bonus.
                        String[] gamearray = superlotto.split("~");
                        mcurrent_data = gamearray[0].split(",");
                        nextjackpot = "Next Jackpot: " + Numformat.format(new BigDecimal(gamearray[2].trim()));
                        time = "Draw for " + getDrawDate(gamearray[1].trim());
                        period4plus = gamearray[3];
                        period3 = gamearray[4];
                        jackpot = gamearray[5];
                        period4plus2 = gamearray[6];
                    }
                }
                // Display result for Pick2 Game
                if (_game == GameName.getPick2()) {
                    if (pick2.indexOf('~') > 0) {
                        String[] gamearray = pick2.split("~");
                        mcurrent_data = gamearray[0].split(",");
                        time = timeOfDay + " Draw for " + getDrawDate(gamearray[1].trim());
                    }
                }
                // Display result for Pick3 Game
                if (_game == GameName.getPick3()) {
                    if (pick3.indexOf('~') > 0) {
                        String[] gamearray = pick3.split("~");
                        mcurrent_data = gamearray[0].split(",");
                        time = timeOfDay + " Draw for " + getDrawDate(gamearray[1].trim());
                    }
                }
                // Display result for Pick4 Game
                if (_game == GameName.getPick4()) {
                    if (pick4.indexOf('~') > 0) {
                        String[] gamearray = pick4.split("~");
                        mcurrent_data = gamearray[0].split(",");
                        time = timeOfDay + " Draw for " + getDrawDate(gamearray[1].trim());
                    }
                }

                // The views are filled only when a game branch above parsed its field. A comma
                // split of any string yields at least one element, so the length test passes once
                // parsing ran.
                if (mcurrent_data != null && mcurrent_data.length > 0) {

                    // Display Draw times
                    TextView lbl = (TextView) vi.findViewById(R.id.resultsheader);
                    // The header shows the draw time label, when the game uses one, followed by
                    // the formatted date.
                    lbl.setText(time);

                    if (_game == GameName.getPayDay() || _game == GameName.getTopDraw() || _game == GameName.getLotto()
                            || _game == GameName.getSuperLotto() || _game == GameName.getLucky5()) {
                        // Display Next Jackpot
                        TextView lbl2 = (TextView) vi.findViewById(R.id.nextjackpot);
                        // Only these five games set a jackpot line. For the others the view keeps
                        // whatever visibility the layout or a recycled row gave it.
                        lbl2.setText(nextjackpot);
                        lbl2.setVisibility(View.VISIBLE);
                    }

                    // Display result symbols according to selected game
                    if (_game == GameName.getPayDay() || _game == GameName.getTopDraw() || _game == GameName.getLucky5()
                            || _game == GameName.getPick2() || _game == GameName.getPick3() || _game == GameName.getPick4()
                            || _game == GameName.getDollaz()) {
                        // Ball j goes into the view whose id name is "mball" followed by j+1.
                        // getIdentifier returns 0 when no such id exists, so numbers beyond the
                        // available ball views are skipped.
                        for (int j = 0; j < mcurrent_data.length; j++) {

                            // Errors are handled per ball, so one ball that fails to display does
                            // not stop the others or turn the row into the error message.
                            try {
                                int id = vi.getResources().getIdentifier("mball" + (j + 1), "id",
                                        context_.getApplicationInfo().packageName);
                                if (id != 0) {
                                    // One-character numbers get a leading space, so "7" becomes "
                                    // 7" and every ball text is at least two characters long.
                                    if (mcurrent_data[j].length() < 2)
                                        mcurrent_data[j] = " " + mcurrent_data[j];
                                    TextView ball = (TextView) vi.findViewById(id);
                                    ball.setText(mcurrent_data[j]);
                                    vi.findViewById(id).setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                            }
                        }

                        // Display game's winning details.
                        if (_game == GameName.getPayDay()) {
                            // Display game prize details
                            vi.findViewById(R.id.row_jackpot).setVisibility(View.VISIBLE);
                            // One TextView variable is reused for each label and value pair. Each
                            // prize row is made visible before its label and value are set.
                            lbl = (TextView) vi.findViewById(R.id.lbl_jackpot);
                            lbl.setText("Jackpot:");
                            lbl = (TextView) vi.findViewById(R.id.txt_jackpot);
                            lbl.setText(jackpot);
                            vi.findViewById(R.id.row_macth4).setVisibility(View.VISIBLE);
                            lbl = (TextView) vi.findViewById(R.id.lbl_match4);
                            lbl.setText("Match 4:");
                            lbl = (TextView) vi.findViewById(R.id.txt_match4);
                            lbl.setText(period4plus);
                            vi.findViewById(R.id.row_macth3).setVisibility(View.VISIBLE);
                            lbl = (TextView) vi.findViewById(R.id.lbl_match3);
                            lbl.setText("Match 3:");
                            lbl = (TextView) vi.findViewById(R.id.txt_match3);
                            lbl.setText(period3);
                        }

                        // Top Draw and Lucky 5 share the match 5, 4 and 3 rows. Lucky 5 adds a
                        // payout row, and Pay Day was handled above with a jackpot row instead of
                        // match 5.
                        if (_game == GameName.getTopDraw()) {
                            // Display game prize details
                            vi.findViewById(R.id.row_macth5).setVisibility(View.VISIBLE);
                            lbl = (TextView) vi.findViewById(R.id.lbl_match5);
                            lbl.setText("Match 5:");
                            lbl = (TextView) vi.findViewById(R.id.txt_match5);
                            lbl.setText(period5plus);
                            vi.findViewById(R.id.row_macth4).setVisibility(View.VISIBLE);
                            lbl = (TextView) vi.findViewById(R.id.lbl_match4);
                            lbl.setText("Match 4:");
                            lbl = (TextView) vi.findViewById(R.id.txt_match4);
                            lbl.setText(period4plus);
                            vi.findViewById(R.id.row_macth3).setVisibility(View.VISIBLE);
                            lbl = (TextView) vi.findViewById(R.id.lbl_match3);
                            lbl.setText("Match 3:");
                            lbl = (TextView) vi.findViewById(R.id.txt_match3);
                            lbl.setText(period3);
                        } else if (_game == GameName.getLucky5()) {
                            // Display game prize details
                            vi.findViewById(R.id.row_macth5).setVisibility(View.VISIBLE);
                            lbl = (TextView) vi.findViewById(R.id.lbl_match5);
                            lbl.setText("Match 5:");
                            lbl = (TextView) vi.findViewById(R.id.txt_match5);
                            lbl.setText(period5plus);
                            vi.findViewById(R.id.row_macth4).setVisibility(View.VISIBLE);
                            lbl = (TextView) vi.findViewById(R.id.lbl_match4);
                            lbl.setText("Match 4:");
                            lbl = (TextView) vi.findViewById(R.id.txt_match4);
                            lbl.setText(period4plus);
                            vi.findViewById(R.id.row_macth3).setVisibility(View.VISIBLE);
                            lbl = (TextView) vi.findViewById(R.id.lbl_match3);
                            lbl.setText("Match 3:");
                            lbl = (TextView) vi.findViewById(R.id.txt_match3);
                            lbl.setText(period3);
                            vi.findViewById(R.id.row_payout).setVisibility(View.VISIBLE);
                            lbl = (TextView) vi.findViewById(R.id.lbl_payout);
                            lbl.setText("Payout:");
                            lbl = (TextView) vi.findViewById(R.id.txt_payout);
                            lbl.setText(payout);
                        }
                    } else if (_game == GameName.getLotto() || _game == GameName.getSuperLotto()) {
                        // Every element except the last goes into the numbered ball views. For
                        // "3,9,14,22,28,31" the first five fill mball1 to mball5, and 31 goes to
                        // the bonus ball below.
                        for (int j = 0; j < (mcurrent_data.length - 1); j++) {
                            try {
                                int id = vi.getResources().getIdentifier("mball" + (j + 1), "id",
                                        context_.getApplicationInfo().packageName);
                                if (id != 0) {
                                    if (mcurrent_data[j].length() < 2)
                                        mcurrent_data[j] = " " + mcurrent_data[j];
                                    TextView ball = (TextView) vi.findViewById(id);
                                    ball.setText(mcurrent_data[j]);
                                    vi.findViewById(id).setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                            }
                        }

                        // Display game's winning details.
                        if (_game == GameName.getSuperLotto()) {
                            // Super Lotto only relabels the bonus caption and shows no prize rows.
                            // Lotto keeps the layout's caption and reveals six prize rows.
                            TextView lblTmp = (TextView) vi.findViewById(R.id.bonusballtext);
                            lblTmp.setText("Super Ball");
                        } else if (_game == GameName.getLotto()) {
                            // Display game prize details
                            vi.findViewById(R.id.row_jackpot).setVisibility(View.VISIBLE);
                            lbl = (TextView) vi.findViewById(R.id.lbl_jackpot);
                            lbl.setText("Jackpot:");
                            lbl = (TextView) vi.findViewById(R.id.txt_jackpot);
                            lbl.setText(jackpot);

                            vi.findViewById(R.id.row_macth5_plus).setVisibility(View.VISIBLE);
                            lbl = (TextView) vi.findViewById(R.id.lbl_match5_plus);
                            // The "+ B/B" rows show the parts at indexes 7 and 8, the prizes for
                            // matching with the bonus ball.
                            lbl.setText("Match 5 + B/B:");
                            lbl = (TextView) vi.findViewById(R.id.txt_match5_plus);
                            lbl.setText(period5plus2);

                            vi.findViewById(R.id.row_macth5).setVisibility(View.VISIBLE);
                            lbl = (TextView) vi.findViewById(R.id.lbl_match5);
                            lbl.setText("Match 5:");
                            lbl = (TextView) vi.findViewById(R.id.txt_match5);
                            lbl.setText(period5plus);

                            vi.findViewById(R.id.row_macth4_plus).setVisibility(View.VISIBLE);
                            lbl = (TextView) vi.findViewById(R.id.lbl_match4_plus);
                            lbl.setText("Match 4 + B/B:");
                            lbl = (TextView) vi.findViewById(R.id.txt_match4_plus);
                            lbl.setText(period4plus2);

                            vi.findViewById(R.id.row_macth4).setVisibility(View.VISIBLE);
                            lbl = (TextView) vi.findViewById(R.id.lbl_match4);
                            lbl.setText("Match 4:");
                            lbl = (TextView) vi.findViewById(R.id.txt_match4);
                            lbl.setText(period4plus);

                            vi.findViewById(R.id.row_macth3).setVisibility(View.VISIBLE);
                            lbl = (TextView) vi.findViewById(R.id.lbl_match3);
                            lbl.setText("Match 3:");
                            lbl = (TextView) vi.findViewById(R.id.txt_match3);
                            lbl.setText(period3);
                        }
                        // The bonus ball gets the same one-character padding as the numbered balls
                        // before it is shown in its own view.
                        if (mcurrent_data[mcurrent_data.length - 1].length() < 2)
                            mcurrent_data[mcurrent_data.length - 1] = " " + mcurrent_data[mcurrent_data.length - 1];
                        TextView ball = (TextView) vi.findViewById(R.id.bonusball);
                        ball.setText(mcurrent_data[mcurrent_data.length - 1].split("~")[0]);
                        // The bonus container is revealed for both Lotto and Super Lotto.
                        vi.findViewById(R.id.bonusballlay).setVisibility(View.VISIBLE);
                    } else if (_game == GameName.getCashPot()) {
                        // Cash Pot shows a single drawn number, the first element, in mball1.
                        String data = mcurrent_data[0];
                        if (data != null && data.length() < 2) {
                            data = " " + data;
                        }

                        // An indicator of 0, 1 or 2 shows the matching megaball view and hides the
                        // other two. Any other integer leaves all three as they were. A value that
                        // is not numeric throws, and the row becomes the error message.
                        if (Integer.valueOf(cp_megaball.trim()) == 0) {
                            vi.findViewById(R.id.megaball_0).setVisibility(View.VISIBLE);
                            vi.findViewById(R.id.megaball_1).setVisibility(View.GONE);
                            vi.findViewById(R.id.megaball_2).setVisibility(View.GONE);
                        } else if (Integer.valueOf(cp_megaball.trim()) == 1) {
                            vi.findViewById(R.id.megaball_0).setVisibility(View.GONE);
                            vi.findViewById(R.id.megaball_1).setVisibility(View.VISIBLE);
                            vi.findViewById(R.id.megaball_2).setVisibility(View.GONE);
                        } else if (Integer.valueOf(cp_megaball.trim()) == 2) {
                            vi.findViewById(R.id.megaball_0).setVisibility(View.GONE);
                            vi.findViewById(R.id.megaball_1).setVisibility(View.GONE);
                            vi.findViewById(R.id.megaball_2).setVisibility(View.VISIBLE);
                        }

                        TextView ball = (TextView) vi.findViewById(R.id.mball1);
                        ball.setText(data);
                        // Get Number chart and display corresponding image
                        // for
                        // mball1 number
                        try {
                            // getValue is reached through an instance. The static-access
                            // suppression below covers that call.
                            XMLParser parser = new XMLParser();
                            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                            // The chart asset is opened and parsed again for every Cash Pot row
                            // that getView builds.
                            Document doc = factory.newDocumentBuilder()
                                    .parse(context_.getAssets().open("number_chart.xml"));
                            NodeList nl = doc.getDocumentElement().getElementsByTagName("chartitem");
                            // Drawn number N selects the Nth chartitem, index N-1. For example, a
                            // drawn 7 reads item(6).
                            Element chartitems_e = (Element) nl.item(Integer.valueOf(mcurrent_data[0].trim()) - 1);
                            // The chartitem's image text is looked up as a drawable name.
                            // getIdentifier gives 0 when no drawable has that name.
                            @SuppressWarnings("static-access")
                            int _id = vi.getResources().getIdentifier(parser.getValue(chartitems_e, "image"), "drawable",
                                    context_.getApplicationInfo().packageName);
                            ImageView img = (ImageView) vi.findViewById(R.id.cpotsymbol);
                            img.setImageResource(_id);
                            vi.findViewById(R.id.cpotsymbol).setVisibility(View.VISIBLE);
                            TextView cpot_name = (TextView) vi.findViewById(R.id.cpot_name);
                            cpot_name.setText(parser.getValue(chartitems_e, "name"));
                            vi.findViewById(R.id.cpot_name).setVisibility(View.VISIBLE);
                            vi.findViewById(R.id.cpot_major_header).setVisibility(View.VISIBLE);
                            TextView cpot_major = (TextView) vi.findViewById(R.id.cpot_major);
                            cpot_major.setText(parser.getValue(chartitems_e, "major"));
                            vi.findViewById(R.id.cpot_major).setVisibility(View.VISIBLE);
                            vi.findViewById(R.id.cpot_minor_header).setVisibility(View.VISIBLE);
                            TextView cpot_minor = (TextView) vi.findViewById(R.id.cpot_minor);
                            cpot_minor.setText(parser.getValue(chartitems_e, "minor"));
                            vi.findViewById(R.id.cpot_minor).setVisibility(View.VISIBLE);
                            View cpotsymbol_container = vi.findViewById(R.id.cpotsymbol_container);
                            cpotsymbol_container.setVisibility(View.VISIBLE);
                            // Up to this point every chart view is revealed one by one. Any
                            // failure in this block is only printed, leaving the rest of the row
                            // as already filled.
                            View row_last = vi.findViewById(R.id.number_chart_list_row);
                            row_last.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Display group view for no result available
                vi = inflater.inflate(R.layout.noresult, null);
                TextView lbl = (TextView) vi.findViewById(R.id.lblnoresult);
                lbl.setText("No Result Available");
            }
        } catch (Exception ex) {
            // Display group view for Error in loading result
            vi = inflater.inflate(R.layout.noresult, null);
            TextView lbl = (TextView) vi.findViewById(R.id.lblnoresult);
            lbl.setText("Error Loading Result for this Game");
            ex.printStackTrace();
        }
        // The returned view is either the filled result layout or one of the two noresult
        // variants.
        return vi;
    }
}
