/*
 * Pairs a display label with a numeric action code for one list row.
 */
package app.ui.printers;

public class AddPrinterOption
{
    public String label;
    public int actionCode;

    public AddPrinterOption(String label, int actionCode)
    {
        this.label = label;
        this.actionCode = actionCode;
    }
}
