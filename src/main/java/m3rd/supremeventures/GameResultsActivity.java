/*
 * Shows the latest and archived draw results for the game held in HomeFragment.SELECTED_GAME.
 * onCreate takes the shared latest-results list from MainActivity.RESULT_DATA, filling it from the
 * SQLite helper or starting a JSON parse task when it is null. It then sets the logo, title and
 * archive table name for the game, builds the share subject and body in iSubject and iResult, and
 * fills the LATEST tab's list. The ARCHIVE tab takes a start and end date from two picker dialogs.
 * The search button turns the field text into fromd and tod and runs JSONArchiveLoader, which
 * fetches JSON off the main thread and binds the parsed rows to the archive list.
 * onCreateOptionsMenu passes the text that onCreate built to a ShareActionProvider.
 */
package m3rd.supremeventures;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import m3rd.supremeventures.adapter.ResultArchiveAdapter;
import m3rd.supremeventures.adapter.ResultLatestAdapter;
import m3rd.supremeventures.model.ResultArchiveDataModel;
import m3rd.supremeventures.model.ResultsDataModel;

import org.json.JSONObject;

/**
 * The lint suppression covers the locale-free toUpperCase applied to the game title.
 */
@SuppressLint("DefaultLocale")
public class GameResultsActivity extends ActionBarActivity
{
	/**
	 * Application context, used to build the SQLite helper and to query the package manager for
	 * share targets.
	 */
	Context context_;
	ProgressDialog progDiag = null;
	SVL_MySQLiteHelper sqlData;
	/**
	 * Holds the same list reference as MainActivity.RESULT_DATA, one entry per draw time, with a
	 * text field per game.
	 */
	ArrayList<ResultsDataModel> _resultData;
	ResultsDataModel iResultModel;
	Spinner spin;
	/**
	 * Table name for the archive query, set by the matching game branch in onCreate; it stays
	 * empty when no branch matches.
	 */
	String game_table = "";
	DatePicker date;

	EditText txtFrom;
	EditText txtto;

	/**
	 * Last date picked; month is the zero-based value the picker reports.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Tell the shared date listener which field to fill; only one is true between a field click
	 * and the next pick.
	 */
	private boolean frombool;
	private boolean tobool;
	
