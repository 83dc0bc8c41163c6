/*
 * Keeps the app's local SQLite store of three tables: downloaded game results, downloaded
 * money-time results, and number sets the user saved. The two downloaded tables are replaced
 * wholesale: each add method first deletes every row, then inserts the new list. Saved numbers are
 * instead inserted, updated and deleted one row at a time by their autoincrement id. Each public
 * method opens its own database handle and closes it before returning, so no connection is held
 * between calls. The get methods map rows back onto model objects by column name and return null,
 * not an empty list, when the table has no rows.
 */
package m3rd.supremeventures;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import m3rd.supremeventures.model.MoneyTimeDataModel;
import m3rd.supremeventures.model.ResultsDataModel;
import m3rd.supremeventures.model.SavedNumbersDataModel;

public class SVL_MySQLiteHelper extends SQLiteOpenHelper {

	public static final String TABLE_COMMENTS = "gameresults";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_COMMENT = "result";

	// name of the sql db
	private static final String DATABASE_NAME = "supremeventures.db";

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on devices holding an older file, and
	 * onUpgrade drops all three tables, saved numbers included.
	 */
	private static final int DATABASE_VERSION = 1;

	// define structure of the table for results
	public static final String TABLE_GAME_RESULTS = "SVLGameResults";

	// sql command to create table for game results
	private static final String TABLE_CREATE_GAME_RESULTS = "CREATE TABLE "

	+ TABLE_GAME_RESULTS + "(id integer primary key autoincrement,"
			+ " time_index text, time_of_day text, game_date text , lucky_5 text, "
			+ "cashpot text, dollaz text, lotto text, "
			+ "super_lotto text, pick_2 text, pick_3 text, "
			+ "pick_4 text, top_draw text);";

	// define structure of the table for Saved Numbers
	public static final String TABLE_SAVED_NUMBERS = "SVLSavedNumbers";

	// sql command to create table for saved numbers
	private static final String TABLE_CREATE_SAVED_NUMBERS = "CREATE TABLE "

	+ TABLE_SAVED_NUMBERS
			+ "(id integer primary key autoincrement,"
			+ " game_name text, draw_date text, draw_time text , saved_numbers text, "
			+ "bonus_ball text, status text);";

	// define structure of the table for Money time results
	public static final String TABLE_MONEYTIME_RESULTS = "SVLMoneyTimeResults";

	// sql command to create table for money time results
	private static final String TABLE_CREATE_MONEYTIME_RESULTS = "CREATE TABLE "

	+ TABLE_MONEYTIME_RESULTS + "(id integer primary key autoincrement,"
			+ " draw_number text, draw_time text, result text , result_time text);";

	/**
	 * Only the name and version are recorded here; the file and tables are created by onCreate on
	 * the first getWritableDatabase call, so constructing a helper does no disk work.
	 */
	public SVL_MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	/**
	 * Writes each row's twelve values under the column names from TABLE_CREATE_GAME_RESULTS, so
	 * renaming a column means changing that string, the keys here and the names read in
	 * getLatestResults together.
	 */
	public void addResults(ArrayList<ResultsDataModel> gameResults) {

		// Clearing first means that after this call the table holds only the rows in the given
		// list; an empty list leaves the table empty.
		deleteAllResultsfromDB();
		SQLiteDatabase db = this.getWritableDatabase();
		// One ContentValues is reused: every iteration puts the same twelve keys, so each put
		// overwrites the previous row's value and nothing from an earlier row carries over.
		ContentValues values = new ContentValues();
		for (int i = 0; i < gameResults.size(); i++) {
			values.put("time_index", gameResults.get(i).getTimeIndex());
			values.put("time_of_day", gameResults.get(i).getTimeOfDay());
			values.put("game_date", gameResults.get(i).getGameDate());
			values.put("lucky_5", gameResults.get(i).getLucky5());
			values.put("cashpot", gameResults.get(i).getCashPot());
			values.put("dollaz", gameResults.get(i).getDollaz());
			values.put("lotto", gameResults.get(i).getLotto());
			values.put("super_lotto", gameResults.get(i).getSuperLotto());
			values.put("pick_2", gameResults.get(i).getPick2());
			values.put("pick_3", gameResults.get(i).getPick3());
			values.put("pick_4", gameResults.get(i).getPick4());
			values.put("top_draw", gameResults.get(i).getTopDraw());
			// The id column is left out, so SQLite assigns the next autoincrement value for each
			// insert.
			db.insert(TABLE_GAME_RESULTS, null, values);
		}
		db.close();

	}

