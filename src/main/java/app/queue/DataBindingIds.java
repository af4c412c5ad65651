package app.queue;

/**
 * Data-binding variable ids of the queue bindings, the BR class the data-binding compiler
 * would write: compile-time constants, _all is 0 and each name has one number across the app.
 */
public class DataBindingIds {
    public static final int _all = 0;
    public static final int document = 13;
    public static final int entry = 15;
    public static final int handler = 16;
    public static final int printer = 33;
    public static final int printerHandler = 34;
    public static final int viewModel = 29;
}
