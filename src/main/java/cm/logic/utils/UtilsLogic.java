/*
 * A plain static, null until HApplication.onCreate assigns the channel.
 */
package cm.logic.utils;

public final class UtilsLogic {

    /**
     * The app's channel, set by the start.
     */
    public static String sChannel;

    private UtilsLogic() {
    }
}
