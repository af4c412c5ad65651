package app.databinding3;

/**
 * Data-binding variable ids of the print-release (normeno) bindings, the BR class the data-binding
 * compiler would write: compile-time constants, _all is 0 and each name has one number across the app.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 29;
}
