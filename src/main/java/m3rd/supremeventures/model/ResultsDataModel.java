/*
 * Gathers one row of results for several games (Lucky 5, Cashpot, Dollaz, Lotto, Super Lotto and
 * Pick 2, 3 and 4) along with five header fields: time index, time of day, game date, pay day and
 * top draw. Every value is a string. There is no constructor beyond Java's implicit no-argument
 * one, so an instance is filled only through its thirteen setters.
 */
package m3rd.supremeventures.model;

public class ResultsDataModel {

    /**
     * Every field starts null, so a game whose setter is never called reads back as null, not as
     * an empty string.
     */
    private String time_index;
    private String time_of_day;
    private String game_date;
    private String pay_day;
    private String top_draw;

    private String lucky_5;
    private String cashpot;
    private String dollaz;
    private String lotto;
    private String super_lotto;

    /**
     * Like the other games, each pick result is stored as one unparsed string, kept exactly as
     * given.
     */
    private String pick_2;
    private String pick_3;
    private String pick_4;

    /**
     * Accessor names drop the underscores of the fields, so bean-style property lookups see
     * timeIndex rather than time_index.
     */
    public String getTimeIndex() {
        return time_index;
    }

    public void setTimeIndex(String time_index) {
        this.time_index = time_index;
    }

    public String getTimeOfDay() {
        return time_of_day;
    }

    public void setTimeOfDay(String time_of_day) {
        this.time_of_day = time_of_day;
    }

    public String getGameDate() {
        return game_date;
    }

    public void setGameDate(String game_date) {
        this.game_date = game_date;
    }

    public String getPayDay() {
        return pay_day;
    }

    public void setPayDay(String pay_day) {
        this.pay_day = pay_day;
    }

    public String getTopDraw() {
        return top_draw;
    }

    public void setTopDraw(String top_draw) {
        this.top_draw = top_draw;
    }

    // lucky 5
    public String getLucky5() {
        return lucky_5;
    }

    public void setLucky5(String lucky_5) {
        this.lucky_5 = lucky_5;
    }

    public String getCashPot() {
        return cashpot;
    }

    public void setCashPot(String cashpot) {
        this.cashpot = cashpot;
    }

    public String getDollaz() {
        return dollaz;
    }

    public void setDollaz(String dollaz) {
        this.dollaz = dollaz;
    }

    public String getLotto() {
        return lotto;
    }

    public void setLotto(String lotto) {
        this.lotto = lotto;
    }

    public String getSuperLotto() {
        return super_lotto;
    }

    public void setSuperLotto(String super_lotto) {
        this.super_lotto = super_lotto;
    }

    public String getPick2() {
        return pick_2;
    }

    public void setPick2(String pick_2) {
        this.pick_2 = pick_2;
    }

    public String getPick3() {
        return pick_3;
    }

    public void setPick3(String pick_3) {
        this.pick_3 = pick_3;
    }

    public String getPick4() {
        return pick_4;
    }

    public void setPick4(String pick_4) {
        this.pick_4 = pick_4;
    }
}
