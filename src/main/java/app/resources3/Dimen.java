package app.resources3;

/**
 * Dimension ids of this package's screens, read from the generated R.
 */
public final class Dimen {
    public static final int dp_0 = R.dimen.dp_0;
    public static final int dp_14 = R.dimen.dp_14;
}
