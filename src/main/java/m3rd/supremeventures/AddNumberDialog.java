/*
 * Lets the user enter or edit one saved number set: a game, a draw time, a draw date and up to six
 * number pickers. On save it writes the set through the SQLite helper and has the saved-numbers
 * fragment reload its list. setGameNumbers sets the picker ranges for the chosen game, shows or
 * hides the sixth picker and swaps the draw-time list, and the game spinner's listener calls it
 * whenever another game is picked. When a saved ID above zero is given, the constructor reads that
 * row back, selects its game and draw time and restores its numbers, and saving then updates that
 * row instead of inserting a new one.
 */
package m3rd.supremeventures;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;

import m3rd.supremeventures.model.SavedNumbersDataModel;

public class AddNumberDialog extends Dialog {

    Context context;
    protected static final int DATE_DIALOG_ID = 1111;
    DatePicker dpDrawDate;
    Spinner spinnerGameName;
    Spinner spinnerDrawTime;
    NumberPicker numberPicker1;
    NumberPicker numberPicker2;
    NumberPicker numberPicker3;
    NumberPicker numberPicker4;
    NumberPicker numberPicker5;
    NumberPicker numberPicker6;
    Button saveButton;
    ImageView cancelButton;
    OnNumberSavedListener mListener;
    /**
     * Built anew on each save click and filled from the current widget values.
     */
    private SavedNumbersDataModel savedNumbersDatemodel;
    SavedNumbersFragment sFragment;
    int savedID;
    // The game whose ranges and draw-time list the pickers show.
    String shownGame;
    /**
     * Type codes for setDrawTimeAdapter: regular selects the game_draw_time array, single selects
     * the game_draw_time_lotto array.
     */
    final int DRAW_TIME_REG = 1;
    final int DRAW_TIME_SINGLE = 2;


    /**
     * A savedID above zero opens the dialog in edit mode for that stored row; zero or below opens
     * it for a new entry. The window flags and the no-title feature are set before setContentView,
     * since a window feature can only be requested before content is set.
     */
    public AddNumberDialog(Activity activity, SavedNumbersFragment _sFragment, int _savedID) {
        super(activity);
        context = activity;
        sFragment = _sFragment;
        savedID = _savedID;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_addnumbers);

        dpDrawDate = (DatePicker) findViewById(R.id.dpDrawDate);
        spinnerGameName = (Spinner) findViewById(R.id.spinnerGameName);
        spinnerDrawTime = (Spinner) findViewById(R.id.spinnerDrawTime);
        numberPicker1 = (NumberPicker) findViewById(R.id.numberPicker1);
        numberPicker2 = (NumberPicker) findViewById(R.id.numberPicker2);
        numberPicker3 = (NumberPicker) findViewById(R.id.numberPicker3);
        numberPicker4 = (NumberPicker) findViewById(R.id.numberPicker4);
        numberPicker5 = (NumberPicker) findViewById(R.id.numberPicker5);
        numberPicker6 = (NumberPicker) findViewById(R.id.numberPicker6);

        // Sets up the ranges for whichever game the spinner shows first and records it in
        // shownGame, so the first selection callback is skipped.
        setGameNumbers(spinnerGameName.getSelectedItem().toString());

