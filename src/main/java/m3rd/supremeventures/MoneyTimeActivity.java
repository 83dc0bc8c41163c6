/*
 * Shows Money Time draw results on two tabs: LATEST binds its list to the shared
 * MainActivity.MONEY_TIME_DATA, and ARCHIVE searches a date range. That shared field is filled
 * from the SQLite helper, or SVLResultJSONParse is started when the helper has nothing. Tapping a
 * date field sets a flag and opens a date dialog, and the shared pickerListener writes the chosen
 * date into whichever field the flag names. The search button turns both fields into
 * year-month-day, builds queryURL with from and to parameters, and runs JSONParseArchive. That
 * task fetches the URL off the main thread and binds the parsed rows to the archive list.
 */
package m3rd.supremeventures;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

import m3rd.supremeventures.adapter.MoneyTimeAdapter;
import m3rd.supremeventures.model.MoneyTimeDataModel;

import org.json.JSONObject;

public class MoneyTimeActivity extends ActionBarActivity implements AdapterView.OnItemSelectedListener {
    ProgressDialog progDiag = null;
    EditText txtFrom, txtto;
    int iCurrentSelection;
    String queryURL;
    Spinner spin, spinResultType;
    SVL_MySQLiteHelper sqlData;
    Context context;
    /**
     * Rows from the latest archive search, replaced by each response that parses.
     */
    ArrayList<MoneyTimeDataModel> moneytimeArchivetList;
    /**
     * Start date in year-month-day form, rebuilt from txtFrom on each search; empty when the field
     * text has fewer than three dash-separated parts.
     */
    private String fromd;

