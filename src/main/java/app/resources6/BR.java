package app.resources6;

/**
 * Data-binding variable ids of the scan bindings, the BR class the data-binding compiler
 * would write: compile-time constants, _all is 0 and each name has one number across the app.
 */
public class BR {
    public static final int _all = 0;
    public static final int action = 1;
    public static final int actionItemViewModel = 3;
    public static final int item = 18;
    public static final int nameItem = 23;
    public static final int presenter = 30;
    public static final int typeItem = 43;
    public static final int viewModel = 29;
}
