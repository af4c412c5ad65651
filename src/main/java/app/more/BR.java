package app.more;

/**
 * Data-binding variable ids of the about/more-screen bindings, the BR class the data-binding compiler
 * would write: compile-time constants, _all is 0 and each name has one number across the app.
 */
public class BR {
    public static final int _all = 0;
    public static final int deviceModel = 12;
    public static final int presenter = 30;
    public static final int viewModel = 29;
    public static final int whatsNewViewModel = 47;
}
