/*
 * Turns a JSON response into MoneyTimeDataModel rows, one per element of its "Android" array,
 * copying draw number, draw time, result and result time when each key is present.
 */
package m3rd.supremeventures;

import java.util.ArrayList;

import m3rd.supremeventures.model.MoneyTimeDataModel;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoneyTimeDataParser {
	public static ArrayList<MoneyTimeDataModel> getData(JSONObject data) {
		ArrayList<MoneyTimeDataModel> dataModel = new ArrayList<MoneyTimeDataModel>();
		try {
			// Getting array of results
			JSONArray jsonArray = data.optJSONArray("Android");
			// optJSONArray gives null when the key is missing or not an array; length() then
			// throws, the catch runs, and the method returns null instead of an empty list.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				MoneyTimeDataModel dataModelItem = new MoneyTimeDataModel();
				// An absent key leaves that model property unset rather than failing the row.
				if (jsonObj.has(DRAW_NUMBER))
					dataModelItem.setDrawNumber(jsonObj.getString(DRAW_NUMBER));
				if (jsonObj.has(DRAW_TIME))
					dataModelItem.setDrawTime(jsonObj.getString(DRAW_TIME));
				if (jsonObj.has(RESULT))
					dataModelItem.setResult(jsonObj.getString(RESULT));
				if (jsonObj.has(RESULT_TIME))
					dataModelItem.setResultTime(jsonObj.getString(RESULT_TIME));
				dataModel.add(dataModelItem);

			}

		} catch (Exception e) {
			e.printStackTrace();
			dataModel = null;
		}
		return dataModel;

	}

	private static final String DRAW_NUMBER = "draw_number";
	private static final String DRAW_TIME = "draw_time";
	private static final String RESULT = "result";
	private static final String RESULT_TIME = "result_time";

}
