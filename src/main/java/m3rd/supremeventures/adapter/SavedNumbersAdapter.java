/*
 * Binds a list of archived draw results to a ListView. Each row is inflated fresh and shows the
 * draw date, draw number, winning numbers and, when present, the draw time. The game code passed
 * to the constructor decides how the numbers look. One game also reveals a second field holding
 * the bonus ball. Two others repaint the winning numbers with their last three characters in red.
 * The list is kept as passed and read again on every count and row request.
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

public class SavedNumbersAdapter extends BaseAdapter {  
  
    private Activity activity;  
    private ArrayList<ResultArchiveDataModel> data;  
    private LayoutInflater inflater = null;  
    /**
     * Game code compared against GameName values in getView to choose the number styling.
     */
    int _game;
    public SavedNumbersAdapter(Activity a, ArrayList<ResultArchiveDataModel> d, int game) {  
        activity = a;  
        data = d;  
        _game = game;
        // Looked up once from the activity and reused for every row.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
  
    }  
  
    public int getCount() {  
        int inisize = 0;
        // A null list makes size() throw, and the catch turns that into zero rows instead of a
        // crash.
        try{
        	inisize = data.size();
        }catch(Exception e)
        {
        	inisize = 0;
        }
        	
        return inisize;  
    }  
  
    public Object getItem(int position) {  
        // The position itself is returned as the item, so callers get an Integer rather than the
        // row's model.
        return position;  
    }  
  
    public long getItemId(int position) {  
        return position;  
    }  
  
    @SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {  
        // Rows are always inflated fresh, so visibility changes never carry over between rows
        View vi = inflater.inflate(R.layout.listarchive_row, null);  
  
        TextView date = (TextView) vi.findViewById(R.id.draw_dates); 
        TextView txtwnumbers = (TextView) vi.findViewById(R.id.Winning_Numbers); 
        //Dollaz additional info
        TextView txtwnumbers2 = (TextView) vi.findViewById(R.id.Winning_Numbers2); 
        if(_game == GameName.getDollaz())
        {
        	// For Dollaz, the bonus ball shows beside the winning numbers; a missing one is blank.
        	txtwnumbers.setText(data.get(position).getWinningNumbers());
        	// Only this branch reveals Winning_Numbers2, so for other games it keeps the layout's
        	// own visibility.
        	vi.findViewById(R.id.Winning_Numbers2).setVisibility(View.VISIBLE);
        	txtwnumbers2.setText(data.get(position).getBonusBall());
        	
        }else{
		    txtwnumbers.setText(data.get(position).getWinningNumbers());
	
        }
        
        	// Runs after the branch above, so for these games the plain text set there is replaced
        	// by the coloured copy.
        	if(_game == GameName.getLotto() || _game == GameName.getSuperLotto())
            {
            	if(data.get(position).getWinningNumbers() != null){
        	    // The span runs from length minus 3 (inclusive) to length (exclusive): a
        	    // 12-character string gets indexes 9, 10 and 11 in red.
        	    Spannable WordtoSpan = new SpannableString(data.get(position).getWinningNumbers());   
        	     
        	    // Highlight the last three characters of the winning numbers in red
        	    WordtoSpan.setSpan(new ForegroundColorSpan(Color.RED), data.get(position).getWinningNumbers().length() - 3, data.get(position).getWinningNumbers().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);        
        	    txtwnumbers.setText(WordtoSpan);        
            	}
            }
        //End Winning Numbers

        //Showing of Game time if entries are not null or blank
        if(data.get(position).getDrawTime() != null && !data.get(position).getDrawTime().equals(""))
        {
        	// A null or empty draw time leaves the field at the layout's own visibility.
        	vi.findViewById(R.id.gametime).setVisibility(View.VISIBLE);
        }
        
        TextView draw_num = (TextView) vi.findViewById(R.id.draw_drawnum);  
        TextView gametime = (TextView) vi.findViewById(R.id.gametime); 
        date.setText(data.get(position).getDrawDate());  
        // The time text is set even when the field was not revealed above.
        gametime.setText(data.get(position).getDrawTime());  
        draw_num.setText(data.get(position).getDrawNumber());  
        
        return vi;  
    }  
}
