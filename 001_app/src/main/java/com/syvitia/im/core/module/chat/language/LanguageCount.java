/*
 * Mutable tally of how many characters LanguageDetector counted for one language tag; its fields
 * are package-private.
 */
package com.syvitia.im.core.module.chat.language;

public final class LanguageCount {
    String language;
    int count;
}
