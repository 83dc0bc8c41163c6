package m3rd.supremeventures;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Downloads the game results and the money time results, then stores each set both in
 * MainActivity's static fields and in the local database.
 */
@SuppressWarnings("deprecation")
class SVLResultJSONParse extends AsyncTask<String, String, JSONObject> {

	private ProgressDialog pDialog;

	// information about application context
	Context context;
	/**
	 * When true, no progress dialog is created, so pDialog stays null for the whole task.
	 */
	boolean BACKGGROUND_RELOAD = false;

	SVL_MySQLiteHelper sqlData;

	// Constructor
	SVLResultJSONParse(Context _context, boolean _background_reload) {
		context = _context;
		BACKGGROUND_RELOAD = _background_reload;
		sqlData = new SVL_MySQLiteHelper(context);

	}

	/**
	 * Before starting background thread Show Progress Dialog
	 * */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!BACKGGROUND_RELOAD) {
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Getting Data ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

	}

	/**
	 * getting the game results and money time results from url and saving
	 * them into the db
	 * */
	protected JSONObject doInBackground(String... args) {
		// getting JSON string from URL
		JSONObject returnData = null;
		JSONFromHttp jParser = new JSONFromHttp();
		// Making HTTP request
		JSONObject resultJSON = jParser.getJSONFromHttpURL(context
				.getString(R.string.resultsurl));
		// A failed request yields null. The stored data for that feed is then left as it was.
		if (resultJSON != null) {
			MainActivity.RESULT_DATA = ResultsDataParser.getData(resultJSON);
			// addResults empties the table first, so a successful download replaces every stored
			// result row.
			sqlData.addResults(ResultsDataParser.getData(resultJSON));
			returnData = resultJSON;
		}

		// Making HTTP request
		JSONObject moneyTimeJSON = jParser.getJSONFromHttpURL(context
				.getString(R.string.moneytimeurl));
		if (moneyTimeJSON != null) {
			MainActivity.MONEY_TIME_DATA = MoneyTimeDataParser
					.getData(moneyTimeJSON);
			sqlData.addMoneyTime(MoneyTimeDataParser.getData(moneyTimeJSON));
			returnData = moneyTimeJSON;
		}
		// Returns the money time JSON if that fetch worked, otherwise the results JSON, otherwise
		// null. onPostExecute shows the error only when both fetches failed.
		return returnData;
	}

	/**
	 * After completing background task Dismiss the progress dialog
	 * **/
	protected void onPostExecute(JSONObject json) {
		// dismiss the dialog after getting the results
		try {
			// This guard must match the one in onPreExecute, because pDialog only exists in the
			// foreground case.
			if (!BACKGGROUND_RELOAD) {
				pDialog.dismiss();
			}
			if (json == null) {
				Toast.makeText(context, "Error Downloading Updated Results! ",
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
