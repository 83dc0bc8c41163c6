/*
 * Turns an archive JSON response into one ResultArchiveDataModel per row of its "Android" array.
 * The game id picks which JSON field names are read for draw number, date, time, winning numbers,
 * bonus ball and mega ball. Every row is then read with those same names.
 */
package m3rd.supremeventures;

import java.util.ArrayList;

import m3rd.supremeventures.model.ResultArchiveDataModel;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultArchiveDataParser {

    /**
     * Converts the JSON data of the given game into a list of archived results.
     *
     * @param data
     *            The JSON data
     * @return A array list of ResultArchiveDataModel, or null if the data could not be read.
     */
    public static ArrayList<ResultArchiveDataModel> getData(JSONObject data, int _game) {

        // Stays null unless the array is found and every row is read; any exception in the loop
        // resets it to null, so callers get all rows or null, never a partial list.
        ArrayList<ResultArchiveDataModel> dataModel = null;
        // The keys start from these defaults on every call.
        String DRAW_NUMBER = "draw_number";
        String DRAW_DATE = "date";
        String DRAW_TIME = "GAMEDATE";
        String WINING_NUMBERS = "winner_numbers";
        String BONUS_BALL = "bonuscall";
        String MEGA_BALL = "megaball";
        // Each branch picks the JSON field names used by that game. Games matching no branch use
        // the defaults.
        if (_game == GameName.getTopDraw()) {
            DRAW_NUMBER = "draw_number";
            DRAW_DATE = "date";
            DRAW_TIME = "gtname";
            WINING_NUMBERS = "winner_numbers";
        }

        // The ifs are separate, not else-if, and each overrides only some names; a key a branch
        // leaves alone keeps its default, e.g. Lucky5 still reads time from "GAMEDATE" and keeps
        // "bonuscall" and "megaball".
        if (_game == GameName.getLucky5()) {
            DRAW_NUMBER = "draw_number";
            DRAW_DATE = "date";
            WINING_NUMBERS = "winner_numbers";
        }

        if (_game == GameName.getPayDay()) {
            DRAW_NUMBER = "draw_number";
            DRAW_DATE = "game_date";
            WINING_NUMBERS = "winning_numbers";
        }

        if (_game == GameName.getCashPot()) {
            DRAW_NUMBER = "draw_number";
            DRAW_DATE = "date";
            DRAW_TIME = "gtname";
            // Cash Pot's winning numbers come from the "cashpotmark_id" field.
            WINING_NUMBERS = "cashpotmark_id";
            MEGA_BALL = "megaball";
        }

        if (_game == GameName.getDollaz()) {
            DRAW_NUMBER = "draw_number";
            DRAW_DATE = "date";
            DRAW_TIME = "gtname";
            WINING_NUMBERS = "winner_numbers";
        }

        if (_game == GameName.getLotto()) {
            DRAW_NUMBER = "draw_number";
            DRAW_DATE = "date";
            WINING_NUMBERS = "winner_numbers";
            BONUS_BALL = "bonuscall";
        }

        // Super Lotto uses its own prefixed draw number and number fields, and "bonus_ball" rather
        // than the default bonus key.
        if (_game == GameName.getSuperLotto()) {
            DRAW_NUMBER = "super_lotto_draw_number";
            DRAW_DATE = "game_date";
            WINING_NUMBERS = "super_lotto_number";
            BONUS_BALL = "bonus_ball";
        }

        // The three Pick games share one set of names.
        if (_game == GameName.getPick2() || _game == GameName.getPick3() || _game == GameName.getPick4()) {
            DRAW_NUMBER = "draw_number";
            DRAW_DATE = "date";
            DRAW_TIME = "gtname";
            WINING_NUMBERS = "winner_numbers";
        }

        if (_game == GameName.getMoneyTime()) {
            DRAW_NUMBER = "draw_number";
            DRAW_DATE = "game_date";
            WINING_NUMBERS = "super_lotto_number";
        }

        try {
            JSONArray jsonArray = data.optJSONArray("Android");

            if (jsonArray != null)
                dataModel = new ArrayList<ResultArchiveDataModel>();
            // A missing "Android" array leaves jsonArray null, so length() throws and the catch
            // returns null; an empty array yields an empty list.
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObj = jsonArray.getJSONObject(i);

                ResultArchiveDataModel dataModelItem = new ResultArchiveDataModel();

                // Each field is set only if its key is present; an absent key leaves that model
                // field unset by this method.
                if (jsonObj.has(DRAW_NUMBER))
                    dataModelItem.setDrawNumber(jsonObj.getString(DRAW_NUMBER));

                if (jsonObj.has(DRAW_DATE))
                    dataModelItem.setDrawDate(jsonObj.getString(DRAW_DATE));

                if (jsonObj.has(DRAW_TIME))
                    dataModelItem.setDrawTime(jsonObj.getString(DRAW_TIME));

                if (jsonObj.has(WINING_NUMBERS))
                    dataModelItem.setWinningNumbers(jsonObj.getString(WINING_NUMBERS));

                if (jsonObj.has(BONUS_BALL))
                    dataModelItem.setBonusBall(jsonObj.getString(BONUS_BALL));

                if (jsonObj.has(MEGA_BALL))
                    dataModelItem.setMegaBall(jsonObj.getString(MEGA_BALL));

                dataModel.add(dataModelItem);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A row that is not an object or any other failure discards the rows read so far.
            dataModel = null;
        }

        return dataModel;
    }
}
