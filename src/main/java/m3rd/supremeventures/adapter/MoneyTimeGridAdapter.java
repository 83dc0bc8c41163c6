/*
 * Supplies the cells of one day's money time grid. Each cell stacks the draw time, a small spacer
 * and a result ball whose text colour comes from three fixed result sets. getView loads the item
 * at the requested position into fields shared across calls, builds a new view tree, and registers
 * a click handler. The handler shows the result, time and draw number in a dialog, and takes its
 * own copies of those fields when it is created.
 */
package m3rd.supremeventures.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import m3rd.supremeventures.R;
import m3rd.supremeventures.model.moneytime_griditem;

public class MoneyTimeGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<moneytime_griditem> data;
	String _result;
	String _position;
	String _result_time;
	String _draw_number;
	ViewGroup _parent;
	int _index_position;

	public MoneyTimeGridAdapter(Context c, ArrayList<moneytime_griditem> d) {
		this.context = c;
		this.data = d;
	}

	@Override
	public int getCount() {
		// If the list is null, the size() exception is caught and the grid reports no cells.
		int inisize = 0;
		try {
			inisize = data.size();
		} catch (Exception e) {
		}
		return inisize;
	}

	@Override
	public Object getItem(final int position) {
		// Returns the grid item at that index, while getItemId reuses the index as the id.
		return data.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@SuppressWarnings({ "deprecation", "unused" })
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		_parent = parent;
		_index_position = position;

		// Membership is by exact string equality. The sets hold 18 red, 2 green and 18 black
		// entries with no overlap, so a result gets at most one colour and "00" counts as green.
		ArrayList<String> RedRes = new ArrayList<String>(Arrays.asList("9", "30", "7", "32", "5",
				"34", "3", "36", "1", "27", "25", "12", "19", "18", "21", "16", "23", "14"));
		ArrayList<String> GreenRes = new ArrayList<String>(Arrays.asList("0", "00"));
		ArrayList<String> BlackRes = new ArrayList<String>(Arrays.asList("2", "28", "26", "11",
				"20", "17", "22", "15", "24", "13", "10", "29", "8", "31", "6", "33", "4", "35"));

		int _RedRes = (255 << 24) | (255 << 16) | (0 << 8) | (0 << 0);
		// Packs the bytes as ARGB: alpha 255, red 12, green 102 and blue 4 give 0xFF0C6604.
		int _GreenRes = (255 << 24) | (12 << 16) | (102 << 8) | (4 << 0);
		int _BlackRes = (255 << 24) | (0 << 16) | (0 << 8) | (0 << 0);
		// A null field on the item throws from toString() before any view is built.
		_result = data.get(position).result.toString();
		_position = data.get(position).position.toString();
		_result_time = data.get(position).result_time.toString();
		_draw_number = data.get(position).draw_number.toString();

		TextView txtResult = new TextView(context);
		txtResult.setGravity(Gravity.CENTER);
		txtResult.setBackgroundResource(R.drawable.lottoballz);
		txtResult.setText(_result);
		// Sets black first; only a result in the green or red set overrides it.
		txtResult.setTextColor(_BlackRes);
		if (GreenRes.contains(_result)) {
			txtResult.setTextColor(_GreenRes);
		}
		if (BlackRes.contains(_result)) {
			txtResult.setTextColor(_BlackRes);
		}
		if (RedRes.contains(_result)) {
			txtResult.setTextColor(_RedRes);
		}
		// The ball is sized to exactly 80 by 80 pixels, however long its text is.
		txtResult.setTypeface(null, Typeface.BOLD);
		txtResult.setHeight(80);
		txtResult.setWidth(80);

		TextView txtPosition = new TextView(context);
		txtPosition.setGravity(Gravity.CENTER);
		txtPosition.setBackgroundColor(Color.rgb(213, 185, 235));
		txtPosition.setText(_position);
		txtPosition.setTextColor(Color.DKGRAY);
		txtPosition.setMinHeight(50);

		TextView txtResultTime = new TextView(context);
		txtResultTime.setGravity(Gravity.CENTER);
		txtResultTime.setBackgroundColor(Color.rgb(213, 185, 235));
		txtResultTime.setText(_result_time);
		txtResultTime.setTextColor(Color.DKGRAY);
		txtResultTime.setTextSize(10);
		txtResultTime.setMinHeight(50);
		txtResultTime.setPadding(2, 2, 2, 2);

		TextView txtSpacer = new TextView(context);
		txtSpacer.setHeight(5);

		LinearLayout resLayout = new LinearLayout(context);
		resLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		resLayout.setOrientation(LinearLayout.VERTICAL);
		resLayout.addView(txtResultTime);
		resLayout.addView(txtSpacer);
		resLayout.addView(txtResult);

		resLayout.setOnClickListener(new View.OnClickListener() {

			// Snapshot of this cell's values, taken because the next getView call overwrites the
			// adapter fields and reading them at click time would report another cell.
			private final String lResult = _result;
			private final String lResultTime = _result_time;
			private final String lDrawNumber = _draw_number;

			@Override
			public void onClick(final View v) {

				// Because setCancelable(false) is set, back presses and outside touches do not
				// close the dialog; only Ok does.
				new AlertDialog.Builder(context).setTitle("Money Time " + lResultTime + " Draw")
						.setMessage("Winning Number : " + lResult + " \nDraw Number : " + lDrawNumber)
						.setCancelable(false)
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int which) {
								dialog.dismiss();
							}
						}).create().show();
			}
		});

		// convertView is never reused, so every cell is rebuilt from scratch.
		final ScrollView vwCell = new ScrollView(context);
		vwCell.setFillViewport(true);
		vwCell.addView(resLayout);

		return vwCell;
	}
}
