/*
 * Callback that receives the option whose row was clicked.
 */
package app.ui.printers;

public interface OptionClickListener
{
    void onOptionClick(AddPrinterOption actionCode);
}
