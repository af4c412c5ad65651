/*
 * Declares lookups that turn paper size, paper type and tray values into display text.
 */
package app.printer2;

import android.content.res.Resources;

public interface PrinterLabels {

    public String paperSizeName(Resources res, String value);

    public String paperTypeName(Resources res, String value);

    public String trayName(Resources res, String value);

}
