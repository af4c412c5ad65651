package app.resources3;

/**
 * Data-binding variable ids of the print-settings bindings, the BR class the data-binding compiler
 * would write: compile-time constants, _all is 0 and each name has one number across the app.
 */
public class BR {
    public static final int _all = 0;
    public static final int briroTia = 4;
    public static final int colorMode = 6;
    public static final int copyViewModel = 7;
    public static final int deleteAfterPrintViewModel = 9;
    public static final int duplex = 14;
    public static final int holePunch = 17;
    public static final int mediaViewModel = 21;
    public static final int optionsViewModel = 24;
    public static final int orientation = 25;
    public static final int outputBin = 26;
    public static final int pagesPerSide = 27;
    public static final int previewModel = 31;
    public static final int printDeviceViewModel = 32;
    public static final int setting = 36;
    public static final int staple = 39;
    public static final int stapleSelect = 40;
    public static final int twoSidedViewModel = 42;
    public static final int value = 46;
    public static final int viewModel = 29;
}
