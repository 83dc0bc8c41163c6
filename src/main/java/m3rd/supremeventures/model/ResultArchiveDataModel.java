/*
 * Carries one archived draw as six strings: draw number, date, time, winning numbers, bonus ball
 * and megaball. It is a mutable holder built either with the no-argument constructor plus setters
 * or with the all-fields constructor. The winning numbers stay a single string and are never split
 * into separate values here.
 */
package m3rd.supremeventures.model;

public class ResultArchiveDataModel {

    private String draw_number;
    private String draw_date;
    private String draw_time;
    private String winning_numbers;
    private String bonus_ball;
    private String megaball;


    /**
     * All six fields stay null until set.
     */
    public ResultArchiveDataModel() {
    }

    /**
     * Every parameter is a string in field order, so a caller that swaps the date and time
     * arguments gets no compile error.
     */
    public ResultArchiveDataModel(String _draw_number, String _draw_date, String _draw_time, String _winning_numbers, String _bonus_ball, String _megaball) {
        this.draw_number = _draw_number;
        this.draw_date = _draw_date;
        this.draw_time = _draw_time;
        this.winning_numbers = _winning_numbers;
        this.bonus_ball = _bonus_ball;
        this.megaball = _megaball;
    }

    public String getDrawNumber() {
        return draw_number;
    }

    public void setDrawNumber(String draw_number) {
        this.draw_number = draw_number;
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

    public String getWinningNumbers() {
        return winning_numbers;
    }

    public void setWinningNumbers(String winning_numbers) {
        this.winning_numbers = winning_numbers;
    }

    public String getBonusBall() {
        return bonus_ball;
    }

    public void setBonusBall(String bonus_ball) {
        this.bonus_ball = bonus_ball;
    }

    public String getMegaBall() {
        return megaball;
    }

    public void setMegaBall(String megaball) {
        this.megaball = megaball;
    }
}
