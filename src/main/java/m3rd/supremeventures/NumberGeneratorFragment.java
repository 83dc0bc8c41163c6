/*
 * Lets the user pick a game from a spinner, draw a random set of numbers for it, show them in the
 * layout's numbered ball views and save the set to the local database. The generate listener fills
 * the shared field savedNumbersDatemodel and reveals the save button. The save listener inserts
 * that model, refreshes the saved-set count held by MainActivity and asks whether to draw again.
 * Changing the spinner selection hides every result view and the save button, so a new set must be
 * generated before the next save. All views are found through rootView, which onCreateView sets
 * before any listener can run.
 */
package m3rd.supremeventures;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import m3rd.supremeventures.model.SavedNumbersDataModel;

/**
 * Registers itself as the spinner's selection listener, so onItemSelected below runs on every game
 * change.
 */
public class NumberGeneratorFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    private Spinner spinResultType;
    private Button btngenerate,btnsave;
    /**
     * Dash-joined, zero-padded main numbers of the current draw; each game case resets it to empty
     * before appending, then stores it without the last dash.
     */
    private String GeneratedNumbers = "";
    /**
     * Model built by the latest generate click and read by the save click; it stays null until the
     * first generate, and save then skips the insert.
     */
    private SavedNumbersDataModel savedNumbersDatemodel;
    /**
     * Inflated layout kept so the click and selection handlers can look views up after
     * onCreateView returns.
     */
    private View rootView;
    public NumberGeneratorFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_number_generator, container, false);

        spinResultType = (Spinner) rootView.findViewById(R.id.spinResultType);
        btngenerate = (Button) rootView.findViewById(R.id.btngenerate);
        btnsave = (Button) rootView.findViewById(R.id.btnsave);

        // The spinner entries come from the generator_list array; their order must match the case
        // numbers in the generate switch, because it branches on the selected position, not on the
        // text.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.generator_list, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinResultType.setAdapter(adapter);
        spinResultType.setOnItemSelectedListener(this);
        // Each case follows the same steps: reset GeneratedNumbers, draw the numbers, pad and
        // display them, then fill the model with the game name and numbers.
        btngenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh model per click, so a save stores only the latest draw.
                savedNumbersDatemodel = new SavedNumbersDataModel();

                switch (spinResultType.getSelectedItemPosition())
                {
                    case 0:
                        //Lotto
                        GeneratedNumbers = "";
                        ArrayList<Integer> arrayNumbersLotto = new ArrayList<>();
                        Random randomNumbersLotto = new Random();

                        // Rejection sampling: nextInt(38) yields 0 to 37, and zero or a number
                        // already in the list is thrown away, so the loop ends with six distinct
                        // values from 1 to 37 in drawing order.
                        while (arrayNumbersLotto.size() < 6) {
                            int genNum = randomNumbersLotto.nextInt(38);
                            if (!arrayNumbersLotto.contains(genNum) && genNum != 0) {
                                arrayNumbersLotto.add(genNum);
                            }
                        }

                        for (int i=0;i<arrayNumbersLotto.size();i++){
                            int genNum = arrayNumbersLotto.get(i);
                            String _genNum = "";
                            // Pads single digits to two characters, e.g. 7 becomes "07" while 23
                            // stays "23".
                            if (genNum < 10){
                                _genNum = "0"+genNum;
                            }else
                                _genNum = genNum+"";

                            // Finds the view named mball1, mball2 and so on by resource name;
                            // getIdentifier returns 0 when no such id exists, and then the number
                            // is neither shown nor added to GeneratedNumbers.
                            int resID = v.getResources().getIdentifier("mball"+(i+1), "id", v.getContext().getApplicationInfo().packageName);
                            if(resID != 0){
                                ((TextView)rootView.findViewById(resID)).setText(_genNum);
                                rootView.findViewById(resID).setVisibility(View.VISIBLE);
                                GeneratedNumbers += _genNum+"-";
                            }
                            rootView.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                        }
                        ((TextView)rootView.findViewById(R.id.generated_header)).setText("Lotto Numbers Generated:");

                        savedNumbersDatemodel.setGameName(spinResultType.getSelectedItem().toString());
                        // Drops the trailing dash, e.g. "04-11-19-26-30-37-" becomes
                        // "04-11-19-26-30-37".
                        savedNumbersDatemodel.setSavedNumbers(GeneratedNumbers.substring(0,GeneratedNumbers.length()-1));
                        break;

                    case 1:
                        //SUPERLOTTO
                        GeneratedNumbers = "";
                        ArrayList<Integer> arrayNumbersslotto = new ArrayList<>();
                        Random randomNumbersSLotto = new Random();
                        // Five distinct main numbers from 1 to 35, drawn the same way as in the
                        // Lotto case.
                        while (arrayNumbersslotto.size() < 5) {
                            int genNum = randomNumbersSLotto.nextInt(36);
                            if (!arrayNumbersslotto.contains(genNum) && genNum != 0) {
                                arrayNumbersslotto.add(genNum);
                            }
                        }

                        // The sixth entry is the super ball, 1 to 10; there is no contains check
                        // here, so it may repeat one of the main numbers.
                        while (arrayNumbersslotto.size() < 6) {
                            int genNum = randomNumbersSLotto.nextInt(11);
                            if (genNum != 0) {
                                arrayNumbersslotto.add(genNum);
                            }
                        }
                        String superNumber = "";
                        for (int i=0;i<arrayNumbersslotto.size();i++){
                            int genNum = arrayNumbersslotto.get(i);
                            String _genNum = "";
                            if (genNum < 10){
                                _genNum = "0"+genNum;
                            }else
                                _genNum = genNum+"";
                            // The last list entry goes to the bonusball view and superNumber
                            // instead of an mball view, so GeneratedNumbers holds only the five
                            // main numbers.
                            if (i == arrayNumbersslotto.size()-1){//Bonus,Super or Mega Ball
                                ((TextView) rootView.findViewById(R.id.bonusball)).setText(_genNum);
                                superNumber = _genNum;
                            }else {
                                int resID = v.getResources().getIdentifier("mball" + (i + 1), "id", v.getContext().getApplicationInfo().packageName);
                                if (resID != 0) {
                                    ((TextView) rootView.findViewById(resID)).setText(_genNum);
                                    rootView.findViewById(resID).setVisibility(View.VISIBLE);

                                    GeneratedNumbers += _genNum + "-";
                                }
                            }
                        }
                        rootView.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                        ((TextView)rootView.findViewById(R.id.bonusballtext)).setText("Super Ball");

                        // Only this case reveals the bonus ball row; onItemSelected hides it again
                        // on a game change.
                        rootView.findViewById(R.id.bonusballlay).setVisibility(View.VISIBLE);

                        ((TextView)rootView.findViewById(R.id.generated_header)).setText("Super Lotto Numbers Generated:");

                        savedNumbersDatemodel.setGameName(spinResultType.getSelectedItem().toString());
                        savedNumbersDatemodel.setSavedNumbers(GeneratedNumbers.substring(0,GeneratedNumbers.length()-1));
                        // The super ball is stored apart from the dash-joined main numbers.
                        savedNumbersDatemodel.setBonusBall(superNumber);
                        break;

                    case 2:
                        //TOPDRAW
                        GeneratedNumbers = "";
                        ArrayList<Integer> arrayNumbersTD = new ArrayList<>();
                        Random randomNumbersTD = new Random();
                        // Five distinct numbers from 1 to 22.
                        while (arrayNumbersTD.size() < 5) {
                            int genNum = randomNumbersTD.nextInt(23);
                            if (!arrayNumbersTD.contains(genNum) && genNum != 0) {
                                arrayNumbersTD.add(genNum);
                            }
                        }

                        for (int i=0;i<arrayNumbersTD.size();i++){
                            int genNum = arrayNumbersTD.get(i);
                            String _genNum = "";
                            if (genNum < 10){
                                _genNum = "0"+genNum;
                            }else
                                _genNum = genNum+"";

                            int resID = v.getResources().getIdentifier("mball"+(i+1), "id", v.getContext().getApplicationInfo().packageName);
                            if(resID != 0){
                                ((TextView)rootView.findViewById(resID)).setText(_genNum);
                                rootView.findViewById(resID).setVisibility(View.VISIBLE);
                                GeneratedNumbers += _genNum+"-";
                            }
                            rootView.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                        }
                        ((TextView)rootView.findViewById(R.id.generated_header)).setText("Top Draw Numbers Generated:");

                        savedNumbersDatemodel.setGameName(spinResultType.getSelectedItem().toString());
                        savedNumbersDatemodel.setSavedNumbers(GeneratedNumbers.substring(0,GeneratedNumbers.length()-1));
                        break;

                    case 3:
                        //LUCKY5
                        GeneratedNumbers = "";
                        ArrayList<Integer> arrayNumbersLuck5 = new ArrayList<>();
                        Random randomNumbersLuck5 = new Random();
                        // Five distinct numbers from 1 to 26.
                        while (arrayNumbersLuck5.size() < 5) {
                            int genNum = randomNumbersLuck5.nextInt(27);
                            if (!arrayNumbersLuck5.contains(genNum) && genNum != 0) {
                                arrayNumbersLuck5.add(genNum);
                            }
                        }
                        for (int i=0;i<arrayNumbersLuck5.size();i++){
                            int genNum = arrayNumbersLuck5.get(i);
                            String _genNum = "";
                            if (genNum < 10){
                                _genNum = "0"+genNum;
                            }else
                                _genNum = genNum+"";

                            int resID = v.getResources().getIdentifier("mball"+(i+1), "id", v.getContext().getApplicationInfo().packageName);
                            if(resID != 0){
                                ((TextView)rootView.findViewById(resID)).setText(_genNum);
                                rootView.findViewById(resID).setVisibility(View.VISIBLE);
                                GeneratedNumbers += _genNum+"-";
                            }
                            rootView.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                        }
                        ((TextView)rootView.findViewById(R.id.generated_header)).setText("Lucky 5 Numbers Generated:");

                        savedNumbersDatemodel.setGameName(spinResultType.getSelectedItem().toString());
                        savedNumbersDatemodel.setSavedNumbers(GeneratedNumbers.substring(0,GeneratedNumbers.length()-1));
                        break;

                    case 4:
                        //PAY DAY
                        GeneratedNumbers = "";
                        ArrayList<Integer> arrayNumbersPayDay = new ArrayList<>();
                        Random randomNumbersPayDay = new Random();
                        // Five distinct numbers from 1 to 35.
                        while (arrayNumbersPayDay.size() < 5) {
                            int genNum = randomNumbersPayDay.nextInt(36);
                            if (!arrayNumbersPayDay.contains(genNum) && genNum != 0) {
                                arrayNumbersPayDay.add(genNum);
                            }
                        }
                        for (int i=0;i<arrayNumbersPayDay.size();i++){
                            int genNum = arrayNumbersPayDay.get(i);
                            String _genNum = "";
                            if (genNum < 10){
                                _genNum = "0"+genNum;
                            }else
                                _genNum = genNum+"";

                            int resID = v.getResources().getIdentifier("mball"+(i+1), "id", v.getContext().getApplicationInfo().packageName);
                            if(resID != 0){
                                ((TextView)rootView.findViewById(resID)).setText(_genNum);
                                rootView.findViewById(resID).setVisibility(View.VISIBLE);
                                GeneratedNumbers += _genNum+"-";
                            }
                            rootView.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                        }
                        ((TextView)rootView.findViewById(R.id.generated_header)).setText("Pay Day Numbers Generated:");
                        savedNumbersDatemodel.setGameName(spinResultType.getSelectedItem().toString());
                        savedNumbersDatemodel.setSavedNumbers(GeneratedNumbers.substring(0,GeneratedNumbers.length()-1));
                        break;
                    // Positions beyond 4 draw nothing and leave the fresh model unfilled.
                    default:
                        break;
                }

                // Save becomes available only after a generate click; onItemSelected hides it
                // again.
                rootView.findViewById(R.id.btnsave).setVisibility(View.VISIBLE);

            }
        });

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setMessage("Number Set Saved Successfully... Do you want to Generate another set of Numbers?");
                // Not cancelable, so the dialog closes only through Yes or No.
                builder.setCancelable(false);

                SVL_MySQLiteHelper sqlData = new SVL_MySQLiteHelper(getActivity().getApplicationContext());

                // The model is null if generate never ran; the insert is skipped then, while the
                // dialog and the count update still happen.
                if (savedNumbersDatemodel != null) {
                    savedNumbersDatemodel.setStatus("Generated");
                    sqlData.InsertSavedNumbers(savedNumbersDatemodel);
                }

                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No opens MainActivity through a new intent; v here is the save button
                        // passed to the outer onClick.
                        startActivity(new Intent(v.getContext(), MainActivity.class));
                    }
                });

                // The count is read after the insert, so it includes the new row; it is stored as
                // text in MainActivity's static field, and updateNavigationDrawer is then called
                // on the hosting activity, which must therefore be a MainActivity.
                List<SavedNumbersDataModel> lstSavedNumbers = sqlData.getSavedNumbers();
                MainActivity.SavedNumbersCount = lstSavedNumbers.size()+"";
                ((MainActivity)getActivity()).updateNavigationDrawer();

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        return rootView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Hides the previous game's result views so numbers drawn for another game are not left on
        // screen.
        if (rootView.findViewById(R.id.layout1).getVisibility() == View.VISIBLE)
            rootView.findViewById(R.id.layout1).setVisibility(View.GONE);

        if (rootView.findViewById(R.id.layer2).getVisibility() == View.VISIBLE)
            rootView.findViewById(R.id.layer2).setVisibility(View.GONE);

        if (rootView.findViewById(R.id.bonusballlay).getVisibility() == View.VISIBLE)
            rootView.findViewById(R.id.bonusballlay).setVisibility(View.GONE);

        // Hides mball1 to mball13 by name; names the layout lacks resolve to 0 and are skipped.
        for (int z=0;z<13;z++){
            int n = z+1;
            int resID = view.getResources().getIdentifier("mball"+n, "id", view.getContext().getApplicationInfo().packageName);
            if(resID != 0){
                rootView.findViewById(resID).setVisibility(View.GONE);
            }
        }
        // Hiding save forces a new generate for the newly chosen game before anything can be
        // stored.
        rootView.findViewById(R.id.btnsave).setVisibility(View.GONE);
    }

    /**
     * Nothing to reset when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
