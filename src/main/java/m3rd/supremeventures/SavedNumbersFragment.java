/*
 * Shows the user's saved number sets in an expandable list, one group per entry of the
 * generator_list array. LoadList rereads every row through SVL_MySQLiteHelper, sorts the rows into
 * groups by game name, installs a new adapter, and publishes the row count to MainActivity before
 * refreshing its navigation drawer. The add button opens AddNumberDialog with this fragment as
 * listener; after a save, onNumberSaved reloads the list in add mode, which also asks whether to
 * add another set.
 */
package m3rd.supremeventures;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import m3rd.supremeventures.adapter.SavedNumbersExpanableListAdapter;
import m3rd.supremeventures.model.SavedNumbersDataModel;

public class SavedNumbersFragment extends Fragment implements
		AddNumberDialog.OnNumberSavedListener {
	Context context;

	/**
	 * Only LOAD_LIST_ADD changes what LoadList does, adding the save-another prompt; any other
	 * value just rebuilds the list.
	 */
	public static final int LOAD_LIST_INITIAL = 1, LOAD_LIST_ADD = 2,
			LOAD_LIST_DELETE = 3;

	ArrayList<String> gameResultList;
	SavedNumbersExpanableListAdapter listAdapter;
	ExpandableListView expListView;
	List<String> listDataHeader;
	HashMap<String, List<SavedNumbersDataModel>> listDataChild;

	ArrayList<String> gamesList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_saved_numbers,
				container, false);

		// get the listview
		expListView = (ExpandableListView) rootView.findViewById(R.id.lvExp1);
		// The application context is kept in this field, while the dialogs below are built on
		// getActivity().
		context = this.getActivity().getApplicationContext();

		// populate list view according to db
		LoadList(LOAD_LIST_INITIAL);

		Button btnAddNumbers = (Button) rootView.findViewById(R.id.btnAdd);
		btnAddNumbers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadSavedDialog();

			}
		});

		return rootView;
	}

	/**
	 * This fragment is passed as the listener, so a successful save in the dialog comes back
	 * through onNumberSaved and reloads the list.
	 */
	void loadSavedDialog() {

		final AddNumberDialog dialogAddNumbers = new AddNumberDialog(
				this.getActivity(), this, -1);
		// show the dialog full screen
		dialogAddNumbers.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogAddNumbers.show();

	}

	/**
	 * Each call rebuilds the header list and group map from scratch, so no entries from an earlier
	 * load remain.
	 */
	public void LoadList(int load_from) {

		try {
			new MainActivity().updateSavedStatus(this.getActivity());

			gamesList = new ArrayList<String>();

			listDataHeader = new ArrayList<String>();
			listDataChild = new HashMap<String, List<SavedNumbersDataModel>>();
			// Header order comes from generator_list. Its five entries become the five groups
			// below. With fewer than five entries, get(4) throws, the catch below swallows it, and
			// no list is shown.
			String generatorList[] = this.getResources().getStringArray(
					R.array.generator_list);

			// Adding header data
			for (int i = 0; i < generatorList.length; i++) {
				listDataHeader.add(generatorList[i]);
			}

			SVL_MySQLiteHelper sqlData = new SVL_MySQLiteHelper(this
					.getActivity().getApplicationContext());
			ArrayList<SavedNumbersDataModel> lstSavedNumbers = sqlData
					.getSavedNumbers();

			// With no saved rows, the groups are shown empty and the saved count is 0.
			if (lstSavedNumbers == null) {
				lstSavedNumbers = new ArrayList<SavedNumbersDataModel>();
			}
			if (lstSavedNumbers != null) {
				ArrayList<SavedNumbersDataModel> lotto = new ArrayList<SavedNumbersDataModel>();
				ArrayList<SavedNumbersDataModel> slotto = new ArrayList<SavedNumbersDataModel>();
				ArrayList<SavedNumbersDataModel> topdraw = new ArrayList<SavedNumbersDataModel>();
				ArrayList<SavedNumbersDataModel> lucky5 = new ArrayList<SavedNumbersDataModel>();
				ArrayList<SavedNumbersDataModel> payday = new ArrayList<SavedNumbersDataModel>();

				// Each row is tested against all five headers with separate ifs rather than
				// else-if; with distinct header strings a row still lands in at most one group.
				for (int i = 0; i < lstSavedNumbers.size(); i++) {
					// A game name must equal a header exactly. A name matching none of the five
					// headers is never shown.
					if (lstSavedNumbers.get(i).getGameName()
							.equals(listDataHeader.get(0))) {
						lotto.add(lstSavedNumbers.get(i));
					}
					if (lstSavedNumbers.get(i).getGameName()
							.equals(listDataHeader.get(1))) {
						slotto.add(lstSavedNumbers.get(i));
					}
					if (lstSavedNumbers.get(i).getGameName()
							.equals(listDataHeader.get(2))) {
						topdraw.add(lstSavedNumbers.get(i));
					}
					if (lstSavedNumbers.get(i).getGameName()
							.equals(listDataHeader.get(3))) {
						lucky5.add(lstSavedNumbers.get(i));
					}
					if (lstSavedNumbers.get(i).getGameName()
							.equals(listDataHeader.get(4))) {
						payday.add(lstSavedNumbers.get(i));
					}
				}

				// Each header maps to a list even when no rows matched it.
				listDataChild.put(listDataHeader.get(0), lotto);
				listDataChild.put(listDataHeader.get(1), slotto);
				listDataChild.put(listDataHeader.get(2), topdraw);
				listDataChild.put(listDataHeader.get(3), lucky5);
				listDataChild.put(listDataHeader.get(4), payday);

				// setting list adapter
				listAdapter = new SavedNumbersExpanableListAdapter(
						this.getActivity(), listDataHeader, listDataChild, this);
				expListView.setAdapter(listAdapter);

				// The count is the size of the whole list, so it includes rows whose game name
				// matched no header. The cast needs the host to be MainActivity; otherwise the
				// exception falls into the catch below after the list is already shown.
				MainActivity.SavedNumbersCount = "" + lstSavedNumbers.size();
				((MainActivity) this.getActivity()).updateNavigationDrawer();

				if (load_from == LOAD_LIST_ADD) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							this.getActivity());
					builder.setMessage("Number Set Saved Successfully... Do you want to add another set of Numbers?")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
											// Yes closes this prompt and reopens the add dialog,
											// so the user can chain saves; each save comes back
											// here through onNumberSaved.
											loadSavedDialog();

										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					AlertDialog alertDialog = builder.create();
					alertDialog.show();

				}
			}

		} catch (Exception ex) {
			// Any failure while loading is printed and swallowed, so the fragment stays up with no
			// error shown to the user.
			ex.printStackTrace();

			System.out.println(ex.getMessage());
		}

	}

	/**
	 * Rounds to the nearest pixel: 10 dips at density 1.5 gives 15.0 + 0.5 = 15.5, truncated to
	 * 15; at density 1.75 it gives 17.5 + 0.5 = 18.
	 */
	public int getPixelsFromDips(float dips) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (dips * scale + 0.5f);
	}

	/**
	 * AddNumberDialog calls this after a save; reloading in add mode refreshes the groups and the
	 * count, then shows the save-another prompt.
	 */
	@Override
	public void onNumberSaved() {

		LoadList(LOAD_LIST_ADD);

	}

}
