/*
 * Declares two boolean checks, each on a single String argument.
 */
package app.share.actions;

public interface StringChecker {
    boolean isValid(String text);

    boolean isBlank(String text);

}
