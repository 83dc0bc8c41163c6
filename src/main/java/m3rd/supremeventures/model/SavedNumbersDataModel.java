/*
 * Stores a set of numbers saved for a game and draw: an int id, the game name, draw date and time,
 * the saved numbers, a bonus ball and a status string. It is a mutable holder filled by the
 * all-fields constructor or by setters, and no value is validated.
 */
package m3rd.supremeventures.model;

public class SavedNumbersDataModel {

    /**
     * This is the only primitive field, so it defaults to 0 rather than null when the no-argument
     * constructor is used.
     */
    private int id;
    private String game_name;
    private String draw_date;
    private String draw_time;
    private String saved_numbers;
    private String bonus_ball;
    /**
     * Status is free text, and no set of allowed values is enforced here.
     */
    private String status;


    public SavedNumbersDataModel() {
    }

    public SavedNumbersDataModel(int _id, String _game_name, String _draw_date, String _draw_time, String _saved_numbers, String _bonus_ball, String _status) {
        this.id = _id;
        this.game_name = _game_name;
        this.draw_date = _draw_date;
        this.draw_time = _draw_time;
        this.saved_numbers = _saved_numbers;
        this.bonus_ball = _bonus_ball;
        this.status = _status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGameName() {
        return game_name;
    }

    public void setGameName(String game_name) {
        this.game_name = game_name;
    }

    public String getDrawDate() {
        return draw_date;
    }

    public void setDrawDate(String draw_date) {
        this.draw_date = draw_date;
    }

    public String getDrawTime() {
        return draw_time;
    }

    public void setDrawTime(String draw_time) {
        this.draw_time = draw_time;
    }

    public String getSavedNumbers() {
        return saved_numbers;
    }

    public void setSavedNumbers(String saved_numbers) {
        this.saved_numbers = saved_numbers;
    }

    public String getBonusBall() {
        return bonus_ball;
    }

    public void setBonusBall(String bonus_ball) {
        this.bonus_ball = bonus_ball;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