	/**
	 * End date in "yyyy-M-d" form, read by the background task when it builds the archive URL.
	 */
	private String tod;	
	String queryURL;
	/**
	 * Start date in the same "yyyy-M-d" form as tod.
	 */
	private String fromd;
	Spinner spinResultType;
	/**
	 * Share subject; onCreate appends the game name and a formatted draw date.
	 */
	String iSubject = "Island Draws Winning Numbers";	
	/**
	 * Share body, one line per draw, each starting with a newline.
	 */
	String iResult = "";
	int iCurrentSelection;
	
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog.
	 */
	static final int FROM_DATE_PICKER_ID = 1111;
	static final int TO_DATE_PICKER_ID = 1112;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gameresults);
		// The action bar takes the optional "HeaderBG" extra, a colour that Color.parseColor
		// accepts, such as "#RRGGBB".
		ActionBar actionBar = getSupportActionBar();	if(getIntent().getExtras() != null && getIntent().getExtras().getString("HeaderBG") != null) actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getIntent().getExtras().getString("HeaderBG").toString())));
		actionBar.setDisplayHomeAsUpEnabled(true); actionBar.setHomeButtonEnabled(true);	actionBar.setDisplayShowHomeEnabled(true);
		// In landscape both the logo band and the action bar are hidden, leaving the screen to the
		// tabs.
		LinearLayout logoBG = (LinearLayout) findViewById(R.id.game_image_bk);	logoBG.setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE );
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)	actionBar.hide(); else actionBar.show();	
		context_ = getApplicationContext();
		sqlData = new SVL_MySQLiteHelper(context_);
		// When the shared list is null, the cached database copy is used first and the parse task
		// only as a fallback; that task runs asynchronously, so _resultData may still be null
		// right after, which is why each game branch checks it.
		_resultData = MainActivity.RESULT_DATA; 
		if(_resultData == null)
		{
			if(sqlData.getLatestResults() != null)	MainActivity.RESULT_DATA = sqlData.getLatestResults();
			else new SVLResultJSONParse(GameResultsActivity.this, false).execute();
			_resultData = MainActivity.RESULT_DATA;
		}
		
		final ImageView game_logo = (ImageView) findViewById(R.id.game_logo);
		final TextView game_title = (TextView) findViewById(R.id.game_title);
		
		// Each branch sets the logo, title text and game_table for one game, then builds the share
		// text from every row whose field for that game has a "~" separated date part.
		if(HomeFragment.SELECTED_GAME == GameName.getCashPot())
		{
			iResult = "";
			game_logo.setImageResource(R.drawable.gm_cpot);	game_title.setText(GameName.getCashPotName());	game_table="cashpot";
			iSubject += " (" + GameName.getCashPotName() + ")";
			//Get Latest Results Date
			if(_resultData != null )
			{
				// Each game field is "numbers~yyyy-MM-dd": part 0 holds the numbers and part 1 the
				// draw date. The subject date comes from the first row that holds the game, the one
				// that finds iResult still empty.
				for(int i=0; i<_resultData.size(); i++)
				if(_resultData.get(i) != null && _resultData.get(i).getCashPot() != null && _resultData.get(i).getCashPot().split("~").length > 1)
				{
					if(iResult.isEmpty()) iSubject += " - " + getDrawDate(_resultData.get(i).getCashPot().split("~")[1].trim());
					// For example, a row with time of day MORNING and numbers 12 adds the line
					// "(Morning)10:30 AM: 12".
					iResult += "\n" + getDrawTime(_resultData.get(i).getTimeOfDay()) + ": " + _resultData.get(i).getCashPot().split("~")[0];
				}
			}
		}
		else if(HomeFragment.SELECTED_GAME == GameName.getPick4())
		{
			iResult = "";
			game_logo.setImageResource(R.drawable.gm_pick4);	game_title.setText(GameName.getPick4Name());		game_table="pick4";
			iSubject += " (" + GameName.getPick4Name() + ")";

			//Get Latest Results Date
			if(_resultData != null )
			{
				for(int i=0; i<_resultData.size(); i++)
				if(_resultData.get(i) != null && _resultData.get(i).getPick4() != null && _resultData.get(i).getPick4().split("~").length > 1)
				{
					if(iResult.isEmpty()) iSubject += " - " + getDrawDate(_resultData.get(i).getPick4().split("~")[1].trim());
					// Commas between digits become spaces, so "1,2,3,4" is shared as "1 2 3 4".
					iResult += "\n" + getDrawTime(_resultData.get(i).getTimeOfDay()) + ": " + _resultData.get(i).getPick4().split("~")[0].replace(",", " ");
				}
			}
		}
		else if(HomeFragment.SELECTED_GAME == GameName.getPick3())
		{
			iResult = "";
			game_logo.setImageResource(R.drawable.gm_pick3);	game_title.setText(GameName.getPick3Name());		game_table="pick3";
			iSubject += " (" + GameName.getPick3Name() + ")";

			//Get Latest Results Date
			if(_resultData != null )
			{
				for(int i=0; i<_resultData.size(); i++)
				if(_resultData.get(i) != null && _resultData.get(i).getPick3() != null && _resultData.get(i).getPick3().split("~").length > 1)
				{
					if(iResult.isEmpty()) iSubject += " - " + getDrawDate(_resultData.get(i).getPick3().split("~")[1].trim());
					iResult += "\n" + getDrawTime(_resultData.get(i).getTimeOfDay()) + ": " + _resultData.get(i).getPick3().split("~")[0].replace(",", " ");
				}
			}
		}
		else if(HomeFragment.SELECTED_GAME == GameName.getPick2())
		{
			iResult = "";
			game_logo.setImageResource(R.drawable.gm_pick2);	game_title.setText(GameName.getPick2Name());		game_table="pick2";
			iSubject += " (" + GameName.getPick2Name() + ")";

			//Get Latest Results Date
			if(_resultData != null )
			{
				for(int i=0; i<_resultData.size(); i++)
				if(_resultData.get(i) != null && _resultData.get(i).getPick2() != null && _resultData.get(i).getPick2().split("~").length > 1)
				{
					if(iResult.isEmpty()) iSubject += " - " + getDrawDate(_resultData.get(i).getPick2().split("~")[1].trim());
					iResult += "\n" + getDrawTime(_resultData.get(i).getTimeOfDay()) + ": " + _resultData.get(i).getPick2().split("~")[0].replace(",", " ");
				}
			}
		}
		else if(HomeFragment.SELECTED_GAME == GameName.getTopDraw())
		{
			iResult = "";
			game_logo.setImageResource(R.drawable.gm_topdraw);	game_title.setText(GameName.getTopDrawName());		game_table="top_draw";
			iSubject += " (" + GameName.getTopDrawName() + ")";
			
			//Get Latest Results Date
			if(_resultData != null)
			{
				for(int i=0; i<_resultData.size(); i++)
				if(_resultData.get(i) != null && _resultData.get(i).getTopDraw() != null && _resultData.get(i).getTopDraw().split("~").length > 1)
				{
					if(iResult.isEmpty()) iSubject += " - " + getDrawDate(_resultData.get(i).getTopDraw().split("~")[1].trim());
					// Spaces become hyphens here, so "3 14 22" is shared as "3-14-22".
					iResult +="\n" + getDrawTime(_resultData.get(i).getTimeOfDay()) + ": " + _resultData.get(i).getTopDraw().split("~")[0].replace(" ", "-");
				}
			}
		}
		else if(HomeFragment.SELECTED_GAME == GameName.getLotto())
		{
			iResult="";
			game_logo.setImageResource(R.drawable.gm_lotto);	game_title.setText(GameName.getLottoName());		game_table="lotto";
			iSubject += " (" + GameName.getLottoName() + ")";
			//Get Latest Results Date
			if(_resultData != null)
			for(int i=0; i<_resultData.size(); i++)
				if(_resultData.get(i) != null && _resultData.get(i).getLotto() != null && _resultData.get(i).getLotto().split("~").length > 1)
				{
					// These jackpot-style branches add no draw-time label, and each matching row
					// appends both a result line and its own date to the subject.
					iResult += "\n" + _resultData.get(i).getLotto().split("~")[0].replace(",", " "); 
					iSubject += " - " + getDrawDate(_resultData.get(i).getLotto().split("~")[1].trim());
				}
		}
		else if(HomeFragment.SELECTED_GAME == GameName.getSuperLotto())
		{
			iResult = "";
			game_logo.setImageResource(R.drawable.gm_superlotto);	game_title.setText(GameName.getSuperLottoName());game_table="super_lotto";
			iSubject += " (" + GameName.getSuperLottoName() + ")";
			//Get Latest Results Date
			if(_resultData != null)
			for(int i=0; i<_resultData.size(); i++)
			if(_resultData.get(i) != null && _resultData.get(i).getSuperLotto() != null && _resultData.get(i).getSuperLotto().split("~").length > 1)
			{	
				iResult += "\n" + _resultData.get(i).getSuperLotto().split("~")[0].replace(",", " ");
				iSubject += " - " + getDrawDate(_resultData.get(i).getSuperLotto().split("~")[1].trim());
			}
		}
		else if(HomeFragment.SELECTED_GAME == GameName.getLucky5())
		{
			iResult = "";
			game_logo.setImageResource(R.drawable.gm_lucky5);	game_title.setText(GameName.getLucky5Name());	game_table="lucky5";
			iSubject += " (" + GameName.getLucky5Name() + ")";

			//Get Latest Results Date
			if(_resultData != null) 
			for(int i=0; i<_resultData.size(); i++)
			if(_resultData.get(i) != null && _resultData.get(i).getLucky5() != null && _resultData.get(i).getLucky5().split("~").length > 1)
			{	
				iResult += "\n" + _resultData.get(i).getLucky5().split("~")[0];
				iSubject += " - " + getDrawDate(_resultData.get(i).getLucky5().split("~")[1].trim());
			}
		}
		else if(HomeFragment.SELECTED_GAME == GameName.getPayDay())
		{
			iResult = "";
			game_logo.setImageResource(R.drawable.gm_payday);	game_title.setText(GameName.getPayDayName());	game_table="payday";
			iSubject += " (" + GameName.getPayDayName() + ")";

			//Get Latest Results Date
			if(_resultData != null) 
			for(int i=0; i<_resultData.size(); i++)
			if(_resultData.get(i) != null && _resultData.get(i).getPayDay() != null && _resultData.get(i).getPayDay().split("~").length > 1)
			{
				iResult += "\n" + _resultData.get(i).getPayDay().split("~")[0];
				iSubject += " - " + getDrawDate(_resultData.get(i).getPayDay().split("~")[1].trim());
			}
		}
		else if(HomeFragment.SELECTED_GAME == GameName.getDollaz())
		{
			iResult = "";
			game_logo.setImageResource(R.drawable.gm_dollaz);	game_title.setText(GameName.getDollazName());	game_table="dollaz";
			iSubject += " (" + GameName.getDollazName() + ")";

			//Get Latest Results Date
			if(_resultData != null)
			{
				for(int i=0; i<_resultData.size(); i++)
				if(_resultData.get(i) != null && _resultData.get(i).getDollaz() != null && _resultData.get(i).getDollaz().split("~").length > 1)
				{
					if(iResult.isEmpty()) iSubject += " - " + getDrawDate(_resultData.get(i).getDollaz().split("~")[1].trim());
					// Like the draw-time games, the date comes from the first matching row only,
					// but the lines carry no time label.
					iResult += "\n" + _resultData.get(i).getDollaz().split("~")[0].replace(",", " ");
				}
			}
		}
		
		// The upper-cased title is also what the archive and share views see on screen.
		game_title.setText(game_title.getText().toString().toUpperCase());
		
		// Optional colour extras restyle the header, logo backing and text; each must be a string
		// Color.parseColor accepts, or it throws.
		if(getIntent() != null && getIntent().getExtras() != null)
		{
			if(getIntent().getExtras().getString("HeaderBG") != null)
				findViewById(R.id.header).setBackgroundColor(Color.parseColor(getIntent().getExtras().getString("HeaderBG").toString()));
			if(getIntent().getExtras().getString("LogoBG") != null)
			findViewById(R.id.game_logo).setBackgroundColor(Color.parseColor(getIntent().getExtras().getString("LogoBG").toString()));
			if(getIntent().getExtras().getString("HeaderFG") != null)
			{
				((TextView)findViewById(R.id.game_title)).setTextColor(Color.parseColor(getIntent().getExtras().getString("HeaderFG").toString()));
				((TextView)findViewById(R.id.disclaimer)).setTextColor(Color.parseColor(getIntent().getExtras().getString("HeaderFG").toString()));
			}
		}
		
		
		
		TabHost tabHost = (TabHost) findViewById(R.id.tabHost);
		// setup() must run before addTab because this TabHost is found by id rather than hosted by
		// a TabActivity.
		tabHost.setup();
		
		TabHost.TabSpec spec1,spec2;
		// Both tabs show views that already exist in the layout rather than separate activities.
		spec1 = tabHost.newTabSpec("LATEST");spec1.setIndicator("LATEST");spec1.setContent(R.id.tab1);
		spec2 = tabHost.newTabSpec("ARCHIVE");spec2.setIndicator("ARCHIVE");	spec2.setContent(R.id.tab2);
		
		tabHost.addTab(spec1);
		tabHost.addTab(spec2);
		
		ListView resultView = (ListView) findViewById(R.id.list_result_latest);
		
		// For these four games the latest list keeps only rows whose time of day equals
		// "drivetime", ignoring case.
		if(HomeFragment.SELECTED_GAME == GameName.getPayDay() || HomeFragment.SELECTED_GAME == GameName.getLucky5() || HomeFragment.SELECTED_GAME == GameName.getLotto() || HomeFragment.SELECTED_GAME == GameName.getSuperLotto())
		{
			// If _resultData is null the loop throws, and the empty catch leaves the latest list
			// without an adapter.
			try
			{
				ArrayList<ResultsDataModel> _newResultData = new ArrayList<ResultsDataModel>();
				for(int i=0; i<_resultData.size(); i++)
					if("drivetime".equalsIgnoreCase(_resultData.get(i).getTimeOfDay()))_newResultData.add(_resultData.get(i));
				
				ResultLatestAdapter adapter = new ResultLatestAdapter(GameResultsActivity.this, _newResultData, HomeFragment.SELECTED_GAME);
				resultView.setAdapter(adapter);
			}catch(Exception ex){}
		}
		else
		{
			try
			{
				ArrayList<ResultsDataModel> _newResultData = new ArrayList<ResultsDataModel>();
				for(int i=0; i<_resultData.size(); i++)
				{
					// A row is kept when its field for the selected game is longer than four
					// characters, so the four-character text "null" and shorter placeholders fail
					// the length test.
					if(HomeFragment.SELECTED_GAME == GameName.getCashPot() && _resultData.get(i).getCashPot() != null && _resultData.get(i).getCashPot() != "null" && _resultData.get(i).getCashPot().length()>4)
						_newResultData.add(_resultData.get(i));
					else if(HomeFragment.SELECTED_GAME == GameName.getPick2() && _resultData.get(i).getPick2() != null && _resultData.get(i).getPick2() != "null" && _resultData.get(i).getPick2().length()>4)
						_newResultData.add(_resultData.get(i));
					else if(HomeFragment.SELECTED_GAME == GameName.getPick3() && _resultData.get(i).getPick3() != null && _resultData.get(i).getPick3() != "null" && _resultData.get(i).getPick3().length()>4)
						_newResultData.add(_resultData.get(i));
					else if(HomeFragment.SELECTED_GAME == GameName.getPick4() && _resultData.get(i).getPick4() != null && _resultData.get(i).getPick4() != "null" && _resultData.get(i).getPick4().length()>4)
						_newResultData.add(_resultData.get(i));
					else if(HomeFragment.SELECTED_GAME == GameName.getDollaz() && _resultData.get(i).getDollaz() != null && _resultData.get(i).getDollaz() != "null" && _resultData.get(i).getDollaz().length()>4)
						_newResultData.add(_resultData.get(i));
					else if(HomeFragment.SELECTED_GAME == GameName.getTopDraw() && _resultData.get(i).getTopDraw() != null && _resultData.get(i).getTopDraw() != "null" && _resultData.get(i).getTopDraw().length()>4)
						_newResultData.add(_resultData.get(i));
				}
				
				ResultLatestAdapter adapter = new ResultLatestAdapter(GameResultsActivity.this, _newResultData, HomeFragment.SELECTED_GAME);
				resultView.setAdapter(adapter);
			}catch(Exception ex){ }
		}
		  
		  // A click marks the start field as the target and opens the start-date dialog;
		  // showDialog builds it through onCreateDialog on first use and reuses it after that.
		  txtFrom = (EditText) findViewById(R.id.txtfrom);
		  txtFrom.setOnClickListener(new View.OnClickListener() {			
		   @Override
		   public void onClick(View v) {
		    frombool=true;
		    tobool=false;
		    showDialog(FROM_DATE_PICKER_ID);
		   }
		  });
		  
		  // Same as the start field, but marks the end field as the target.
		  txtto = (EditText) findViewById(R.id.txtto);
		  txtto.setOnClickListener(new View.OnClickListener() {			
		   @Override
		   public void onClick(View v) {
					tobool=true;
					frombool=false;
					showDialog(TO_DATE_PICKER_ID);				
		   }
		  });
		  Button btnSearch = (Button) findViewById(R.id.btnSearch);
		  btnSearch.setOnClickListener(new View.OnClickListener() {
		   
		   @Override
		   public void onClick(View v) {
			   try
			   {
				   // The field text "M-d-yyyy " is reordered to "yyyy-M-d": "12-1-yyyy " splits
				   // into 12, 1 and "yyyy ", giving "yyyy-12-1". Text with fewer than three parts
				   // throws and leaves the string empty.
				   try{	GameResultsActivity.this.fromd = GameResultsActivity.this.txtFrom.getText().toString().split("-")[2].trim() + "-" + GameResultsActivity.this.txtFrom.getText().toString().split("-")[0].trim() + "-" + GameResultsActivity.this.txtFrom.getText().toString().split("-")[1];} catch (Exception ex) {GameResultsActivity.this.fromd = "";} 
				   	try{	GameResultsActivity.this.tod = GameResultsActivity.this.txtto.getText().toString().split("-")[2].trim() + "-" + GameResultsActivity.this.txtto.getText().toString().split("-")[0].trim() + "-" + GameResultsActivity.this.txtto.getText().toString().split("-")[1];} catch (Exception ex) {GameResultsActivity.this.tod = "";}

					// A start date left empty by the reparse stops the search with a toast before
					// any request is made.
					if(GameResultsActivity.this.fromd == null || GameResultsActivity.this.fromd == ""|| GameResultsActivity.this.fromd.equalsIgnoreCase("Start Date"))
					{
						Toast.makeText(getApplicationContext(), "Please set start date! ", Toast.LENGTH_SHORT).show();
						return;
					}
					if(GameResultsActivity.this.tod == null || GameResultsActivity.this.tod == ""|| GameResultsActivity.this.fromd.equalsIgnoreCase("End Date"))
					{
						Toast.makeText(getApplicationContext(), "Please set end date! ", Toast.LENGTH_SHORT).show();
						return;
					}
					
					// The task reads fromd, tod and game_table when it runs, so they must be set
					// before execute.
					new JSONArchiveLoader().execute();
				}
				catch(Exception ex)
				{
					Toast.makeText(getApplicationContext(), "Error occurred " + ex.getMessage(), Toast.LENGTH_SHORT).show();
				}
		   }
		  });
	}
	@Override
	   public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate( R.menu.share, menu);
	    MenuItem shareItem = menu.findItem(R.id.action_share);
	    
	    // The share intent is built once, when the menu is created, from the text onCreate already
	    // put in iSubject and iResult.
	    doShareResultIntent(shareItem);
	    return super.onCreateOptionsMenu(menu);
	   }
	  
	  void doShareResultIntent(MenuItem shareItem)
	  {
		  ShareActionProvider actionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
		  String moreText = "\n\nResults provided by Island Draws Limited Mobile Application... Download now:\n" +
				  			"+Android: \nhttps://play.google.com/store/apps/details?id=m3rd.supremeventures \n\n" +
				  			"+IOS: \nhttps://itunes.apple.com/jm/app/supreme-ventures/id836015997?mt=8 \n\n" +
				  			"Developer: www.appmaker.example";
		  Intent iResShare = new Intent(Intent.ACTION_SEND);
		  iResShare.setType("text/plain");
		  // This first text carries a dashed header line; the loop below replaces it whenever any
		  // activity can handle the intent.
		  iResShare.putExtra(Intent.EXTRA_TEXT, "------------------\n" + iSubject + "\n\n==================" + iResult + "\n==================" + moreText);
		  List<ResolveInfo> matches = context_.getPackageManager().queryIntentActivities(iResShare, 0);
		  // Every match rewrites the same intent, so the final text is the one without the dashed
		  // header, and EXTRA_SUBJECT stays set once any package name contains one of the three
		  // markers.
		  for (ResolveInfo info : matches)
		  {
			    if ( info.activityInfo.packageName.contains("Email") || 
			    	 info.activityInfo.packageName.contains("Gmail") ||
			    	 info.activityInfo.packageName.contains("Y! Mail") ) 
			    {
			    	iResShare.putExtra(Intent.EXTRA_SUBJECT, iSubject);
			    	iResShare.putExtra(Intent.EXTRA_TEXT, iSubject + "\n\n==================" + iResult + "\n==================" + moreText);
			    }
			    else iResShare.putExtra(Intent.EXTRA_TEXT, iSubject + "\n\n==================" + iResult + "\n==================" + moreText);
		  }
		  actionProvider.setShareIntent(iResShare);
	  }
	  
	  @Override
	  protected Dialog onCreateDialog(int id) {
		  
	   // Unknown ids return null, and no dialog is shown.
	   Dialog dialog = null;
	   switch (id) {
	   case FROM_DATE_PICKER_ID:
	    // open datepicker dialog. 
	        // set date picker for current date 
	        // add pickerListener listener to date picker
		   Calendar calFrom = Calendar.getInstance();
		   // Both pickers open on today's date and report to the same pickerListener, which uses
		   // the flags to choose the field.
		   dialog = new DatePickerDialog(this, pickerListener, calFrom.get(Calendar.YEAR), calFrom.get(Calendar.MONTH), calFrom.get(Calendar.DAY_OF_MONTH));
		   
	    break;
	   case TO_DATE_PICKER_ID:
		   Calendar calTO = Calendar.getInstance();
		   dialog = new DatePickerDialog(this, pickerListener, calTO.get(Calendar.YEAR), calTO.get(Calendar.MONTH), calTO.get(Calendar.DAY_OF_MONTH));
	    break;
	   }
	   return dialog;
	  }

	  private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
       //the listener responds to a user selecting a date.
       @Override
	   public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
	     int selectedDay) {
	    // store the values selected into the activity fields
	    year = selectedYear;
	    month = selectedMonth;
	    day = selectedDay;
	    // One listener serves both dialogs. These flags, set by the field click handlers, decide
	    // which field receives the date. Both are cleared after every pick, and each click handler
	    // clears the other field's flag, which a cancelled picker leaves set.
	    if(frombool == true)
	    {
	    	//set selected date into the start date field
	    	GameResultsActivity.this.txtFrom.setText("");
	    	// The field shows a one-based month with a trailing space: month index 0, day 7 shows
	    	// "1-7-yyyy ". The search handler trims the year part when it reparses.
	    	GameResultsActivity.this.txtFrom.setText(new StringBuilder().append(month + 1)
	    			.append("-").append(day).append("-").append(year)
	    			.append(" "));
	    	// Set here without zero padding; the search handler rebuilds it from the field text
	    	// anyway.
	    	GameResultsActivity.this.fromd = (new StringBuilder()).append(year).append("-").append(month+1).append("-").append(day).toString();
	    }

	    if (tobool == true)
	    {
	    	//set selected date into the end date field
	    	GameResultsActivity.this.txtto.setText("");
	    	GameResultsActivity.this.txtto.setText(new StringBuilder().append(month + 1)
			.append("-").append(day).append("-").append(year)
			.append(" "));
	    	GameResultsActivity.this.tod = (new StringBuilder()).append(year).append("-").append(month+1).append("-").append(day).toString();
	    }

	    frombool = false;
	    tobool = false;
	   
	   }
	  };
	
	/**
	 * Maps an upper-case time-of-day code to a label with its draw time. Any other code gives an
	 * empty label, so the share line begins with ": ". A null code throws, because equals is
	 * called on it.
	 */
	private String getDrawTime(String _timeOfDay)
	{		
		String timeOfDay = "";
		if(_timeOfDay.equals("EARLYBIRD")) timeOfDay = "(Earlybird)8:30 AM";
		else if(_timeOfDay.equals("MORNING")) timeOfDay = "(Morning)10:30 AM";
		else if(_timeOfDay.equals("MIDDAY")) timeOfDay = "(Midday)1:00 PM";
		else if(_timeOfDay.equals("MIDAFTERNOON")) timeOfDay = "(Mid-Afternoon)3:00 PM";
		else if(_timeOfDay.equals("DRIVETIME")) timeOfDay = "(Drivetime)5:00 PM";
		else if(_timeOfDay.equals("EVENING")) timeOfDay = "(Evening)8:25 PM";
		return timeOfDay;
	}
	
	/*
	 * Get date from EventDate string passed via JSON
	 * return: Formatted date
	 */
	private String getDrawDate(String dateString)
	{
		// Parses "yyyy-MM-dd" and reformats it with a full weekday name, a three-letter month and
		// a two-digit day in US English. On a ParseException the input string is returned
		// unchanged.
		java.util.Date date;
		try 
		{
			date = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
			SimpleDateFormat dFormat = new SimpleDateFormat("EEEE MMM dd, yyyy",Locale.US);			
			dateString = dFormat.format(date);
		} 
		catch (ParseException e) 
		{
			e.printStackTrace();
		}
		return dateString;
	}
	
	 /*
	 * Async task class to get json by making HTTP call 
	 * */
		class JSONArchiveLoader extends AsyncTask<String,String,JSONObject> 
		{
			/**
			 * Progress dialog shown for the whole request.
			 */
			private ProgressDialog pDialog;
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				//providing info while fetching json data
				pDialog = new ProgressDialog(GameResultsActivity.this);
				pDialog.setMessage("Getting Data ...");
				pDialog.setIndeterminate(false);
				// Cancelling only hides the dialog; the task keeps running, and onPostExecute
				// still binds its result.
				pDialog.setCancelable(true);
				pDialog.show();
			}
			
			@Override
			protected JSONObject doInBackground(String... args) 
			{
				// Creating JSON Parser instance
				JSONFromHttp jParser = new JSONFromHttp();
				
				// getting JSON string from URL
				JSONObject resultJSON = jParser.getJSONFromHttpURL(getString(R.string.archiveurl) + game_table + "&from=" + fromd + "&to=" + tod);		
				
				return resultJSON;
			}
			
			@Override
			protected void onPostExecute(JSONObject json)
			{
				// Dismissed first, so the dialog closes on every path, including errors.
				pDialog.dismiss();
				try
				{
					if (json == null) 
					{
						// A null result gets a toast and an archive adapter built with a null
						// list, which replaces any earlier rows.
						Toast.makeText(getApplicationContext(), "No " + GameName.getGameName(HomeFragment.SELECTED_GAME) + " result is available for date specifed", Toast.LENGTH_LONG).show();
						ListView lv=(ListView) findViewById(R.id.list_result_archive); 
						ResultArchiveAdapter adapter = new ResultArchiveAdapter(GameResultsActivity.this, null, HomeFragment.SELECTED_GAME);				
						lv.setAdapter(adapter);							
					}
					else
					{
						// The column header appears only once data has arrived, and the parser
						// converts the JSON into rows for the selected game.
						findViewById(R.id.list_result_archive_header).setVisibility(View.VISIBLE);
						ArrayList<ResultArchiveDataModel> archiveResultList = ResultArchiveDataParser.getData(json, HomeFragment.SELECTED_GAME);
						ListView lv=(ListView) findViewById(R.id.list_result_archive); 
						ResultArchiveAdapter adapter = new ResultArchiveAdapter(GameResultsActivity.this, archiveResultList , HomeFragment.SELECTED_GAME);				
						lv.setAdapter(adapter);	
					}
				}
				catch(Exception ex)
				{
					// Parse or adapter errors are only logged, so the archive list keeps whatever
					// it showed before.
					ex.printStackTrace();
				}
			}
		}
	

}
