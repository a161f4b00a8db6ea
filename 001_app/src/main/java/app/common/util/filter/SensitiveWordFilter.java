/*
 * Finds and masks listed words in text by walking a character trie built by SensitiveWordLoader.
 * findSensitiveWords tries each start position with matchWordLength and skips past every hit.
 * replaceSensitiveWords then masks each found word everywhere in the message. MATCH_MIN stops at
 * the first word end on a path, while MATCH_MAX keeps going to the longest one.
 */
package app.common.util.filter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SensitiveWordFilter {
    public static int MATCH_MIN = 1;
    public static int MATCH_MAX = 2;
    @SuppressWarnings("rawtypes")
    public Map wordTree = null;

    public static SensitiveWordFilter mInstance;

    public SensitiveWordFilter() {
        SensitiveWordLoader sensitiveWordLoader = new SensitiveWordLoader();
        wordTree = sensitiveWordLoader.loadWordTree();
    }

    public static SensitiveWordFilter getInstance() {
        // Returns the cached instance when one is set; otherwise a new filter is built, which
        // loads the word tree again.
        if (mInstance != null) {
            return mInstance;
        } else {
            return new SensitiveWordFilter();
        }
    }


    /**
     * A times value of 1 or less still returns unit once; ("*", 3) gives "***".
     */
    public final String repeatString(String unit, int times) {
        String temp = unit;
        for (int i = 1; i < times; i++) {
            temp += unit;
        }
        return temp;
    }

    public Set<String> findSensitiveWords(String msg, int matchType) {
        Set<String> wdSet = new HashSet<>();
        String txt;
        int matchFlag;
        for (int i = 0; i < msg.length(); i++) {
            matchFlag = matchWordLength(msg, i, matchType);
            if (matchFlag > 0) {
                txt = msg.substring(i, i + matchFlag);
                wdSet.add(txt);
                // Jumps past the hit: with words "ab" and "abc" under MATCH_MAX, "xabcd" matches
                // "abc" at index 1 and resumes at index 4.
                i = i + matchFlag - 1;
            }
        }
        return wdSet;
    }

    public String replaceSensitiveWords(String msg, int matchType,
                                        String replaceStr) {
        Set<String> wordSet = findSensitiveWords(msg, matchType);
        for (String word : wordSet) {
            // String.replace changes every occurrence, including ones not at a scanned start, and
            // each char becomes one copy of replaceStr.
            msg = msg.replace(word, repeatString(replaceStr,
                    word.length()));
        }
        return msg;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public int matchWordLength(String txt, int beginIndex, int matchType) {
        boolean flag = false;
        int matchFlag = 0;
        int endFlag = 0;
        char word = 0;
        Map nowMap = wordTree;
        int offSet = 0;
        // The returned length counts only the chars up to the last word end reached in the trie
        // walk.
        for (offSet = beginIndex; offSet < txt.length(); offSet++) {
            word = txt.charAt(offSet);
            // Chars are looked up as Character keys, which never collide with the String key
            // "isEnd".
            nowMap = (Map) nowMap.get(word);
            if (nowMap != null) {
                matchFlag++;
                if ("1".equals(nowMap.get("isEnd"))) {
                    flag = true;
                    endFlag = matchFlag;
                    if (SensitiveWordFilter.MATCH_MIN == matchType) {
                        break;
                    }
                }
            } else {
                break;
            }
        }
        matchFlag = endFlag;
        // Hits shorter than two chars are dropped, so single-character words never match; e.g.
        // with "ab" in the tree, "abx" gives 2.
        if (matchFlag < 2 || !flag) {
            matchFlag = 0;
        }
        return matchFlag;
    }

}