	/**
	 * Called by addResults before inserting; it opens and closes its own handle, which is why
	 * addResults opens a fresh one afterwards.
	 */
	public void deleteAllResultsfromDB() {
		String query = "DELETE  FROM " + TABLE_GAME_RESULTS;

		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(query);
		db.close();
	}

	/**
	 * Builds one ResultsDataModel per stored row. Returns null, not an empty list, when the table
	 * is empty, so a caller must check for null before iterating.
	 */
	public ArrayList<ResultsDataModel> getLatestResults() {
		ArrayList<ResultsDataModel> lstLatestResults = new ArrayList<ResultsDataModel>();

		SQLiteDatabase db = this.getWritableDatabase();
		String query = "SELECT * FROM " + TABLE_GAME_RESULTS;

		Cursor cursor = db.rawQuery(query, null);

		// moveToFirst is false for an empty cursor; otherwise the do-while reads the current row
		// before advancing, so the first row is not skipped.
		if (cursor.moveToFirst()) {
			do {
				ResultsDataModel LatestResults = new ResultsDataModel();
				LatestResults.setTimeIndex(cursor.getString(cursor
						.getColumnIndex("time_index")));
				LatestResults.setTimeOfDay(cursor.getString(cursor
						.getColumnIndex("time_of_day")));
				LatestResults.setGameDate(cursor.getString(cursor
						.getColumnIndex("game_date")));
				LatestResults.setLucky5(cursor.getString(cursor
						.getColumnIndex("lucky_5")));
				LatestResults.setCashPot(cursor.getString(cursor
						.getColumnIndex("cashpot")));
				LatestResults.setDollaz(cursor.getString(cursor
						.getColumnIndex("dollaz")));
				LatestResults.setLotto(cursor.getString(cursor
						.getColumnIndex("lotto")));
				LatestResults.setSuperLotto(cursor.getString(cursor
						.getColumnIndex("super_lotto")));
				LatestResults.setPick2(cursor.getString(cursor
						.getColumnIndex("pick_2")));
				LatestResults.setPick3(cursor.getString(cursor
						.getColumnIndex("pick_3")));
				LatestResults.setPick4(cursor.getString(cursor
						.getColumnIndex("pick_4")));
				LatestResults.setTopDraw(cursor.getString(cursor
						.getColumnIndex("top_draw")));
				lstLatestResults.add(LatestResults);
			} while (cursor.moveToNext());
		} else {
			lstLatestResults = null;
		}
		// The model objects hold the String values already read from the cursor, so they stay
		// usable after the cursor and database are closed.
		cursor.close();
		db.close();
		return lstLatestResults;
	}

	/**
	 * Same replace-all pattern as addResults, for the four money-time columns: the table is
	 * cleared, then one row is inserted per list entry with a reused ContentValues.
	 */
	public void addMoneyTime(ArrayList<MoneyTimeDataModel> moneyTimeResults) {

		deleteAllMoneyTimeFromDB();
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		for (int i = 0; i < moneyTimeResults.size(); i++) {
			values.put("draw_number", moneyTimeResults.get(i).getDrawNumber());
			values.put("draw_time", moneyTimeResults.get(i).getDrawTime());
			values.put("result", moneyTimeResults.get(i).getResult());
			values.put("result_time", moneyTimeResults.get(i).getResultTime());
			db.insert(TABLE_MONEYTIME_RESULTS, null, values);
		}
		db.close();
	}

