/*
 * Measures how alike two strings are with Levenshtein edit distance, where each insertion,
 * deletion or substitution costs one; similarity turns that distance into a score from 0 to 1.
 */
package app.common.util.filter;

public class StringSimilarity {
    /**
     * 1 minus edit distance over the longer length, e.g. "kitten" vs "sitting" = 1 - 3/7 ≈ 0.571.
     * Two empty strings give 1.
     */
    public static float similarity(String str1, String str2) {
        if (str1.length() == 0 && str2.length() == 0)
            return 1.0f;
        return 1.0f - (float) compare(str1, str2) / Math.max(str1.length(), str2.length());
    }

    public static int compare(String str1, String str2) {
        int len1 = str1.length();
        int len2 = str2.length();
        if (len1 == 0)
            return len2;
        if (len2 == 0)
            return len1;
        // d[i][j] holds the distance between the first i chars of str1 and the first j chars of
        // str2; memory grows with the product of the two lengths.
        int[][] d = new int[len1 + 1][len2 + 1];
        // Turning a prefix into the empty string costs one deletion per char.
        for (int i = 0; i <= len1; i++) {
            d[i][0] = i;
        }
        for (int j = 0; j <= len2; j++) {
            d[0][j] = j;
        }
        for (int i = 1; i <= len1; i++) {
            char ch1 = str1.charAt(i - 1);
            for (int j = 1; j <= len2; j++) {
                char ch2 = str2.charAt(j - 1);
                int temp = ch1 == ch2 ? 0 : 1;
                // The cheapest of deleting, inserting or substituting wins, and a substitution is
                // free when the chars match; e.g. "ab" against "b" ends at 1.
                d[i][j] = min(d[i - 1][j] + 1, d[i][j - 1] + 1, d[i - 1][j - 1] + temp);
            }
        }
        return d[len1][len2];
    }
    public static int min(int a, int b, int c)
    {
        // Returns the smallest of the three values.
        int temp = a<b?a:b;
        return temp<c?temp:c;
    }
}
