/*
 * Holds one archive entry (date, winning numbers, game time, draw number and game name) in public
 * string fields.
 */
package m3rd.supremeventures.model;

public class archive_item {

    /**
     * The constructor always overwrites these empty-string defaults, so a null argument leaves the
     * field null.
     */
    public String date = "";
    public String wnumbers = "";
    public String gametime = "";
    public String drawnumber = "";
    public String gamename = "";

    public archive_item(String _date,
                        String _winningnum,
                        String _gametime,
                        String _drawnumber,
                        String _gamename) {
        this.date = _date;
        this.wnumbers = _winningnum;
        this.gametime = _gametime;
        this.drawnumber = _drawnumber;
        this.gamename = _gamename;
    }
}
