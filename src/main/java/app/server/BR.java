package app.server;

/**
 * Data-binding variable ids of the server-card binding, the BR class the data-binding compiler
 * would write: compile-time constants, _all is 0 and each name has one number across the app.
 */
public class BR {
    public static final int _all = 0;
    public static final int ZERO = _all;
    public static final int serverItem = 35;
    public static final int viewModel = 29;
}
