/*
 * Gives each lottery game a fixed integer index and a display name, and exposes both through
 * static getters. Callers can pass an index around and turn it back into text with getGameName.
 * The int constants also serve as its switch labels, so the index and name tables must stay in
 * step. Adding a game needs a constant, a name, both getters and a matching case. The class holds
 * no instance state.
 */
package m3rd.supremeventures;

public final class GameName {

    // Constants
    private static final int TOP_DRAW = 0;
    /**
     * Indices run from 0 to 10 with no gaps.
     */
    private static final int LUCKY_5 = 1;
    private static final int CASH_POT = 2;
    private static final int DOLLAZ = 3;
    private static final int LOTTO = 4;
    private static final int SUPER_LOTTO = 5;
    private static final int PICK_2 = 6;
    private static final int PICK_3 = 7;
    private static final int PICK_4 = 8;
    private static final int MONEY_TIME = 9;
    private static final int PAY_DAY = 10;

    /**
     * These are display strings, one for each index constant above. Only PAY_DAY's text is written
     * in capitals.
     */
    private static final String _TOP_DRAW = "Top Draw";
    private static final String _LUCKY_5 = "Lucky 5";
    private static final String _CASH_POT = "Cash Pot";
    private static final String _DOLLAZ = "Dollaz";
    private static final String _LOTTO = "Lotto";
    private static final String _SUPER_LOTTO = "Super Lotto";
    private static final String _PICK_2 = "Pick 2";
    private static final String _PICK_3 = "Pick 3";
    private static final String _PICK_4 = "Pick 4";
    private static final String _MONEY_TIME = "Money Time";
    private static final String _PAY_DAY = "PAYDAY";

    // Accessor methods
    public static int getPayDay() {
        return PAY_DAY;
    }

    public static int getTopDraw() { return TOP_DRAW; }

    public static int getLucky5() {
        return LUCKY_5;
    }

    public static int getCashPot() {

        return CASH_POT;
    }

    public static int getDollaz() {

        return DOLLAZ;
    }

    public static int getLotto() {

        return LOTTO;
    }

    public static int getSuperLotto() {

        return SUPER_LOTTO;
    }

    public static int getPick2() {

        return PICK_2;
    }

    public static int getPick3() {

        return PICK_3;
    }

    public static int getPick4() {

        return PICK_4;
    }

    public static int getMoneyTime() {

        return MONEY_TIME;
    }

    //Accessor methods for game name

    public static String getPayDayName()
    {
        return _PAY_DAY;
    }

    public static String getTopDrawName()
    {
        return _TOP_DRAW;
    }

    public static String getLucky5Name() { return _LUCKY_5; }

    public static String getCashPotName() {

        return _CASH_POT;
    }

    public static String getDollazName() {

        return _DOLLAZ;
    }

    public static String getLottoName() {

        return _LOTTO;
    }

    public static String getSuperLottoName() {

        return _SUPER_LOTTO;
    }

    public static String getPick2Name() {

        return _PICK_2;
    }

    public static String getPick3Name() {

        return _PICK_3;
    }

    public static String getPick4Name() {

        return _PICK_4;
    }

    public static String getMoneyTimeName() {

        return _MONEY_TIME;
    }

    //Accessor method for game name given the index

    public static String getGameName(int game_index){

        // When no case matches, this null is returned. For example, getGameName(10) gives
        // "PAYDAY", but getGameName(11) or getGameName(-1) gives null, so callers must handle
        // null.
        String gameName = null;

        // Example: getGameName(getPick3()) returns "Pick 3".
        switch (game_index)
        {
            // The case labels must be compile-time constants, which the private static final ints
            // are. Two constants sharing one value would stop the switch from compiling.
            case TOP_DRAW:
                gameName = _TOP_DRAW;
                break;

            case LUCKY_5:
                gameName = _LUCKY_5;
                break;

            case CASH_POT:
                gameName = _CASH_POT;
                break;

            case DOLLAZ:
                gameName = _DOLLAZ;
                break;

            case LOTTO:
                gameName = _LOTTO;
                break;

            case SUPER_LOTTO:
                gameName = _SUPER_LOTTO;
                break;

            case PICK_2:
                gameName = _PICK_2;
                break;

            case PICK_3:
                gameName = _PICK_3;
                break;

            case PICK_4:
                gameName = _PICK_4;
                break;

            case MONEY_TIME:
                gameName = _MONEY_TIME;
                break;

            case PAY_DAY:
                gameName = _PAY_DAY;
                break;
        }



        return gameName;
    }

}
