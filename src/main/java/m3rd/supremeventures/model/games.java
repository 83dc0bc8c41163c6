/*
 * Three public string fields, all null until assigned directly.
 */
package m3rd.supremeventures.model;

public class games {

    public String id;
    public String game;
    public String Numbers;

}
