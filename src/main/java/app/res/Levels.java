package app.res;

public class Levels {
    /**
     * Values rise strictly in declaration order, so levels can be compared numerically.
     */
    public static final int LEVEL_ONE = 0;
    public static final int LEVEL_TWO = 5;
    public static final int LEVEL_THREE = 12;
    public static final int LEVEL_FOUR = 29;
}