    private String tod;
    DatePicker date;
    private int year;
    private int month;
    private int day;
    /**
     * Set by a field's click handler just before its picker opens and cleared once a date is set,
     * so pickerListener knows which field to fill.
     */
    private boolean frombool;
    private boolean tobool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moneytime);
        // The application context is what the database helper below is built with.
        context = getApplicationContext();
        // setting the action bar header
        final ActionBar actionBar = getSupportActionBar();
        // The action bar is tinted from the optional "HeaderBG" extra, which must be a colour
        // string that Color.parseColor accepts, such as "#RRGGBB".
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("HeaderBG") != null)
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getIntent().getExtras().getString("HeaderBG").toString())));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // Query with no date range; the search button overwrites it with from and to parameters.
        queryURL = getString(R.string.moneytimeurl);
        // Each colour extra is optional, but when present it must be a string Color.parseColor
        // accepts or that call throws; HeaderFG colours both the title and the disclaimer.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("HeaderBG") != null)
                findViewById(R.id.header).setBackgroundColor(Color.parseColor(getIntent().getExtras().getString("HeaderBG").toString()));
            if (getIntent().getExtras().getString("LogoBG") != null)
                findViewById(R.id.game_logo).setBackgroundColor(Color.parseColor(getIntent().getExtras().getString("LogoBG").toString()));
            if (getIntent().getExtras().getString("HeaderFG") != null) {
                ((TextView) findViewById(R.id.game_title)).setTextColor(Color.parseColor(getIntent().getExtras().getString("HeaderFG").toString()));
                ((TextView) findViewById(R.id.disclaimer)).setTextColor(Color.parseColor(getIntent().getExtras().getString("HeaderFG").toString()));
            }
        }
        // Building Tabs
        TabHost tabHost = (TabHost) findViewById(R.id.tabHost);
        // setup() must run before tabs are added because this TabHost comes from the layout rather
        // than from a TabActivity.
        tabHost.setup();

        // create Atab
        TabHost.TabSpec spec1 = tabHost.newTabSpec("LATEST");
        spec1.setIndicator("LATEST");
        spec1.setContent(R.id.tab1);

        // create a tab and set up the title and the indicator
        TabHost.TabSpec spec2 = tabHost.newTabSpec("ARCHIVE");
        spec2.setIndicator("ARCHIVE");
        spec2.setContent(R.id.tab2);

        // add the tabs to the tab and you are good to go
        tabHost.addTab(spec1);
        tabHost.addTab(spec2);

        sqlData = new SVL_MySQLiteHelper(context);
        // MONEY_TIME_DATA is static and shared with MainActivity, so results loaded once are
        // reused on later visits; the database is consulted only while it is null.
        if (MainActivity.MONEY_TIME_DATA == null) {
            if (sqlData.getMoneyTimeResults() != null) {
                MainActivity.MONEY_TIME_DATA = sqlData.getMoneyTimeResults();
            } else
                new SVLResultJSONParse(MoneyTimeActivity.this, false).execute();

        }
        ListView vwMoneyTime = (ListView) findViewById(R.id.MoneyTimeResultList);
        // The adapter gets the shared field's value at this moment, which is still null when the
        // database returned nothing and the parse was started instead.
        vwMoneyTime.setAdapter(new MoneyTimeAdapter(MoneyTimeActivity.this, MainActivity.MONEY_TIME_DATA));

        txtFrom = (EditText) findViewById(R.id.txtfrom);
        txtFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // frombool and tobool tell the shared pickerListener which field the chosen date
                // belongs to; the other is cleared, as a cancelled picker leaves its flag set.
                frombool = true;
                tobool = false;
                showDialog(FROM_DATE_PICKER_ID);
            }
        });
        txtto = (EditText) findViewById(R.id.txtto);
        txtto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tobool = true;
                frombool = false;
                showDialog(TO_DATE_PICKER_ID);
            }
        });
        Button btnSearch = (Button) findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    // Get sent from to date
                    try {
                        // The picker writes month-day-year plus a trailing space, e.g. "3-7-2015
                        // "; splitting on dashes gives 3, 7 and "2015 ", which are reordered and
                        // trimmed to "2015-3-7". Text with fewer than two dashes throws here and
                        // leaves fromd empty.
                        fromd = txtFrom.getText().toString().split("-")[2].trim()
                                + "-"
                                + txtFrom.getText().toString().split("-")[0].trim()
                                + "-" + txtFrom.getText().toString().split("-")[1];
                    } catch (Exception e) {
                        fromd = "";
                    }
                    try {
                        tod = txtto.getText().toString().split("-")[2].trim()
                                + "-"
                                + txtto.getText().toString().split("-")[0].trim()
                                + "-" + txtto.getText().toString().split("-")[1];
                    } catch (Exception e) {
                        tod = "";
                    }
                    // The start date is checked first, so a missing start is reported before the
                    // end date is looked at.
                    if (fromd != null && fromd != "" && !fromd.equalsIgnoreCase("Start Date")) {
                        if (tod != null && tod != "" && !fromd.equalsIgnoreCase("End Date")) {
                            // queryURL has to be set before execute because doInBackground reads
                            // this field rather than taking a parameter.
                            queryURL = getString(R.string.moneytimeurl) + "?from=" + fromd + "&to=" + tod;
                            new JSONParseArchive().execute();
                        } else
                            Toast.makeText(getApplicationContext(), "Please set end date! ", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please set start date! ", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    // Any other failure while building the query is shown as a toast with the
                    // exception message.
                    Toast.makeText(
                            getApplicationContext(),
                            "Error occurred " + ex.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Distinct ids passed to showDialog and switched on in onCreateDialog.
     */
    static final int FROM_DATE_PICKER_ID = 1111;
    static final int TO_DATE_PICKER_ID = 1112;

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        // The deprecated showDialog calls this only the first time each id is shown and then
        // reuses the dialog. Each picker therefore opens on today's date the first time and keeps
        // its last selection after that; an unknown id returns null.
        DatePickerDialog dialog = null;
        switch (id) {
            case FROM_DATE_PICKER_ID:
                // open datepicker dialog.
                // set date picker for current date
                // add pickerListener listner to date picker
                Calendar calFrom = Calendar.getInstance();
                dialog = new DatePickerDialog(this, pickerListener, calFrom.get(Calendar.YEAR),
                        calFrom.get(Calendar.MONTH), calFrom.get(Calendar.DAY_OF_MONTH));
                break;
            case TO_DATE_PICKER_ID:
                // open datepicker dialog.
                // set date picker for current date
                // add pickerListener listner to date picker
                Calendar calTO = Calendar.getInstance();
                dialog = new DatePickerDialog(this, pickerListener, calTO.get(Calendar.YEAR),
                        calTO.get(Calendar.MONTH), calTO.get(Calendar.DAY_OF_MONTH));
                break;
        }
        return dialog;
    }

    // Listener
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // Calendar months are zero-based, so month + 1 is written: picking March gives month 2
            // and text starting "3-".
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            if (frombool) {
                txtFrom.setText("");
                txtFrom.setText(new StringBuilder().append(month + 1)
                        .append("-").append(day).append("-").append(year)
                        .append(" "));
                // fromd and tod set here use the same year-month-day order that the search
                // rebuilds from the field text.
                fromd = year + "-" + (month + 1) + "-" + day;
            }
            if (tobool) {
                txtto.setText("");
                txtto.setText(new StringBuilder().append(month + 1)
                        .append("-").append(day).append("-").append(year)
                        .append(" "));
                tod = year + "-" + (month + 1) + "-" + day;
            }

            // Both flags are cleared, so a later date set without a field click updates neither
            // field.
            frombool = false;
            tobool = false;
        }
    };

    /**
     * Runs the archive query: shows a cancelable progress dialog, fetches queryURL through
     * JSONFromHttp on a background thread, then parses and binds the result on the main thread.
     */
    private class JSONParseArchive extends AsyncTask<String, String, JSONObject> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MoneyTimeActivity.this);
            pDialog.setMessage("Getting Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            JSONFromHttp jParser = new JSONFromHttp();
            JSONObject moneyTimeJSON = jParser.getJSONFromHttpURL(queryURL);
            return moneyTimeJSON;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // The dialog is dismissed first, before either the empty or the parsed outcome is
            // handled.
            pDialog.dismiss();
            try {
                // A null response clears the archive list by binding an adapter with no data.
                if (json == null) {
                    Toast.makeText(getApplicationContext(), "No Money Time result is available for date specifed", Toast.LENGTH_LONG).show();
                    ListView vwMoneyTime = (ListView) findViewById(R.id.MoneyTimeResultArchiveList);
                    vwMoneyTime.setAdapter(new MoneyTimeAdapter(MoneyTimeActivity.this, null));
                } else {
                    // getData returns null when the response has no usable Android array, so the
                    // adapter can also receive null here.
                    moneytimeArchivetList = MoneyTimeDataParser.getData(json);

                    ListView vwMoneyTime = (ListView) findViewById(R.id.MoneyTimeResultArchiveList);
                    vwMoneyTime.setAdapter(new MoneyTimeAdapter(MoneyTimeActivity.this, moneytimeArchivetList));
                }
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage().toString(), Toast.LENGTH_LONG).show();
            }


        }
    }
}
