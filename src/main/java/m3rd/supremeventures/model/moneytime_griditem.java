/*
 * Holds one grid item's result, position, result time and draw number as public strings.
 */
package m3rd.supremeventures.model;

public class moneytime_griditem {

    /**
     * The constructor replaces these empty defaults with its arguments, even null ones.
     */
    public String result = "";
    public String position = "";
    public String result_time = "";
    public String draw_number = "";

    public moneytime_griditem(String _result, String _position, String _result_time, String _draw_number) {
        this.result = _result;
        this.position = _position;
        this.result_time = _result_time;
        this.draw_number = _draw_number;
    }
}
