/*
 * Feeds number chart rows into a list, each row a map of string fields, and lets the caller narrow
 * the rows with search text. The constructor keeps a private copy of all rows, but the displayed
 * list is the caller's own list object. filter rebuilds the displayed list from the private copy
 * and notifies the view, and getView reads from the displayed list.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import m3rd.supremeventures.R;

public class NumberChartListAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater = null;
	private ArrayList<HashMap<String, String>> arraylist;

	public NumberChartListAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// filter restores from this full copy, so rows added to the caller's list later are never
		// searched.
		this.arraylist = new ArrayList<HashMap<String, String>>();
		this.arraylist.addAll(data);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// Reuses a recycled row when one is given; every field below is set again, so old values
		// do not carry over.
		if (convertView == null)
			vi = inflater.inflate(R.layout.number_chart_list_row, null);

		ImageView image = (ImageView) vi.findViewById(R.id.image);
		TextView number = (TextView) vi.findViewById(R.id.number);
		TextView name = (TextView) vi.findViewById(R.id.name);
		TextView major = (TextView) vi.findViewById(R.id.major);
		TextView minor = (TextView) vi.findViewById(R.id.minor);

		HashMap<String, String> gamechart = data.get(position);

		// Looks the image name up as a drawable in the app's own package; a name with no match
		// gives 0.
		int chartImageRes = activity.getApplicationContext().getResources()
				.getIdentifier(gamechart.get("image"), "drawable", activity.getApplicationContext().getApplicationInfo().packageName);

		image.setImageResource(chartImageRes);
		number.setText(gamechart.get("number"));
		name.setText(gamechart.get("name"));
		major.setText(gamechart.get("major"));
		minor.setText(gamechart.get("minor"));

		return vi;
	}

	// Keeps only rows whose name, number, major or minor contains the text
	public void filter(String charText) {
		// Lower-cases the search text with the default locale, so "AB" matches a major of "tab".
		charText = charText.toLowerCase(Locale.getDefault());
		// Clears the caller's list in place, because data is the same object that was passed to
		// the constructor.
		data.clear();
		if (charText.length() == 0) {
			data.addAll(arraylist);
		} else {
			for (HashMap<String, String> row : arraylist) {
				// Evaluation stops at the first matching field, but every key the check reaches
				// must be present, since a missing one makes toLowerCase throw.
				if (row.get("name").toLowerCase(Locale.getDefault()).contains(charText) || row.get("number").toLowerCase(Locale.getDefault()).contains(charText) || row.get("major").toLowerCase(Locale.getDefault()).contains(charText) || row.get("minor").toLowerCase(Locale.getDefault()).contains(charText)) {
					data.add(row);
				}
			}
		}
		notifyDataSetChanged();
	}
}
