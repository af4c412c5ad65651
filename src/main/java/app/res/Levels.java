package app.res;

public class Levels {
    /**
     * Values rise strictly in declaration order, so levels can be compared numerically.
     */
    public static final int LEVEL_ONE = 0;
    public static final int LEVEL_TWO = 5;
    public static final int LEVEL_THREE = 12;
    public static final int LEVEL_FOUR = 29;

    /** Data-binding variable ids of the select-device bindings (as BR; one number per name across the app). */
    public static final int _all = 0;
    public static final int device = 11;
    public static final int presenter = 30;
    public static final int viewModel = 29;
}
