/*
 * Turns each day's money time record into a row: a formatted date header above a nested grid of
 * that day's results. getView splits the record's comma-separated result, time and draw number
 * strings into parallel arrays and turns each index into a grid item. It then hands that list to a
 * MoneyTimeGridAdapter, which draws the individual cells and handles clicks on them. The stored
 * date is reformatted for the header; if it cannot be parsed, the header shows an empty date.
 */
package m3rd.supremeventures.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import m3rd.supremeventures.CustomGridView;
import m3rd.supremeventures.model.MoneyTimeDataModel;
import m3rd.supremeventures.model.moneytime_griditem;

public class MoneyTimeAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<MoneyTimeDataModel> data;

	public MoneyTimeAdapter(Activity a, ArrayList<MoneyTimeDataModel> d) {
		activity = a;
		data = d;
	}

	@Override
	public int getCount() {
		int inisize = 0;
		// If the list is null, the size() exception is swallowed and the list shows no rows.
		try {
			inisize = data.size();
		} catch (Exception e) {
		}
		return inisize;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Builds a new grid for every row, with 100-pixel columns, as many across as fit, and no
		// stretching.
		CustomGridView gvResults = new CustomGridView(activity);
		gvResults.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		gvResults.setBackgroundColor(Color.WHITE);
		gvResults.setColumnWidth(100);
		gvResults.setStretchMode(GridView.NO_STRETCH);
		gvResults.setVerticalSpacing(10);
		gvResults.setHorizontalSpacing(10);
		gvResults.setPadding(10, 10, 10, 10);
		gvResults.setNumColumns(GridView.AUTO_FIT);
		gvResults.setGravity(Gravity.CENTER);
		gvResults.setClickable(true);

		String mtResult = data.get(position).getResult();
		// split drops trailing empty strings, so "5,12," yields two results, while an empty string
		// still yields one empty result and therefore one blank cell.
		String[] _mtResults = mtResult.split(",");
		String mtResultTime = data.get(position).getResultTime();
		String[] _mtResultTimes = mtResultTime.split(",");
		String mtDrawNumber = data.get(position).getDrawNumber();
		String[] _mtDrawNumber = mtDrawNumber.split(",");

		ArrayList<moneytime_griditem> gridArrayList = new ArrayList<moneytime_griditem>();
		// One cell per result, so "5,12,0" yields three cells. The time and draw number lists need
		// at least that many entries, or the index runs past their ends.
		for (int i = 0; i < _mtResults.length; i++) {
			// The cell's position is its index as text, so the third result gets "2".
			gridArrayList.add(new moneytime_griditem(_mtResults[i], i + "", _mtResultTimes[i],
					_mtDrawNumber[i]));
		}
		gvResults.setAdapter(new MoneyTimeGridAdapter(activity, gridArrayList));

		// Parses the stored date as year-month-day and writes it as the full weekday name,
		// abbreviated month, day and year; Locale.US forces English names.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dFormat = new SimpleDateFormat("EEEE MMM dd, yyyy", Locale.US);

		String drawDate = "";
		try {
			Date _drawDate = format.parse(data.get(position).getDrawTime());
			drawDate = dFormat.format(_drawDate);
		} catch (ParseException e) {
			// On a parse failure drawDate stays empty, so the header text ends right after "For:
			// ".
			e.printStackTrace();
		}

		TextView txtDrawDate = new TextView(activity);
		txtDrawDate.setGravity(Gravity.CENTER);
		txtDrawDate.setBackgroundColor(Color.rgb(252, 221, 0));
		txtDrawDate.setText("Money Time Results For: " + drawDate);
		txtDrawDate.setTextColor(Color.rgb(170, 7, 159));
		txtDrawDate.setMinHeight(70);

		LinearLayout resMainLayout = new LinearLayout(activity);
		resMainLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		resMainLayout.setGravity(Gravity.CENTER);
		resMainLayout.setOrientation(LinearLayout.VERTICAL);
		resMainLayout.addView(txtDrawDate);
		resMainLayout.addView(gvResults);

		// Wraps the whole row in a ScrollView; unlike the grid cells, it does not set
		// fillViewport.
		final ScrollView vw = new ScrollView(activity);
		vw.addView(resMainLayout);

		return vw;
	}
}
