/*
 * Turns the latest-results JSON into one ResultsDataModel per row of its "Android" array, copying
 * the time fields, game date and each game's result field under fixed key names. Unlike the
 * archive parser it takes no game id, as every row is checked for the keys of all games.
 */
package m3rd.supremeventures;

import java.util.ArrayList;

import m3rd.supremeventures.model.ResultsDataModel;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultsDataParser {

    /**
     * Fixed JSON keys; has() and getString() match names exactly as written, so the mixed case,
     * e.g. "Lucky5" beside "TOPDRAW", must match the response.
     */
    private static final String TIME_INDEX = "TIME_INDEX";
    private static final String TIME_OF_DAY = "TIME_OF_DAY";
    private static final String GAME_DATE = "GAMEDATE";
    private static final String TOP_DRAW = "TOPDRAW";
    private static final String LUCKY_5 = "Lucky5";
    private static final String CASHPOT = "CASHPOT";
    private static final String DOLLAZ = "DOLLAZ";
    private static final String LOTTO = "LOTTO";
    private static final String SUPER_LOTTO = "SUPERLOTTO";
    private static final String PICK_2 = "Pick2";
    private static final String PICK_3 = "Pick3";
    private static final String PICK_4 = "Pick4";
    private static final String PAY_DAY = "PAYDAY";

    /**
     * Converts the JSON data into a list of latest results.
     *
     * @param data
     *            The JSON data
     * @return A array list of ResultsDataModel, or null if the data could not be read.
     */
    public static ArrayList<ResultsDataModel> getData(JSONObject data) {

        ArrayList<ResultsDataModel> dataModel = null;

        try {
            JSONArray jsonArray = data.optJSONArray("Android");
            // The list is created before the array is checked; a missing array makes length()
            // throw and the catch turns the result into null, while an empty array gives an empty
            // list.
            dataModel = new ArrayList<ResultsDataModel>();

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObj = jsonArray.getJSONObject(i);

                ResultsDataModel dataModelItem = new ResultsDataModel();

                // Each key is copied only when present, so a row lacking a game leaves that field
                // unset.
                if (jsonObj.has(TIME_INDEX))
                    dataModelItem.setTimeIndex(jsonObj.getString(TIME_INDEX));

                if (jsonObj.has(TIME_OF_DAY))
                    dataModelItem.setTimeOfDay(jsonObj.getString(TIME_OF_DAY));

                if (jsonObj.has(GAME_DATE))
                    dataModelItem.setGameDate(jsonObj.getString(GAME_DATE));

                if (jsonObj.has(TOP_DRAW))
                    dataModelItem.setTopDraw(jsonObj.getString(TOP_DRAW));

                if (jsonObj.has(LUCKY_5))
                    dataModelItem.setLucky5(jsonObj.getString(LUCKY_5));

                if (jsonObj.has(CASHPOT))
                    dataModelItem.setCashPot(jsonObj.getString(CASHPOT));

                if (jsonObj.has(DOLLAZ))
                    dataModelItem.setDollaz(jsonObj.getString(DOLLAZ));

                if (jsonObj.has(LOTTO))
                    dataModelItem.setLotto(jsonObj.getString(LOTTO));

                if (jsonObj.has(SUPER_LOTTO))
                    dataModelItem.setSuperLotto(jsonObj.getString(SUPER_LOTTO));

                if (jsonObj.has(PICK_2))
                    dataModelItem.setPick2(jsonObj.getString(PICK_2));

                if (jsonObj.has(PICK_3))
                    dataModelItem.setPick3(jsonObj.getString(PICK_3));

                if (jsonObj.has(PICK_4))
                    dataModelItem.setPick4(jsonObj.getString(PICK_4));

                if (jsonObj.has(PAY_DAY))
                    dataModelItem.setPayDay(jsonObj.getString(PAY_DAY));

                dataModel.add(dataModelItem);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a row that is not an object, discards all rows and returns
            // null, never a partial list.
            dataModel = null;
        }

        return dataModel;
    }
}