	public void deleteAllMoneyTimeFromDB() {
		String query = "DELETE  FROM " + TABLE_MONEYTIME_RESULTS;

		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(query);
		db.close();
	}

	/**
	 * Mirrors getLatestResults: null when the table is empty, otherwise one model per row holding
	 * the four text columns.
	 */
	public ArrayList<MoneyTimeDataModel> getMoneyTimeResults() {
		ArrayList<MoneyTimeDataModel> lstMoneyTimeResults = new ArrayList<MoneyTimeDataModel>();

		SQLiteDatabase db = this.getWritableDatabase();
		String query = "SELECT * FROM " + TABLE_MONEYTIME_RESULTS;

		Cursor cursor = db.rawQuery(query, null);

		if (cursor.moveToFirst()) {
			do {
				MoneyTimeDataModel moneyTimetResult = new MoneyTimeDataModel();
				moneyTimetResult.setDrawNumber(cursor.getString(cursor
						.getColumnIndex("draw_number")));
				moneyTimetResult.setDrawTime(cursor.getString(cursor
						.getColumnIndex("draw_time")));
				moneyTimetResult.setResult(cursor.getString(cursor
						.getColumnIndex("result")));
				moneyTimetResult.setResultTime(cursor.getString(cursor
						.getColumnIndex("result_time")));
				lstMoneyTimeResults.add(moneyTimetResult);
			} while (cursor.moveToNext());
		} else {
			lstMoneyTimeResults = null;
		}
		cursor.close();
		db.close();
		return lstMoneyTimeResults;
	}

	/**
	 * Nothing is deleted first, unlike the downloaded tables, so calling this twice with the same
	 * data stores two rows with different ids.
	 */
	public void InsertSavedNumbers(SavedNumbersDataModel savedNumber) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("game_name", savedNumber.getGameName());
		values.put("draw_date", savedNumber.getDrawDate());
		values.put("draw_time", savedNumber.getDrawTime());
		values.put("saved_numbers", savedNumber.getSavedNumbers());
		values.put("bonus_ball", savedNumber.getBonusBall());
		values.put("status", savedNumber.getStatus());

