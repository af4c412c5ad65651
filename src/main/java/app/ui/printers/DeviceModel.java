package app.ui.printers;

/**
 * Click handler of a row in the recent printers list.
 */
public interface DeviceModel {
    void onPrinterClick(Printer printer);
}
