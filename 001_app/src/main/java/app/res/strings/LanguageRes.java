/*
 * Holds two fixed integer resource identifiers that other code refers to by name.
 */
package app.res.strings;

public final class LanguageRes {
    public static final int language_key = 2130903053;
    public static final int language_type = 2130903054;
}