		db.insert(TABLE_SAVED_NUMBERS, null, values);
		db.close();
	}

	/**
	 * Overwrites all six data columns of the row whose id matches. The id is an int, so the where
	 * clause is plain digits; if no row has that id, nothing changes and no error is raised.
	 */
	public void UpdateSavedNumbers(int id, SavedNumbersDataModel savedNumber) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("game_name", savedNumber.getGameName());
		values.put("draw_date", savedNumber.getDrawDate());
		values.put("draw_time", savedNumber.getDrawTime());
		values.put("saved_numbers", savedNumber.getSavedNumbers());
		values.put("bonus_ball", savedNumber.getBonusBall());
		values.put("status", savedNumber.getStatus());

		db.update(TABLE_SAVED_NUMBERS, values, "id = " + id, null);
		db.close();
	}

	/**
	 * Unlike the other list getters this also reads the id column, which UpdateSavedNumbers,
	 * getSavedNumberByID and deleteSavedNumber need to address a row. Returns null when no sets
	 * are saved.
	 */
	public ArrayList<SavedNumbersDataModel> getSavedNumbers() {
		ArrayList<SavedNumbersDataModel> lstSavedNumbers = new ArrayList<SavedNumbersDataModel>();

		SQLiteDatabase db = this.getWritableDatabase();
		String query = "SELECT * FROM " + TABLE_SAVED_NUMBERS;
		Cursor cursor = db.rawQuery(query, null);

		if (cursor.moveToFirst()) {
			do {
				SavedNumbersDataModel SavedNumbers = new SavedNumbersDataModel();
				SavedNumbers.setId(cursor.getInt(cursor.getColumnIndex("id")));
				SavedNumbers.setGameName(cursor.getString(cursor
						.getColumnIndex("game_name")));
				SavedNumbers.setDrawDate(cursor.getString(cursor
						.getColumnIndex("draw_date")));
				SavedNumbers.setDrawTime(cursor.getString(cursor
						.getColumnIndex("draw_time")));
				SavedNumbers.setSavedNumbers(cursor.getString(cursor
						.getColumnIndex("saved_numbers")));
				SavedNumbers.setBonusBall(cursor.getString(cursor
						.getColumnIndex("bonus_ball")));
				SavedNumbers.setStatus(cursor.getString(cursor
						.getColumnIndex("status")));

				lstSavedNumbers.add(SavedNumbers);
			} while (cursor.moveToNext());
		} else {
			lstSavedNumbers = null;
		}
		cursor.close();
		db.close();
		return lstSavedNumbers;
	}

	/**
	 * Since id is the primary key, at most one row matches; the result is null when none does.
	 */
	public SavedNumbersDataModel getSavedNumberByID(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		String query = "SELECT * FROM " + TABLE_SAVED_NUMBERS + " WHERE id = "
				+ id;
		Cursor cursor = db.rawQuery(query, null);
		SavedNumbersDataModel SavedNumbers = null;
		if (cursor.moveToFirst()) {
			SavedNumbers = new SavedNumbersDataModel();
			SavedNumbers.setId(cursor.getInt(cursor.getColumnIndex("id")));
			SavedNumbers.setGameName(cursor.getString(cursor
					.getColumnIndex("game_name")));
			SavedNumbers.setDrawDate(cursor.getString(cursor
					.getColumnIndex("draw_date")));
			SavedNumbers.setDrawTime(cursor.getString(cursor
					.getColumnIndex("draw_time")));
			SavedNumbers.setSavedNumbers(cursor.getString(cursor
					.getColumnIndex("saved_numbers")));
			SavedNumbers.setBonusBall(cursor.getString(cursor
					.getColumnIndex("bonus_ball")));
			SavedNumbers.setStatus(cursor.getString(cursor
					.getColumnIndex("status")));

		}
		cursor.close();
		db.close();
		return SavedNumbers;
	}

	/**
	 * A missing id deletes nothing. Any exception is logged and not rethrown, so the caller sees
	 * the same outcome whether the delete worked or failed.
	 */
	public void deleteSavedNumber(int id) {

		try {

			String query = "DELETE FROM " + TABLE_SAVED_NUMBERS
					+ " WHERE id = " + id;
			SQLiteDatabase db = this.getWritableDatabase();
			db.execSQL(query);
			db.close();

		} catch (Exception e) {
			Log.e("Error", "Error", e);
		}

	}

	// called when no database exists in disk and the helper class needs to
	// create a new one
	@Override
	public void onCreate(SQLiteDatabase database) {
		// Runs only when the file has no database yet, and creates all three tables at once; a
		// table added later reaches existing installs only through a version bump and onUpgrade.
		database.execSQL(TABLE_CREATE_GAME_RESULTS);
		database.execSQL(TABLE_CREATE_SAVED_NUMBERS);
		database.execSQL(TABLE_CREATE_MONEYTIME_RESULTS);

	}

	// called when there is a database version mismatch meaning that the version
	// of the database on disk needs to be upgraded to the current version.
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Log the version upgrade.
		Log.w(SVL_MySQLiteHelper.class.getName(), "Upgrading database from version "
				+ oldVersion + " to " + newVersion
				+ ", which will destroy all old data");

		// The simplest case is to drop the old tables and create new ones.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_GAME_RESULTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MONEYTIME_RESULTS);

		// Dropping this table as well means an upgrade loses the user's saved sets along with the
		// downloaded results; onCreate then rebuilds all three empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SAVED_NUMBERS);

		// Create a new one.
		onCreate(db);
	}
}
