package jobs;

/**
 * Data-binding variable ids of the job-status bindings, the BR class the data-binding compiler
 * would write: compile-time constants, _all is 0 and each name has one number across the app.
 */
public class BR {
    public static final int _all = 0;
    public static final int item = 18;
    public static final int listener = 19;
    public static final int viewModel = 29;
}
