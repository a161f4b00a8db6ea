/*
 * Translates text by splitting it around parts that stay as they are, translating the segments in
 * one background batch and stitching the results back together. translate sanitises the text with
 * Jsoup and tries a cached or fetched translation. If none is found, it goes either to
 * translateBatch or to ChatMsgSender.queryTranslation. splitText fills a separator list aligned so
 * that separator i follows segment i, and mergeResults relies on that alignment to interleave
 * translated segments with the original separators. Results reach the caller through
 * TranslateListener.
 */
package app.translate;

import android.text.TextUtils;

import app.task.TaskRunner;
import bolts.Task;

import app.chat.room.LanguageUtil;
import app.chat.send.ChatMsgSender;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;
import app.util.RegexUtils;

import com.syvitia.im.core.dao.model.TranslationCache;
import com.syvitia.im.core.module.chat.model.Translation;
import com.syvitia.im.core.module.chat.model.TranslationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.util.LruCache;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class Translator {
    public static int maxLength = 1004;
    public static int chunkSize = 400;
    public static volatile Pattern linkPattern;
    public static volatile Pattern sentencePattern;
    public static volatile Pattern splitPattern;
    public static Translator mInstance;

    /**
     * An LRU of 100 keys; translate and translateBatch remove a request's key when the request
     * ends early or completes.
     */
    public static LruCache<String, Boolean> pendingCache = new LruCache<>(100);
    /**
     * Static forwarders to the instance methods, for callers that hold a Translator.
     */
    public static void translate(Translator translator, String key, final String text, final String srcCode, boolean saveToCache, Object customPattern, TranslateListener listener, RefTracker refTracker){
        translator.translateBatch(key, text, srcCode, saveToCache, customPattern, listener, refTracker);
    }
    public static Translation.Item mergeResults(Translator translator, ArrayList items, ArrayList separators, String[] segments, String srcCode) {
        return translator.mergeResults(items, separators, segments, srcCode);
    }
    public static Translator getInstance() {
        if(mInstance == null) {
            synchronized (Translator.class) {
                if(mInstance == null) {
                    mInstance = new Translator();
                }
            }
        }
        return mInstance;
    }

    /**
     * A hook for a subclass's own split pattern; returning null makes splitText fall back to
     * getSplitPattern.
     */
    public Pattern getCustomPattern(Object customClassify)
    {
        return null;
    }

    /**
     * Matches e-mail addresses, URLs or bare domains and IPv4 addresses with an optional port and
     * path, and K/X/Y coordinate triples in three orders. The pattern is compiled on first use and
     * then reused.
     */
    public static Pattern getLinkPattern()
    {
        if(linkPattern == null)
            linkPattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*|(?:(?:https?|ftp)://)?(?:\\S+(?::\\S*)?@)?(?:(?:(?:[0-9a-z_-]+\\.)+[a-z]{2,})|(?:(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?))(?::\\d{2,5})?(?:/[^\\s]*)?|K:[0-9]{1,4} X:[0-9]{1,4} Y:[0-9]{1,4}|Y:[0-9]{1,4} X:[0-9]{1,4} K:[0-9]{1,4}|[0-9]{1,4}:Y [0-9]{1,4}:X [0-9]{1,4}:K", Pattern.CASE_INSENSITIVE);
        return  linkPattern;
    }

    /**
     * Extends the link alternatives with single newlines, parenthesised text, "@" runs up to a tab
     * and runs of blank lines. Each match becomes a separator that is left untranslated.
     */
    public static Pattern getSplitPattern()
    {
        if(splitPattern == null)
            splitPattern = Pattern.compile("[\\n]|\\([^)]*\\)|@[^\\t]*\\t|\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*|(?:(?:https?|ftp)://)?(?:\\S+(?::\\S*)?@)?(?:(?:(?:[0-9a-z_-]+\\.)+[a-z]{2,})|(?:(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?))(?::\\d{2,5})?(?:/[^\\s]*)?|K:[0-9]{1,4} X:[0-9]{1,4} Y:[0-9]{1,4}|Y:[0-9]{1,4} X:[0-9]{1,4} K:[0-9]{1,4}|[0-9]{1,4}:Y [0-9]{1,4}:X [0-9]{1,4}:K|(\r?\n(\\s*\r?\n)+)", Pattern.CASE_INSENSITIVE);
        return splitPattern;
    }

    /**
     * Matches one sentence-ending mark, either ASCII or full-width: '.', '?', '。' or '？'.
     */
    public static Pattern getSentencePattern()
    {
        if(sentencePattern == null)
            sentencePattern = Pattern.compile("[[\\.\\?。？]]", Pattern.CASE_INSENSITIVE);
        return sentencePattern;
    }

    /**
     * The persistent cache is checked only when saveToCache is set. Otherwise, or on a miss,
     * fetchTranslation decides, and an empty answer becomes null; here fetchTranslation returns
     * null, so without a cache hit the result is null.
     */
    public final String lookupTranslation(String text,  String srcCode, boolean saveToCache, Object customClassify) {
        if(saveToCache) {
            TranslationCache result = CoreProvider.getInstance().getTranslationCacheManager().findTranslation(text, srcCode);
            if (result != null) {
                return result.getTranslation();
            }
        }

        String result2 = fetchTranslation(srcCode, customClassify);
        if(!TextUtils.isEmpty(result2))
            return result2;
        else
            return null;
    }

    public String fetchTranslation(String srcCode, Object customClassify)
    {
        return null;
    }

    /**
     * Pattern.split drops trailing empty strings but keeps a leading one when the text starts with
     * a match. So segment i is the text before separator i; for example, "(x)hi\n" gives segments
     * ["", "hi"] and separators ["(x)", "\n"].
     */
    public final String[] splitText(final String srcCode, final String text, ArrayList<String> separator, final Object customClassify) {
        Pattern splitPattern = getCustomPattern(customClassify);
        if(splitPattern == null)
            splitPattern = getSplitPattern();
        Matcher matcher = splitPattern.matcher(text);
        String[] segments = splitPattern.split(text);
        while (matcher.find()) {
            separator.add(matcher.group());
        }
        segments = splitSegments(srcCode, segments, separator, customClassify);
        // Null tells translateBatch there is nothing to translate: either no segments, or only
        // whitespace after trimming.
        if(segments == null || segments.length == 0)
            return null;
        int len = 0;
        for(int i = 0; i < segments.length; i++){
            segments[i] = segments[i].trim();
            len += segments[i].length();
        }
        if(len == 0) return null;

        return segments;
    }

    /**
     * Lines longer than 1000 characters are split again at sentence marks; shorter lines pass
     * through unchanged.
     */
    public final String[] splitSegments(final String srcCode, final String[] input, ArrayList<String> separator, final Object customClassify)
    {
        ArrayList<String> segments = new ArrayList<>();
        if (input != null && input.length > 0) {
            for (String lineStr:input){
                if(!TextUtils.isEmpty(lineStr) && lineStr.length() > 1000) {
                    //再次分割分割
                    Pattern pattern = getSentencePattern();
                    Matcher matcher = pattern.matcher(lineStr);
                    // A limit of -1 keeps trailing empty pieces, so a line ending in "." yields
                    // one more piece than it has marks.
                    String[] separated = pattern.split(lineStr, -1);
                    ArrayList<String> marks = new ArrayList<>();
                    while (matcher.find()) {
                        marks.add(matcher.group());
                    }
                    int len = 0;
                    for(int i = 0; i < separated.length; i++){
                        separated[i] = separated[i].trim();
                        len += separated[i].length();
                    }
                    // A long line made only of whitespace and marks is dropped, adding neither
                    // pieces nor marks.
                    if(len == 0) continue;
                    // Inserting the marks at the current segment count places each mark after the
                    // piece it ended and moves the line's own separator behind its last piece. For
                    // "A.B.", the pieces are ["A", "B", ""] and the two "." marks push the
                    // original separator two places on.
                    separator.addAll(segments.size(), marks);
                    segments.addAll(Arrays.asList(separated));
                }else {
                    segments.add(lineStr);
                }
            }
        }
        if(segments.size() > 0){
            return segments.toArray(new String[segments.size()]);
        }else{
            // If nothing was collected, the original array is returned unchanged.
            return input;
        }
    }

    /**
     * @param customClassify 这个参数用来给真正翻译接口用的需要自己定义
     */
    public void translate(String key, final String text, boolean saveToCache, boolean useBatch, final Object customClassify, TranslateListener listener, RefTracker refTracker)
    {
        // Without a listener nothing happens. With an empty device language code, the key is
        // released and an error with an empty message is reported.
        if(listener == null) return;
        String currentLang = LanguageUtil.toLanguageCode(LanguageUtil.getLocale());
        if(TextUtils.isEmpty(currentLang)) {
            LogUtils.errorLink("translate language = null");
            pendingCache.remove(key);
            listener.onError(key, "");
            return;
        }
        // 处理期间用占位符保留换行
        String processed = text.replaceAll("\n", "\u2465");
        // Jsoup.clean keeps only basic-whitelist markup, and U+2465 carries the newlines through
        // it. Any U+2465 already present in the text also comes back as "\n".
        String cleaned = Jsoup.clean(processed, Whitelist.basic());
        processed = RegexUtils.replaceAllToString(cleaned, "\u2465", "\n");

        // From here on, the device language code is passed as srcCode to every later step.
        String translated = lookupTranslation(processed, currentLang, saveToCache, customClassify);
        if(!TextUtils.isEmpty(translated)) {
            // A hit is reported synchronously, with only the text set on the item.
            Translation.Item item = new Translation.Item();
            item.t = translated;
            listener.onTranslated(key, item, currentLang);
        } else {
            if(!DeviceUtils.isNetworkConnected(CoreProvider.getInstance().getContext())) {
                listener.onError(key, "");
                return;
            }

            final String general_html = processed;
            // Non-batched requests go through translateBatch. Batched ones get onStart and are
            // then handed to ChatMsgSender.queryTranslation with a QueryTranslateCallback carrying
            // the same arguments.
            if(!useBatch) {
                LogUtils.debugLink("Translate get : single msg by bing");
                translateBatch(key, general_html, currentLang, saveToCache, customClassify, listener, refTracker);
                return;
            }

            listener.onStart(key);

            ChatMsgSender sender = CoreProvider.getInstance().getChatMsgSender();
            sender.queryTranslation(general_html, currentLang, new QueryTranslateCallback(this, refTracker, key,
                                                                              general_html, currentLang, saveToCache, customClassify, listener, refTracker));
        }
    }

    /**
     * An empty srcCode returns without any listener call; no network reports an error.
     */
    public final void translateBatch(String key, String text, final String srcCode, boolean saveToCache, Object customClassify, TranslateListener listener, RefTracker refTracker) {
        // splitText fills separators, which is then passed together with segments to
        // BatchTranslateCallback.
        ArrayList<String> separators = new ArrayList<>();
        if(TextUtils.isEmpty(srcCode)){
            pendingCache.remove(key);
            return;
        }
        if(!DeviceUtils.isNetworkConnected(CoreProvider.getInstance().getContext())) {
            pendingCache.remove(key);
            if(listener != null) listener.onError(key, "");
            return;
        }
        if(listener != null) listener.onStart(key);
        final String[] segments = splitText(srcCode, text, separators, customClassify);
        // With nothing to translate, the original text comes back as the result tagged with
        // srcCode, and no background work starts. Without a listener, the key stays in
        // pendingCache.
        if(segments == null) {
            Translation.Item item = new Translation.Item();
            item.t = text;
            item.l = srcCode;
            if(listener != null) {
                pendingCache.remove(key);
                listener.onTranslated(key, item, srcCode);
            }
            return;
        }
        // The result is read as soon as this lambda returns, so only what BatchTranslateCallback
        // has filled in by then is reported. An exception is logged and leaves the result empty.
        Task.callInBackground(()->{
            TranslationResult translation = new TranslationResult();
            try {
                CoreProvider.getInstance().getChatMsgSender().translateTexts(segments, srcCode, new BatchTranslateCallback(this, refTracker,
                                                                                                            separators, segments, srcCode, saveToCache, text, translation));
            } catch (Exception exp) {
                LogUtils.errorLink("translateTexts failed: " + exp);
            }
            return translation;
        }).continueWith((result)->{
            // Runs on the UI thread and releases the key first. When data is present, it is
            // reported and also posted through ChatMsgSender with the source text, the translation
            // and both languages; otherwise errorMsg is reported. A null result reports nothing.
            pendingCache.remove(key);
            TranslationResult translationResult = result.getResult();
            if(translationResult != null){
                if(translationResult.data != null){
                    listener.onTranslated(key, translationResult.data, srcCode);
                    ChatMsgSender sender = CoreProvider.getInstance().getChatMsgSender();
                    sender.postTranslation(text, translationResult.data.t, srcCode, translationResult.data.l);
                }else{
                    listener.onError(key, translationResult.errorMsg);
                }
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }
    /**
     * For each segment index i, appends the next item if segment i is non-empty, then appends
     * separator i. Items are consumed one per non-empty segment in order, and a segment left
     * without an item adds nothing.
     */
    public final Translation.Item mergeResults(ArrayList<Translation.Item> items,  ArrayList<String> separators, String[] segments, String srcCode) {
        if (items==null)return null;

        Translation.Item result = new Translation.Item();
        StringBuilder sb = new StringBuilder();
        int j = 0;
        boolean all_lang_equals = true;
        Pattern pattern = null;
        String lang = null;
        int i,len;
        int cnt = segments.length;
        for (i=0; i<cnt; i++) {
            if(!TextUtils.isEmpty(segments[i])) {
                if(j < items.size()) {
                    Translation.Item item = items.get(j);
                    // The result language is srcCode when every item's l equals it; otherwise it
                    // is the l of the last item that differed.
                    if (!srcCode.equals(item.l)) {
                        all_lang_equals = false;
                        lang = item.l;
                    }
                    sb.append(item.t);
                }
                j++;
            }

            if (i<separators.size()) {
                String sep = separators.get(i);
                if(pattern == null)
                    pattern = getLinkPattern();
                Matcher matcher = pattern.matcher(sep);
                // A separator left empty after removing link matches and trimming is padded with a
                // space on each side. This covers links and coordinates and also plain newlines,
                // so "\n" becomes " \n ", while "(x)" is appended as is.
                if(matcher != null && TextUtils.isEmpty(matcher.replaceAll("").trim()))
                    sb.append(" " + separators.get(i) + " ");
                else
                    sb.append(separators.get(i));
            }
        }

        // Separators past the last segment come from trailing matches whose empty pieces split
        // dropped; they are appended without padding.
        if (i<separators.size()) {
            len = separators.size();
            while (i < len) {
                sb.append(separators.get(i));
                i++;
            }
        }
        result.t = sb.toString();
        result.l = all_lang_equals?srcCode:lang;

        return result;
    }

    /**
     * onStart is called before network work begins, and onTranslated or onError ends a request.
     */
    public interface TranslateListener {
        void onTranslated(String key, Translation.Item item, String language);
        void onStart(String key);
        void onError(String key, String msg);
    }

}
