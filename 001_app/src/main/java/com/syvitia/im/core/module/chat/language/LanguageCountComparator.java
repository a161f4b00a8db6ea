/*
 * Orders LanguageCount entries for LanguageDetector so that the chosen language sorts first.
 * Higher counts come first, except that a French or German entry always precedes an English one.
 * Arguments are cast to LanguageCount, so any other type throws ClassCastException.
 */
package com.syvitia.im.core.module.chat.language;

import java.util.Comparator;

/**
 * 按出现次数排序；法语或德语排在英语之前
 */
public final class LanguageCountComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        LanguageCount count1 = (LanguageCount) o1;
        LanguageCount count2 = (LanguageCount) o2;
        // This rule is checked before counts, so fr with 1 still sorts ahead of en with 10. A null
        // language on the first argument throws NullPointerException here.
        if ((count1.language.equals(LanguageDetector.LanguageConstants.french) || count1.language.equals(LanguageDetector.LanguageConstants.german))
                && count2.language.equals(LanguageDetector.LanguageConstants.english)) {
            return -1;
        }
        if ((count2.language.equals(LanguageDetector.LanguageConstants.french) || count2.language.equals(LanguageDetector.LanguageConstants.german))
                && count1.language.equals(LanguageDetector.LanguageConstants.english)) {
            return 1;
        }
        // Otherwise higher counts come first: 5 against 3 returns -1, and equal counts return 0.
        if (count1.count > count2.count) {
            return -1;
        }
        if (count1.count < count2.count) {
            return 1;
        }
        return 0;
    }
}
