/*
 * Sort order for language candidates, best first. The language preference is checked before
 * counts, so English with 10 against German with 2 still puts German first. Otherwise higher
 * counts sort first, and equal counts compare as 0.
 */
package app.language;

import java.util.Comparator;

public class LanguageComparator implements Comparator<LanguageCandidate> {

    @Override
    public int compare(LanguageCandidate lhs, LanguageCandidate rhs) {
        if (isPreferredOver(lhs, rhs)) return -1;
        if (isPreferredOver(rhs, lhs)) return 1;
        return lhs.count > rhs.count ? -1 : (lhs.count < rhs.count ? 1 : 0);
    }

    // French or German is ranked ahead of English.
    public boolean isPreferredOver(LanguageCandidate lhs, LanguageCandidate rhs) {
        return (lhs.language.equals(LanguageDetector.LanguageConstants.FRENCH)
                || lhs.language.equals(LanguageDetector.LanguageConstants.GERMAN))
                && rhs.language.equals(LanguageDetector.LanguageConstants.ENGLISH);
    }
}
