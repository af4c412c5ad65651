package ui.resources;

/**
 * Data-binding variable ids of the web-print bindings, the BR class the data-binding compiler
 * would write: compile-time constants, _all is 0 and each name has one number across the app.
 */
public class BR {
    public static final int _all = 0;
    public static final int detail = 10;
    public static final int model = 22;
    public static final int presenter = 30;
    public static final int source = 38;
    public static final int summary = 41;
}
