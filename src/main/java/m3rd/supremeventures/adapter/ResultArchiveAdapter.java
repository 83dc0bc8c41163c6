/*
 * Renders archive rows of past draws for one game, chosen by the id passed to the constructor.
 * getView inflates a new row and fills in the date, draw number, time and winning numbers. For the
 * games from GameName.getLotto and getSuperLotto, when both the numbers and the bonus ball are
 * present, it appends the bonus ball in red. For the GameName.getCashPot game, it shows one of
 * three indicator views chosen by the mega ball value.
 */
package m3rd.supremeventures.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import m3rd.supremeventures.GameName;
import m3rd.supremeventures.R;
import m3rd.supremeventures.model.ResultArchiveDataModel;

public class ResultArchiveAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<ResultArchiveDataModel> data;
	private LayoutInflater inflater = null;
	int _game;

	public ResultArchiveAdapter(Activity a, ArrayList<ResultArchiveDataModel> d, int game) {
		activity = a;
		data = d;
		_game = game;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// A null list is treated as empty by swallowing the size() exception.
		int inisize = 0;
		try {
			inisize = data.size();
		} catch (Exception e) {
		}
		return inisize;
	}

	public Object getItem(int position) {
		// Returns the position, not the record.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row every time, since the visibility changes below are never reset
		View vi = inflater.inflate(R.layout.listarchive_row, null);
		TextView date = (TextView) vi.findViewById(R.id.draw_dates);
		TextView txtwnumbers = (TextView) vi.findViewById(R.id.Winning_Numbers);
		// Uses plain text unless the game is one of the two bonus-ball games and both the winning
		// numbers and the bonus ball are non-null.
		if ((_game != GameName.getLotto() && _game != GameName.getSuperLotto())
				|| data.get(position).getWinningNumbers() == null || data.get(position).getBonusBall() == null) {
			txtwnumbers.setText(data.get(position).getWinningNumbers());
			
			if(_game==GameName.getCashPot()){
				
				if(data.get(position).getMegaBall()!=null && !data.get(position).getMegaBall().equals("")) {
					String _cp_megaball = data.get(position).getMegaBall().trim();

					// Integer.valueOf throws on a non-numeric value, and any number other than 0,
					// 1 or 2 leaves all three indicators as the layout defines them.
					if (Integer.valueOf(_cp_megaball.trim()) == 0){
						vi.findViewById(R.id.megaball_0).setVisibility(View.VISIBLE);
						vi.findViewById(R.id.megaball_1).setVisibility(View.GONE);
						vi.findViewById(R.id.megaball_2).setVisibility(View.GONE);
					}else if (Integer.valueOf(_cp_megaball.trim()) == 1){
						vi.findViewById(R.id.megaball_0).setVisibility(View.GONE);
						vi.findViewById(R.id.megaball_1).setVisibility(View.VISIBLE);
						vi.findViewById(R.id.megaball_2).setVisibility(View.GONE);
					}else if (Integer.valueOf(_cp_megaball.trim()) == 2){
						vi.findViewById(R.id.megaball_0).setVisibility(View.GONE);
						vi.findViewById(R.id.megaball_1).setVisibility(View.GONE);
						vi.findViewById(R.id.megaball_2).setVisibility(View.VISIBLE);
					}
				}
			}
		} else {
			String strWInningNumbers;
			// Zero-pads a one-character bonus, so "7" gives "... - 07" and the last two characters
			// hold the padded bonus.
			if (data.get(position).getBonusBall().trim().length() < 2) {
				strWInningNumbers = data.get(position).getWinningNumbers() + " - 0" + data.get(position).getBonusBall().trim();
			}
			else {
				strWInningNumbers = data.get(position).getWinningNumbers() + " - " + data.get(position).getBonusBall().trim();
			}

			Spannable WordtoSpan = new SpannableString(strWInningNumbers);

			// Colours only the final two characters, so a bonus longer than two characters is only
			// partly red.
			WordtoSpan.setSpan(new ForegroundColorSpan(Color.RED), strWInningNumbers.length()-2, strWInningNumbers.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			txtwnumbers.setText(WordtoSpan); // Bonus ball shown in red
		}

		// Makes the time view visible only for a non-empty draw time; otherwise it keeps the
		// visibility the layout gives it.
		if(data.get(position).getDrawTime()!=null && !data.get(position).getDrawTime().equals("")){
			vi.findViewById(R.id.gametime).setVisibility(View.VISIBLE);
		}
		
		TextView draw_num = (TextView) vi.findViewById(R.id.draw_drawnum);
		TextView gametime = (TextView) vi.findViewById(R.id.gametime);

		date.setText(data.get(position).getDrawDate());
		gametime.setText(data.get(position).getDrawTime());

		draw_num.setText(data.get(position).getDrawNumber());
		return vi;
	}
}