        spinnerGameName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String gameID = spinnerGameName.getSelectedItem().toString();
                // The first callback, after layout, is for the game already shown: setting it up
                // again would put the draw time restored in edit mode back to the first entry.
                if (!gameID.equalsIgnoreCase(shownGame))
                    setGameNumbers(gameID);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        saveButton = (Button) findViewById(R.id.btnSave);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedNumbersDatemodel = new SavedNumbersDataModel();
                savedNumbersDatemodel.setGameName(spinnerGameName.getSelectedItem().toString());
                savedNumbersDatemodel.setDrawTime(spinnerDrawTime.getSelectedItem().toString());
                // DatePicker months count from 0, so one is added, and no part is zero-padded:
                // month index 0 with day 5 is stored as year-1-5. The edit-mode code below splits
                // this on "-" and subtracts the one again.
                savedNumbersDatemodel.setDrawDate(dpDrawDate.getYear() + "-" + (dpDrawDate.getMonth() + 1) + "-" + dpDrawDate.getDayOfMonth());
                // Numbers are zero-padded to two digits and joined with "-"
                if (spinnerGameName.getSelectedItemPosition() == 0) {
                    // A value is padded only when its decimal text has one digit, so pickers 3,
                    // 14, 7, 22, 31, 9 give "03-14-07-22-31-09".
                    savedNumbersDatemodel.setSavedNumbers((String.valueOf("" + numberPicker1.getValue()).length() > 1 ? numberPicker1.getValue() : "0" + numberPicker1.getValue()) + "-" +
                            (String.valueOf("" + numberPicker2.getValue()).length() > 1 ? numberPicker2.getValue() : "0" + numberPicker2.getValue()) + "-" +
                            (String.valueOf("" + numberPicker3.getValue()).length() > 1 ? numberPicker3.getValue() : "0" + numberPicker3.getValue()) + "-" +
                            (String.valueOf("" + numberPicker4.getValue()).length() > 1 ? numberPicker4.getValue() : "0" + numberPicker4.getValue()) + "-" +
                            (String.valueOf("" + numberPicker5.getValue()).length() > 1 ? numberPicker5.getValue() : "0" + numberPicker5.getValue()) + "-" +
                            (String.valueOf("" + numberPicker6.getValue()).length() > 1 ? numberPicker6.getValue() : "0" + numberPicker6.getValue()));
                } else if (spinnerGameName.getSelectedItemPosition() == 1) {
                    // Five numbers are joined and the sixth picker is stored apart as the bonus
                    // ball, unpadded, so a 9 there is saved as "9".
                    savedNumbersDatemodel.setSavedNumbers((String.valueOf("" + numberPicker1.getValue()).length() > 1 ? numberPicker1.getValue() : "0" + numberPicker1.getValue()) + "-" +
                            (String.valueOf("" + numberPicker2.getValue()).length() > 1 ? numberPicker2.getValue() : "0" + numberPicker2.getValue()) + "-" +
                            (String.valueOf("" + numberPicker3.getValue()).length() > 1 ? numberPicker3.getValue() : "0" + numberPicker3.getValue()) + "-" +
                            (String.valueOf("" + numberPicker4.getValue()).length() > 1 ? numberPicker4.getValue() : "0" + numberPicker4.getValue()) + "-" +
                            (String.valueOf("" + numberPicker5.getValue()).length() > 1 ? numberPicker5.getValue() : "0" + numberPicker5.getValue()));
                    savedNumbersDatemodel.setBonusBall("" + numberPicker6.getValue());
                } else {
                    // Any other position saves five numbers and ignores the sixth picker.
                    savedNumbersDatemodel.setSavedNumbers((String.valueOf("" + numberPicker1.getValue()).length() > 1 ? numberPicker1.getValue() : "0" + numberPicker1.getValue()) + "-" +
                            (String.valueOf("" + numberPicker2.getValue()).length() > 1 ? numberPicker2.getValue() : "0" + numberPicker2.getValue()) + "-" +
                            (String.valueOf("" + numberPicker3.getValue()).length() > 1 ? numberPicker3.getValue() : "0" + numberPicker3.getValue()) + "-" +
                            (String.valueOf("" + numberPicker4.getValue()).length() > 1 ? numberPicker4.getValue() : "0" + numberPicker4.getValue()) + "-" +
                            (String.valueOf("" + numberPicker5.getValue()).length() > 1 ? numberPicker5.getValue() : "0" + numberPicker5.getValue()));
                }
                SVL_MySQLiteHelper sqlData = new SVL_MySQLiteHelper(context);
                if (savedNumbersDatemodel != null) {
                    // Every save, whether new or edited, is stored with status Pending.
                    savedNumbersDatemodel.setStatus("Pending");
                    // An edit updates the row and reloads with LOAD_LIST_INITIAL, while a new
                    // entry is inserted and reloads with LOAD_LIST_ADD. The reload comes after the
                    // write so the list reads the stored data.
                    if (savedID > 0) {
                        sqlData.UpdateSavedNumbers(savedID, savedNumbersDatemodel);
                        sFragment.LoadList(SavedNumbersFragment.LOAD_LIST_INITIAL);
                    } else {
                        sqlData.InsertSavedNumbers(savedNumbersDatemodel);
                        sFragment.LoadList(SavedNumbersFragment.LOAD_LIST_ADD);
                    }
                    dismiss();
                }

            }
        });

        cancelButton = (ImageView) findViewById(R.id.btnClose);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without writing anything.
                cancel();
            }
        });

        if (savedID > 0) {
            SVL_MySQLiteHelper sqlData = new SVL_MySQLiteHelper(context);
            SavedNumbersDataModel nSavedNumbers = sqlData.getSavedNumberByID(savedID);
            String drawDate = nSavedNumbers.getDrawDate();
            // Only a date with "-" after its first character is parsed; the stored month is
            // 1-based, so 1 is subtracted for DatePicker.
            if (drawDate != null && drawDate.indexOf("-") > 0) {
                int year = Integer.parseInt(drawDate.split("-")[0].toString());
                int month = Integer.parseInt(drawDate.split("-")[1].toString()) - 1;
                int dayOfMonth = Integer.parseInt(drawDate.split("-")[2].toString());
                dpDrawDate.updateDate(year, month, dayOfMonth);
            }
            if (nSavedNumbers != null) {
                int i;
                // Selects the entry whose text matches the stored game name, ignoring case; if
                // none matches, the selection stays as it was.
                for (i = 0; i < spinnerGameName.getCount(); i++) {
                    if (spinnerGameName.getItemAtPosition(i).toString().equalsIgnoreCase(nSavedNumbers.getGameName())) {
                        spinnerGameName.setSelection(i);
                        break;
                    }
                }
                // Called directly so that this game's draw-time adapter is in place before the
                // draw time below is looked up. It also sets shownGame, so the later listener
                // callback for this same game does nothing and keeps the restored draw time.
                setGameNumbers(nSavedNumbers.getGameName());
                // Must follow setGameNumbers, which replaces the draw-time adapter; a selection
                // made on the previous list would be lost.
                for (i = 0; i < spinnerDrawTime.getCount(); i++) {
                    if (spinnerDrawTime.getItemAtPosition(i).toString().equalsIgnoreCase(nSavedNumbers.getDrawTime())) {
                        spinnerDrawTime.setSelection(i);
                        break;
                    }
                }
                // Values are restored only after setGameNumbers has set this game's picker ranges.
                String _savedNumbers = nSavedNumbers.getSavedNumbers();
                if (_savedNumbers != null) {
                    // Leading zeros parse normally, so "07" becomes 7. A sixth value (the six-number
                    // game) goes to the sixth picker; a bonus ball field, where stored, is read below.
                    String[] _savedArray = _savedNumbers.split("-");
                    if (_savedArray.length > 0)
                        numberPicker1.setValue(Integer.parseInt(_savedArray[0]));
                    if (_savedArray.length > 1)
                        numberPicker2.setValue(Integer.parseInt(_savedArray[1]));
                    if (_savedArray.length > 2)
                        numberPicker3.setValue(Integer.parseInt(_savedArray[2]));
                    if (_savedArray.length > 3)
                        numberPicker4.setValue(Integer.parseInt(_savedArray[3]));
                    if (_savedArray.length > 4)
                        numberPicker5.setValue(Integer.parseInt(_savedArray[4]));
                    if (_savedArray.length > 5)
                        numberPicker6.setValue(Integer.parseInt(_savedArray[5]));
                }

                // Where the bonus ball is stored in its own field, it is parsed and overrides the
                // sixth picker after the number string has been applied.
                if (nSavedNumbers.getBonusBall() != null) {
                    numberPicker6.setValue(Integer.parseInt(nSavedNumbers.getBonusBall()));
                }
            }
        }
    }


    /**
     * @param GameTimeType 1 Regular 2 Single type
     */
    void setDrawTimeAdapter(int GameTimeType) {
        // Builds a fresh adapter from the chosen string array on each call, which puts the
        // draw-time selection back at its first entry. Any type code other than the two constants
        // leaves the current adapter in place.
        if (GameTimeType == DRAW_TIME_REG) {
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_spinner_item, context.getResources().getStringArray(R.array.game_draw_time));
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerDrawTime.setAdapter(spinnerArrayAdapter);
        } else if (GameTimeType == DRAW_TIME_SINGLE) {
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_spinner_item, context.getResources().getStringArray(R.array.game_draw_time_lotto));
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerDrawTime.setAdapter(spinnerArrayAdapter);
        }
    }

    /**
     * Matches GameName, ignoring case, against the first five entries of generator_list. Entry 0
     * uses six pickers of 1 to 39; entry 1 uses five of 1 to 35 plus a red sixth of 1 to 10; entry
     * 2 uses five of 1 to 22; entries 3 and 4 use five of 1 to 26 and 1 to 35. A name that matches
     * none of them only gets the minimums and visibility reset.
     */
    private void setGameNumbers(String GameName) {
        shownGame = GameName;
        numberPicker1 = (NumberPicker) findViewById(R.id.numberPicker1);
        numberPicker2 = (NumberPicker) findViewById(R.id.numberPicker2);
        numberPicker3 = (NumberPicker) findViewById(R.id.numberPicker3);
        numberPicker4 = (NumberPicker) findViewById(R.id.numberPicker4);
        numberPicker5 = (NumberPicker) findViewById(R.id.numberPicker5);
        numberPicker6 = (NumberPicker) findViewById(R.id.numberPicker6);

        numberPicker1.setMinValue(1);
        numberPicker2.setMinValue(1);
        numberPicker3.setMinValue(1);
        numberPicker4.setMinValue(1);
        numberPicker5.setMinValue(1);
        numberPicker6.setMinValue(1);
        // Reset on every call because a game shown earlier may have hidden the sixth picker.
        numberPicker6.setVisibility(View.VISIBLE);

        if (GameName.equalsIgnoreCase(context.getResources().getStringArray(R.array.generator_list)[0].toString())) {
            numberPicker1.setMaxValue(39);
            numberPicker2.setMaxValue(39);
            numberPicker3.setMaxValue(39);
            numberPicker4.setMaxValue(39);
            numberPicker5.setMaxValue(39);
            numberPicker6.setMaxValue(39);
            setDrawTimeAdapter(DRAW_TIME_SINGLE);
        } else if (GameName.equalsIgnoreCase(context.getResources().getStringArray(R.array.generator_list)[1].toString())) {
            numberPicker1.setMaxValue(35);
            numberPicker2.setMaxValue(35);
            numberPicker3.setMaxValue(35);
            numberPicker4.setMaxValue(35);
            numberPicker5.setMaxValue(35);
            // The picker's first child is cast to EditText so its digits can be coloured red to
            // mark the bonus ball.
            EditText et = (EditText) numberPicker6.getChildAt(0);
            et.setTextColor(Color.RED);
            numberPicker6.setMaxValue(10);
            setDrawTimeAdapter(DRAW_TIME_SINGLE);
        } else if (GameName.equalsIgnoreCase(context.getResources().getStringArray(R.array.generator_list)[2].toString())) {
            numberPicker1.setMaxValue(22);
            numberPicker2.setMaxValue(22);
            numberPicker3.setMaxValue(22);
            numberPicker4.setMaxValue(22);
            numberPicker5.setMaxValue(22);
            // These games take five numbers, so the sixth picker is removed from the layout.
            numberPicker6.setVisibility(View.GONE);
            // Only this entry uses the regular draw-time list; the other four use the single list.
            setDrawTimeAdapter(DRAW_TIME_REG);
        } else if (GameName.equalsIgnoreCase(context.getResources().getStringArray(R.array.generator_list)[3].toString())) {
            numberPicker1.setMaxValue(26);
            numberPicker2.setMaxValue(26);
            numberPicker3.setMaxValue(26);
            numberPicker4.setMaxValue(26);
            numberPicker5.setMaxValue(26);
            numberPicker6.setVisibility(View.GONE);
            setDrawTimeAdapter(DRAW_TIME_SINGLE);
        } else if (GameName.equalsIgnoreCase(context.getResources().getStringArray(R.array.generator_list)[4].toString())) {
            numberPicker1.setMaxValue(35);
            numberPicker2.setMaxValue(35);
            numberPicker3.setMaxValue(35);
            numberPicker4.setMaxValue(35);
            numberPicker5.setMaxValue(35);
            numberPicker6.setVisibility(View.GONE);
            setDrawTimeAdapter(DRAW_TIME_SINGLE);
        }
    }

    public interface OnNumberSavedListener {
        void onNumberSaved();
    }
}
