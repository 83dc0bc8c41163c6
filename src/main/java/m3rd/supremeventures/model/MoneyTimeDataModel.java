/*
 * Holds one draw's record as four strings (draw number, draw time, result and result time) in a
 * mutable holder. It is filled either through the four-argument constructor or through setters,
 * and nothing is parsed or checked.
 */
package m3rd.supremeventures.model;

public class MoneyTimeDataModel {
    private String draw_number;
    private String draw_time;
    private String result;
    private String result_time;


    /**
     * Leaves every field null until the matching setter is called.
     */
    public MoneyTimeDataModel() {
    }

    /**
     * Arguments are all strings in field order, so swapping the two time values still compiles.
     */
    public MoneyTimeDataModel(String _draw_number, String _draw_time, String _result, String _result_time) {
        this.draw_number = _draw_number;
        this.draw_time = _draw_time;
        this.result = _result;
        this.result_time = _result_time;
    }

    public String getDrawNumber() {
        return draw_number;
    }

    public void setDrawNumber(String draw_number) {
        this.draw_number = draw_number;
    }

    public String getDrawTime() {
        return draw_time;
    }

    public void setDrawTime(String draw_time) {
        this.draw_time = draw_time;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultTime() {
        return result_time;
    }

    public void setResultTime(String result_time) {
        this.result_time = result_time;
    }

}
