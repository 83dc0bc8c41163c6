/*
 * Turns a list of grid items into clickable cells, each showing a draw time above a result ball.
 * The ball's text colour depends on which of three fixed sets the result is in. getView copies the
 * item at the requested position into fields the whole adapter shares, builds a new view tree, and
 * attaches a click handler. That handler opens a dialog with the result, time and draw number, and
 * takes its own copies because the next getView call overwrites the shared fields.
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

public class HomeGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<moneytime_griditem> data;
	String _result;
	String _position;
	String _result_time;
	String _draw_number;
	ViewGroup _parent;
	int _index_position;

	public HomeGridAdapter(Context c, ArrayList<moneytime_griditem> d) {
		this.context = c;
		this.data = d;
	}

	@Override
	public int getCount() {
		// If the list is null, size() throws; the exception is swallowed and the grid shows zero
		// cells.
		int inisize = 0;
		try {
			inisize = data.size();
		} catch (Exception e) {
		}
		return inisize;
	}

	@Override
	public Object getItem(final int position) {
		// Returns the grid item itself, while getItemId returns only the position.
		return data.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		_parent = parent;
		_index_position = position;

		// Results are matched by exact string, so "07" or " 7" belongs to no set and the text
		// stays black. The sets do not overlap, so at most one of the checks below changes the
		// colour.
		ArrayList<String> RedRes = new ArrayList<String>(Arrays.asList("9", "30", "7", "32", "5",
				"34", "3", "36", "1", "27", "25", "12", "19", "18", "21", "16", "23", "14"));
		ArrayList<String> GreenRes = new ArrayList<String>(Arrays.asList("0", "00"));
		ArrayList<String> BlackRes = new ArrayList<String>(Arrays.asList("2", "28", "26", "11",
				"20", "17", "22", "15", "24", "13", "10", "29", "8", "31", "6", "33", "4", "35"));

		// Packs alpha, red, green and blue bytes into one ARGB int: alpha 255 in the top byte plus
		// red 255 gives opaque red, 0xFFFF0000.
		int _RedRes = (255 << 24) | (255 << 16) | (0 << 8) | (0 << 0);
		int _GreenRes = (255 << 24) | (12 << 16) | (102 << 8) | (4 << 0);
		int _BlackRes = (255 << 24) | (0 << 16) | (0 << 8) | (0 << 0);
		// Each of these item fields must be non-null, since calling toString() on a null field
		// throws here.
		_result = data.get(position).result.toString();
		_position = data.get(position).position.toString();
		_result_time = data.get(position).result_time.toString();
		_draw_number = data.get(position).draw_number.toString();

		TextView txtResult = new TextView(context);
		txtResult.setGravity(Gravity.CENTER);
		txtResult.setBackgroundResource(R.drawable.lottoballz);
		txtResult.setText(_result);
		// Black is the default, so a result such as "37", which is in none of the sets, keeps it.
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
		// Stacks the draw time on top, then a 5-pixel spacer, then the result ball.
		resLayout.addView(txtResultTime);
		resLayout.addView(txtSpacer);
		resLayout.addView(txtResult);

		resLayout.setOnClickListener(new View.OnClickListener() {

			// These copies fix this cell's values when the listener is built; reading the adapter
			// fields in onClick would show whichever cell getView built last.
			private final String lResult = _result;
			private final String lResultTime = _result_time;
			private final String lDrawNumber = _draw_number;

			@Override
			public void onClick(final View v) {

				// The dialog is not cancelable, so only its Ok button closes it.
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

		// Each call builds new views and ignores convertView, so nothing from a recycled cell
		// carries into this one.
		final ScrollView vwCell = new ScrollView(context);
		vwCell.setFillViewport(true);
		vwCell.addView(resLayout);

		return vwCell;
	}
}
