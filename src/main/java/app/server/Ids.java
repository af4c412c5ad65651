package app.server;

/**
 * View ids of the dashboard's server card, read from the generated R.
 */
public final class Ids {
    public static final int shimmer_view1 = R.id.shimmer_view1;
    public static final int multi_auth_frag = R.id.multi_auth_frag;
}
