package app.server;

/**
 * Layouts of the dashboard's server card, read from the generated R.
 */
public final class Layouts {
    public static final int server_fragment = R.layout.server_fragment;
}
