package app.auth;

/**
 * Layouts of the sign-in screen.
 */
public final class LayoutRes {
    public static final int activity_web_login = R.layout.activity_web_login;
}
