package app.auth;

/**
 * View ids of the sign-in screen.
 */
public final class IdRes {
    public static final int progress_circular = R.id.progress_circular;
    public static final int web_view = R.id.web_view;
}
