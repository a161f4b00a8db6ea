/*
 * Builds the word trie used by SensitiveWordFilter from the asset file
 * sensitive/sensitive_word.txt, read as UTF-8 with one word per line. Each node is a HashMap from
 * Character to child node, plus an "isEnd" entry of "1" where a word ends and "0" otherwise; the
 * root has no "isEnd". loadWordTree reads the lines, builds the tree into the wordTree field and
 * returns it.
 */
package app.common.util.filter;

import android.content.Context;
import android.content.res.AssetManager;

import app.resources.strings.CoreHolder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SensitiveWordLoader {
    public String ENCODING = "UTF-8";

    public HashMap wordTree;

    @SuppressWarnings("unchecked")
    public Map loadWordTree() {
        try {
            buildWordTree(readSensitiveWords());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If loading fails, the exception is only printed and the current wordTree is returned.
        // With no context, null reaches buildWordTree, which throws, so on a first load wordTree
        // becomes an empty tree.
        if (wordTree == null) {
            wordTree = new HashMap();
        }
        return wordTree;
    }

    public final Set<String> readSensitiveWords() throws Exception {
        Context mContext = CoreHolder.getOrCreate().getAppContext();
        // Without an application context there is nothing to read, so null is returned.
        if (mContext == null) {
            return null;
        }
        String word = "";
        InputStreamReader fis = null;
        BufferedReader br = null;
        try {
            AssetManager manager = mContext.getAssets();
            // 逐行读取词语转换成set
            InputStream is = manager.open("sensitive/sensitive_word.txt");
            if (is != null) {
                fis = new InputStreamReader(is, ENCODING);
                Set<String> wordSet = new HashSet<>();
                br = new BufferedReader(fis);
                while ((word = br.readLine()) != null) {
                    // Lines are not trimmed, so surrounding spaces become part of a word;
                    // duplicates collapse in the set, and an empty line adds no nodes.
                    wordSet.add(word);
                }
                return wordSet;
            }
            return null;
        } catch (Exception e) {
            // Failures propagate to loadWordTree, and the finally block still closes the readers.
            throw e;
        } finally {
            if (br != null)
                br.close();
            if (fis != null)
                fis.close();
        }
    }

    /**
     * 将词语以层级结构保存到树（HashMap）
     *
     * @param wdSet 所有词语的Set
     */
    public final void buildWordTree(Set<String> wdSet) {
        // Each build starts a fresh tree and replaces any earlier one.
        wordTree = new HashMap(wdSet.size());
        Map nowNode = null;
        Map newNode = null;
        for (String word : wdSet) {
            nowNode = wordTree;
            for (int i = 0; i < word.length(); i++) {
                char key = word.charAt(i);
                Object tmpNode = nowNode.get(key);
                // Shared prefixes reuse nodes: "ab" and "ac" give a root with one child a, which
                // holds both b and c.
                if (tmpNode != null) {
                    nowNode = (Map) tmpNode;
                } else {
                    newNode = new HashMap<>();
                    newNode.put("isEnd", "0");//非末尾
                    nowNode.put(key, newNode);
                    nowNode = newNode;
                }
                // The last char is marked as an end even when its node already existed, so adding
                // "abc" and then "ab" marks both b and c.
                if (i == word.length() - 1) {
                    nowNode.put("isEnd", "1");//末尾
                }
            }
        }
    }

}
