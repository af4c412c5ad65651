/*
 * Maps numeric device status codes, and a device's default flag, to colour values taken from
 * LegacyDeviceG.
 */
package app.resources5;

public class StatusColors {

    private static final int COLOR_FOR_STATUS_NOT_FOUND = LegacyDeviceG.status_not_found;
    private static final int COLOR_FOR_STATUS_READY = LegacyDeviceG.status_ready;
    private static final int COLOR_FOR_STATUS_WARNING = LegacyDeviceG.status_warning;
    private static final int COLOR_FOR_STATUS_ERROR = LegacyDeviceG.status_error;
    private static final int COLOR_FOR_DEVICE_DEFAULT_TRUE = LegacyDeviceG.default_true;
    private static final int COLOR_FOR_DEVICE_DEFAULT_FALSE = LegacyDeviceG.default_false;

    public static int getStatusColor(int _status) {
        // Starting from the not-found colour makes it the fallback. Codes 0 to 3 choose not-found,
        // ready, warning and error. Any other code, say 7 or -1, matches no case and keeps
        // not-found.
        int color = COLOR_FOR_STATUS_NOT_FOUND;

        switch (_status) {
            case 0:
                color = COLOR_FOR_STATUS_NOT_FOUND;
                break;
            case 1:
                color = COLOR_FOR_STATUS_READY;
                break;
            case 2:
                color = COLOR_FOR_STATUS_WARNING;
                break;
            case 3:
                color = COLOR_FOR_STATUS_ERROR;
                break;
        }

        return color;
    }

    public static int getDeviceDefaultColor(boolean _state) {
        // The -1 start value never survives, since both branches assign a colour: true gives the
        // default-true colour and false the default-false one.
        int color = -1;

        if (_state) {
            color = COLOR_FOR_DEVICE_DEFAULT_TRUE;
        } else {
            color = COLOR_FOR_DEVICE_DEFAULT_FALSE;
        }

        return color;
    }
}
