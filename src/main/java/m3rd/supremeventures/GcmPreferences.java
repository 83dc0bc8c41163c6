/*
 * Holds two string keys shared by code that records or announces registration state.
 */
package m3rd.supremeventures;

public class GcmPreferences {

    // Preference Key Constants
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

    public static final String REGISTRATION_COMPLETE = "registrationComplete";

}
