/*
 * Backs an ExpandableListView of saved number sets. Group headers come from an ordered list, and
 * each header keys its child list in a map. Child rows show the saved numbers with an optional
 * bonus ball, time, reformatted date and a colour-coded status. Tapping a row or its edit icon
 * opens a full-screen AddNumberDialog for that record's id. The delete icon asks for confirmation,
 * removes the record from SQLite and the in-memory list, and then tells the owning fragment to
 * reload. Group rows show the header, an expand or collapse icon and the number of children.
 */
package m3rd.supremeventures.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import m3rd.supremeventures.AddNumberDialog;
import m3rd.supremeventures.R;
import m3rd.supremeventures.SVL_MySQLiteHelper;
import m3rd.supremeventures.SavedNumbersFragment;
import m3rd.supremeventures.model.SavedNumbersDataModel;

public class SavedNumbersExpanableListAdapter extends BaseExpandableListAdapter {

    private Activity context;
    /**
     * Maps each header string to its child entries, which delete mutates in place.
     */
    private Map<String, List<SavedNumbersDataModel>> savedNumbersCollection;
    private List<String> savedNumberHeaders;
    /**
     * Passed to the edit dialog and asked to reload the list after a delete.
     */
    SavedNumbersFragment sFragment;
    
    public SavedNumbersExpanableListAdapter(Activity context, List<String> savedNumberHeaders,
            Map<String, List<SavedNumbersDataModel>> savedNumbersCollection,
            SavedNumbersFragment _sFragment) {
        this.context = context;
        this.savedNumbersCollection = savedNumbersCollection;
        this.savedNumberHeaders = savedNumberHeaders;
        sFragment = _sFragment;
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the header by group index, then indexes that header's list by child position.
        return savedNumbersCollection.get(savedNumberHeaders.get(groupPosition)).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressLint("DefaultLocale") public View getChildView(final int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
    	final SavedNumbersDataModel childSavedNumber = (SavedNumbersDataModel) getChild(groupPosition, childPosition);
        LayoutInflater inflater = context.getLayoutInflater();
        // Child rows are always inflated fresh so their listeners and visibility match this position
        convertView = inflater.inflate(R.layout.fragment_saved_numbers_child_item, null);
        // A null numbers string skips every detail field, but the click handlers below are still
        // attached.
        if(childSavedNumber.getSavedNumbers() != null)
        {
            ((TextView) convertView.findViewById(R.id.Game_Numbers)).setText(childSavedNumber.getSavedNumbers());       
            //Showing of Bonus ball if entry is not null
            if(childSavedNumber.getBonusBall() != null)
            {
            	((TextView) convertView.findViewById(R.id.Bonus_Ball)).setText("[".concat(childSavedNumber.getBonusBall().concat("]")));    
            	// The bonus text is wrapped in brackets, so "7" is shown as "[7]".
            	convertView.findViewById(R.id.Bonus_Ball).setVisibility(View.VISIBLE);
            }   
            //Showing of Game time if entry is not null
            if(childSavedNumber.getDrawTime() != null)
            {
            	((TextView) convertView.findViewById(R.id.Game_Time)).setText(childSavedNumber.getDrawTime());    
            	convertView.findViewById(R.id.row_gametime).setVisibility(View.VISIBLE);
            }   
            //Showing of Game date if entry is not null
            if(childSavedNumber.getDrawDate() != null)
            {
            	((TextView) convertView.findViewById(R.id.Game_Date)).setText(getDrawDate(childSavedNumber.getDrawDate()));    
            	// The stored date is reformatted by getDrawDate before display.
            	convertView.findViewById(R.id.row_gamedate).setVisibility(View.VISIBLE);
            }
            //Showing of Status, colored by result
            if(childSavedNumber.getStatus() != null)
            {
            	((TextView) convertView.findViewById(R.id.Status)).setText(childSavedNumber.getStatus());
            	convertView.findViewById(R.id.Status).setVisibility(View.VISIBLE);
            	// Matching is case-insensitive by substring, so "Pending" gets a yellow background
            	// with dark text.
            	if(childSavedNumber.getStatus().toLowerCase().contains("pending")){
            		convertView.findViewById(R.id.Status).setBackgroundColor(Color.parseColor("#fef201"));
            		((TextView) convertView.findViewById(R.id.Status)).setTextColor(Color.parseColor("#333333"));	            		
            	}
            	// The checks are independent, so a status containing several keywords ends with
            	// the colour of the last match.
            	if(childSavedNumber.getStatus().toLowerCase().contains("lost"))
            		convertView.findViewById(R.id.Status).setBackgroundColor(Color.parseColor("#e71c26"));
            	if(childSavedNumber.getStatus().toLowerCase().contains("won"))
            		convertView.findViewById(R.id.Status).setBackgroundColor(Color.parseColor("#31a815"));
            }
        }
        
        LinearLayout savedContent = (LinearLayout) convertView.findViewById(R.id.saved_content);  
        savedContent.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
	    		// Reads the entry at the captured positions when clicked, rather than reusing the
	    		// model fetched at bind time.
	    		SavedNumbersDataModel savedNumber = savedNumbersCollection.get(savedNumberHeaders.get(groupPosition)).get(childPosition);
	    		onModifyClicked(savedNumber.getId());
				
			}
		});  
        ImageView modify = (ImageView) convertView.findViewById(R.id.modify);   
        // The edit icon does the same as tapping the row content.
        modify.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
	    		SavedNumbersDataModel savedNumber = savedNumbersCollection.get(savedNumberHeaders.get(groupPosition)).get(childPosition);
	    		onModifyClicked(savedNumber.getId());
				
			}
		});  
        
        ImageView delete = (ImageView) convertView.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(final View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("Do you want to remove?");
				// Back presses and outside taps cannot dismiss it, so the user must choose Yes or
				// No.
				builder.setCancelable(false);
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						//Remove from database and reload the list
			    		SavedNumbersDataModel savedNumber = savedNumbersCollection.get(savedNumberHeaders.get(groupPosition)).get(childPosition);
			    		// The helper is built from the clicked view's context each time a deletion
			    		// is confirmed.
			    		SVL_MySQLiteHelper sqlData = new SVL_MySQLiteHelper(v.getContext());
			    		// The record is removed from the database by id before the in-memory list
			    		// changes.
			    		sqlData.deleteSavedNumber(savedNumber.getId());
			    		
			    		// childPosition is an int, so List.remove(int) drops the entry at that
			    		// index rather than searching by object.
			    		savedNumbersCollection.get(savedNumberHeaders.get(groupPosition)).remove(childPosition);
			    		notifyDataSetChanged();
			    		// After the local refresh, the fragment reloads its data with the delete
			    		// mode constant.
			    		sFragment.LoadList(SavedNumbersFragment.LOAD_LIST_DELETE);
					}
				});
				builder.setNegativeButton("No",	new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		});  

        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        // The count comes from the live map list, so it drops as soon as a delete removes an
        // entry.
        return savedNumbersCollection.get(savedNumberHeaders.get(groupPosition)).size();
    }

    public Object getGroup(int groupPosition) {
        return savedNumberHeaders.get(groupPosition);
    }

    public int getGroupCount() {
        return savedNumberHeaders.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String groupName = (String) getGroup(groupPosition);
        // Unlike child rows, group rows reuse a recycled view, and every field below is reset on
        // each call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_saved_numbers_group_item, null);
        }
        TextView txtHeader = (TextView) convertView.findViewById(R.id.mynumheader);
        txtHeader.setText(groupName);
        TextView txtHeadercounter = (TextView) convertView.findViewById(R.id.mynumresultcnt);        
        ImageView groupIndicator = (ImageView) convertView.findViewById(R.id.group_indicator);
        // Shows minus while expanded and plus while collapsed.
        groupIndicator.setImageResource((isExpanded) ? R.drawable.minus : R.drawable.plus);
        // The header counter reflects the current number of children in this group.
        String cntr  = String.valueOf(this.getChildrenCount(groupPosition));
        txtHeadercounter.setText(cntr);
        return convertView;
    }

    public boolean hasStableIds() {
        // The ids are positions, which shift when a set is deleted.
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
    private void onModifyClicked(int id) {
    	AddNumberDialog dialogAddNumbers = new AddNumberDialog(context, sFragment, id);	    	
        // The full-screen flag is set on the dialog's window before show().
        dialogAddNumbers.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogAddNumbers.show();	
	}
    
    @SuppressLint("SimpleDateFormat") private String getDrawDate(String dateString)
    { 
    	try {
    		// Expects year-month-day with dashes and outputs the full weekday name, short month,
    		// two-digit day and four-digit year in US English.
    		Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
    		SimpleDateFormat dFormat = new SimpleDateFormat("EEEE MMM dd, yyyy",Locale.US);
    		dateString = dFormat.format(date);
		} catch (ParseException e) {
			// On a parse failure the trace is printed and the input string is returned unchanged.
			e.printStackTrace();
		}   
    	
		return dateString;
    }
}
