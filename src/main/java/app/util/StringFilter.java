package app.util;

/**
 * A single-method test that decides whether a given string matches.
 */
public interface StringFilter {
    boolean matches(String data);
}
