package app.resources2;

/**
 * Data-binding variable ids of the device-screen bindings, the BR class the data-binding compiler
 * would write: compile-time constants, _all is 0 and each name has one number across the app.
 */
public class BindingIds {
    public static final int _all = 0;
    public static final int all = 0;
    public static final int actionItem = 2;
    public static final int cloudInfo = 5;
    public static final int dataCenterModel = 8;
    public static final int device = 11;
    public static final int handler = 16;
    public static final int lorsaRoModel = 20;
    public static final int premiseViewModel = 28;
    public static final int showEmptyState = 37;
    public static final int user = 44;
    public static final int userName = 45;
    public static final int viewModel = 29;
}
