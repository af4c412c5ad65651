/*
 * Abstracts the empty-string check that ServerInfoViewModel applies to the stored server name.
 */
package app.serverinfo;

public interface TextEmptyChecker {
    boolean isEmpty(String text);
}
