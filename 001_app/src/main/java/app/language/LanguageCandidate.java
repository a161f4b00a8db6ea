/*
 * Running tally of how many characters in a text map to one language code.
 */
package app.language;

public class LanguageCandidate {
    public int count;
    public String language;
}
