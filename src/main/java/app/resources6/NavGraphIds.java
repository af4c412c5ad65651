/*
 * Holds one named int constant, read statically by callers.
 */
package app.resources6;

public final class NavGraphIds {
    public static final int scan_nav_graph = 2131755008;
}
