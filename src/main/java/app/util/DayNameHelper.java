/*
 * Maps the lowercase three-letter day keys "mon" to "sun" to string resource ids.
 */
package app.util;

import app.resources5.StringResources;

public class DayNameHelper {

    public static int getDayNameRes(String day) {

        switch (day) {
            case "mon": return StringResources.monday;
            case "tue": return StringResources.tuesday;
            case "wed": return StringResources.wednesday;
            case "thu": return StringResources.thursday;
            case "fri": return StringResources.friday;
            case "sat": return StringResources.saturday;
            case "sun": return StringResources.sunday;
            // Unknown keys return 0, which is not a real resource id. A null key throws
            // NullPointerException.
            default: return 0;
        }
    }
}
