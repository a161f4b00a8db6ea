/*
 * Translates a piece of text into the device's current language and reports the outcome through a
 * TranslateCallback. translateText cleans the input with a jsoup whitelist. It then tries, in
 * order, the local translation cache, the subclass hook fetchTranslation, a server lookup for
 * single messages, and finally translateAsync on a background executor. translateAsync uses
 * splitText to cut the text with a regex, so matched spans such as links stay out of the request;
 * it translates the remaining pieces, rebuilds one string with mergeTranslation and uploads the
 * result. Subclasses steer this through buildPattern and fetchTranslation, and resultCache is
 * keyed by translateId.
 */
package com.syvitia.android.fenbevo.translate;

import bolts.Task;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.executor.TaskExecutors;
import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.SetTranslateInfoRequest;
import com.syvitia.android.im.core.response.QueryTranslateInfoResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.TranslationCache;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.module.chat.SetTranslateCallback;
import com.syvitia.im.core.module.chat.model.Translation;
import com.syvitia.im.core.thread.BackgroundTask;
import com.syvitia.im.core.util.LanguageUtil;
import android.util.LruCache;
import com.syvitia.im.core.util.Md5Utils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.RegexUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Whitelist;

public class BaseTranslator {
    /**
     * Held through a soft reference so the compiled shared split pattern can be reclaimed under
     * memory pressure and rebuilt lazily by getCachedPattern.
     */
    private static SoftReference<Pattern> patternRef = null;
    /**
     * Keyed by translateId and bounded to 100 entries; every path in this class that ends a
     * request removes that request's key before reporting.
     */
    public static LruCache<String, Boolean> resultCache = new LruCache<String, Boolean>(100);
    private static volatile BaseTranslator instance;
    
    /**
     * Double-checked lazy singleton; the volatile field keeps other threads from seeing a partly
     * built instance.
     */
    public static BaseTranslator getInstance() {
        if (instance == null) {
            synchronized (BaseTranslator.class) {
                if (instance == null) {
                    instance = new BaseTranslator();
                }
            }
        }
        return instance;
    }
    
    /**
     * merge translation with the split: The sub-string of translation maybe
     * contains some content which is not the translation. that split means the
     * content we don't need translation. for example: a text is
     * "a http://www.google.com 翻译句子" if we translate them, we got two
     * sub-string as follow: son-string: "a 翻译句子" son-string: "http://www.google.com"
     * the first is translation: "a 翻译句子", but is the second is not the translation
     * result 
     * in some case, we just replaced the split string to the translation
     * item's string, so if we want to get a more typical translation, we should
     * merge them.
     *
     * @param items
     *            Translation array
     * @param splits
     *            split array
     * @param orgItems
     *            string array of translate bean
     */
    static Translation.Item mergeTranslation(ArrayList items, ArrayList splits, String[] orgItems, String lang) {
        // Returns null only when items is null. Otherwise it walks orgItems and interleaves text:
        // each non-empty original piece takes the next entry of items (empty pieces take none),
        // and separator splits[i] follows piece i. Example: orgItems ["Hi","there"], splits
        // ["\n"], items [{t:"Hola",l:"en"},{t:"allí",l:"en"}] and lang "es" give t "Hola \n allí"
        // and l "en".
        Translation.Item item = null;
        Pattern pattern = null;
        if (items != null) {
            item = new Translation.Item();
            StringBuilder content = new StringBuilder();
            String language = null;
            int index = 0;
            boolean sameLang = true;
            Translation.Item translatedItem = null;
            for (int i = 0; i < orgItems.length; i++) {
                if (!TextUtils.isEmpty(orgItems[i])) {
                    // When items holds fewer entries than there are non-empty pieces, the extra
                    // pieces add no text, but index still advances so it keeps counting non-empty
                    // pieces.
                    if (index < items.size()) {
                        translatedItem = (Translation.Item) items.get(index);
                        // The result language is lang only while every item reports lang;
                        // otherwise it is the last differing language seen.
                        if (!lang.equals(translatedItem.l)) {
                            sameLang = false;
                            language = translatedItem.l;
                        }
                        content.append(translatedItem.t);
                    }
                    index++;
                }
                if (i < splits.size()) {
                    String segment = (String) splits.get(i);
                    if (pattern == null) {
                        pattern = RegexUtil.linkPattern();
                    }
                    Matcher matcher = pattern.matcher(segment);
                    // if the split items is a pure link, we think it should
                    // exist as an independent sub-string
                    if (matcher != null && TextUtils.isEmpty(matcher.replaceAll("").trim())) {
                        content.append(" " + (String) splits.get(i) + " ");
                    } else {
                        content.append((String) splits.get(i));
                    }
                }
            }
            // Pattern.split drops trailing empty strings, so text ending in several separators
            // leaves more splits than pieces; "a\n\n" gives pieces ["a"] and splits ["\n","\n"],
            // and this loop appends the second newline unpadded.
            if (orgItems.length < splits.size()) {
                for (int i = orgItems.length; i < splits.size(); i++) {
                    content.append((String) splits.get(i));
                }
            }
            item.t = content.toString();
            item.l = sameLang ? lang : language;
        }
        return item;
    }

    /**
     * splitText:(split content) <br/>
     *
     * @param content : 文本内容
     * @param splits : 分隔符空串
     * @return 分隔后的文本(各段已去除首尾空白，全部为空时返回null)
     */
    static String[] splitText(BaseTranslator translator, String language, String content, ArrayList splits, Object bean) {
        // Returns the text between pattern matches, with each piece trimmed in place, and fills
        // splits with the matched separators in order, so piece i is followed by splits[i]. A
        // leading separator yields an empty first piece, which keeps this alignment. Returns null
        // when split yields nothing or every piece is empty after trimming, e.g. content that is
        // only a link.
        String[] orgItems = null;
        Pattern pattern = translator.buildPattern(bean);
        // 使用缓存的模式
        if (pattern == null) {
            pattern = getCachedPattern();
        }
        Matcher matcher = pattern.matcher(content);
        
        orgItems = pattern.split(content);
        if (orgItems == null || orgItems.length == 0) {
            orgItems = null;
            return orgItems;
        }
        // This matcher runs over the whole content separately from split; its matches are the same
        // separators split cut on, in the same order.
        while (matcher.find()) {
            splits.add(matcher.group());
        }
        
        int len = 0;
        for (int i = 0; i < orgItems.length; i++) {
            orgItems[i] = orgItems[i].trim();
            len += orgItems[i].length();
        }
        if (len == 0) {
            orgItems = null;
        }
        return orgItems;
    }

    /**
     * Double-checked read of the soft reference: a lock-free fast path first, then under a lock
     * the pattern is compiled again if it was never built or has been reclaimed.
     */
    private static Pattern getCachedPattern() {
        Pattern pattern = null;
        if (patternRef != null) {
            pattern = patternRef.get();
            if (pattern != null) {
                return pattern;
            }
        }
        synchronized (MomentTranslationCache.class) {
            if (patternRef == null || (pattern = patternRef.get()) == null) {
                // Alternatives for spans kept out of translation, among them newlines,
                // parenthesized text, email addresses and links; TranslateHelper.buildPattern
                // extends the same list.
                String rex = "[\\n]|\\([^)]*\\)|@[^\\t]*\\t|\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*|(?:(?:https?|ftp)://)?(?:\\S+(?::\\S*)?@)?(?:(?:(?:[0-9a-z_-]+\\.)+[a-z]{2,})|(?:(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?))(?::\\d{2,5})?(?:/[^\\s]*)?|K:[0-9]{1,4} X:[0-9]{1,4} Y:[0-9]{1,4}|Y:[0-9]{1,4} X:[0-9]{1,4} K:[0-9]{1,4}|[0-9]{1,4}:Y [0-9]{1,4}:X [0-9]{1,4}:K";
                pattern = Pattern.compile(rex, Pattern.CASE_INSENSITIVE);
                patternRef = new SoftReference<>(pattern);
            }
        }
        return pattern;
    }

    /**@function 翻译内容：过滤html后，依次使用缓存、已保存的翻译、服务器或在线翻译
     * @param translateId
     * @param content
     * @param bCache
     * @param single
     * @param bean
     * @param callback
     * @param apiRecycler
     */
    public final void translateText(final String translateId, final String content, final boolean bCache, final boolean single, final Object bean, final TranslateCallback callback, final ApiRecycler apiRecycler) {
        // With no callback nothing is done at all, not even cleaning the input.
        if (callback == null) {
            return;
        }
        // The target is the current locale's language tag; without one the request fails at once.
        final String targetLang = LanguageUtil.getLanguageTag(LanguageUtil.getCurrentLocale());
        if (TextUtils.isEmpty(targetLang)) {
            resultCache.remove(translateId);
            callback.onFailed(translateId, "");
            return;
        }

        // jsoup过滤html标签
        Whitelist safelist = new Whitelist().addTags(new String[]{ "a", "b", "blockquote", "br", "cite", "code", "dd", "dl", "dt", "em", "i", "li", "ol", "p", "pre", "q", "small", "span", "strike", "strong", "sub", "sup", "u", "ul"});
        safelist.addAttributes("a", new String[]{"href"});
        safelist.addAttributes("blockquote", new String[]{"cite"});
        safelist.addAttributes("q", new String[]{"cite"});
        safelist.addProtocols("a", "href", new String[]{"ftp", "http", "https", "mailto"});
        safelist.addProtocols("blockquote", "cite", new String[]{"http", "https"});
        safelist.addProtocols("cite", "cite", new String[]{"http", "https"});
        // The Cleaner adds rel="nofollow" to every link it keeps.
        safelist.addEnforcedAttribute("a", "rel", "nofollow");
        Document dirty = Parser.parseBodyFragment(content, "");
        Cleaner cleaner = new Cleaner(safelist);
        Document dedt = cleaner.clean(dirty);
        final String sanitized = dedt.body().html();
        
        TranslationCache cache;
        String translation;
        // The cache is consulted only when bCache is set. A cache miss, like bCache being false,
        // falls through to the fetchTranslation hook, and an empty result from the hook is turned
        // into null.
        if (bCache && (cache = CoreModuleHolder.getInstance().getMessageModule().getTranslationCache(sanitized, targetLang)) != null) {
            translation = cache.getTranslation();
        } else {
            translation = fetchTranslation(targetLang, bean);
            if (TextUtils.isEmpty(translation)) {
                translation = null;
            }
        }
        if (!TextUtils.isEmpty(translation)) {
            // Results from the cache or the hook carry no source language, so item.l stays unset.
            Translation.Item item = new Translation.Item();
            item.t = translation;
            resultCache.remove(translateId);
            callback.onSuccess(translateId, item, targetLang);
        } else if (!DeviceUtil.isNetworkConnected(CoreModuleHolder.getInstance().getAppContext())) {
            resultCache.remove(translateId);
            callback.onFailed(translateId, "");
        } else {
            callback.onStart(translateId);
            // Non-single requests go straight to the background translator. Single ones first ask
            // the server for a stored translation of the cleaned text and fall back to the
            // background translator on any non-zero result code.
            if (!single) {
                LogUtils.debugLink("Translate get : single msg by bing");
                translateAsync(translateId, sanitized, targetLang, bCache, bean, callback);
            } else {
                final ChatMessageManager chatManager = CoreModuleHolder.getInstance().getChatMessageManager();
                chatManager.queryTranslateInfo(sanitized, targetLang, new ResultCallback(apiRecycler) {
                    @Override
                    public void onResult(int code, Object data) {
                        final QueryTranslateInfoResponse response = (QueryTranslateInfoResponse) data;
                        if (code != 0) {
                            LogUtils.debugLink("Translate get fail");
                            translateAsync(translateId, sanitized, targetLang, bCache, bean, callback);
                        } else {
                            LogUtils.debugLink("ijing  get success");
                            resultCache.remove(translateId);
                            // The server result is saved under the same cleaned text and target
                            // language that the lookup at the top of this method uses.
                            CoreModuleHolder.getInstance().getMessageModule().saveTranslationCache(sanitized, response.pcToStringInfo, targetLang);
                            Translation.Item item = new Translation.Item();
                            item.t = response.pcToStringInfo;
                            item.l = response.pcSrcLang;
                            callback.onSuccess(translateId, item, targetLang);
                        }
                    }
                });
            }
        }

        
    }
    
    /**
     * Hook for subclasses to return an already stored translation in the given language; null or
     * empty means there is none.
     */
    protected String fetchTranslation(String language, Object bean) {
        return null;
    }

    /**
     * Runs doTranslate on the common executor and hands its result to onPostResult.
     */
    private void translateAsync(final String translateId, final String content, final String targetLang,
        final boolean bCache, final Object bean, final TranslateCallback callback) {
        Task.call(new BackgroundTask() {
            
            @Override
            protected Translation.Item doInBackground(Object con) {
                return doTranslate((TranslateBean) con);
            }
            
            /**
             * doTranslate:(translate content) <br/>
             * 
             * @param input : 任务参数(未使用)
             * @return 翻译结果
             */
            private Translation.Item doTranslate(TranslateBean input) {
                Translation.Item item = new Translation.Item();
                try {
                    // Each failing path returns null, which onPostResult reports as onFailed.
                    if (TextUtils.isEmpty(targetLang)) {
                        resultCache.remove(translateId);
                        return null;
                    }
                    if (!DeviceUtil.isNetworkConnected(CoreModuleHolder.getInstance().getAppContext())) {
                        return null;
                    }

                    ArrayList needSplits = new ArrayList<String>();
                    String[] words = splitText(BaseTranslator.this, targetLang, content, needSplits, bean);
                    // do not translate if the split:content left nothing
                    if (words == null) {
                        // The original text is returned as its own translation, labelled with the
                        // target language.
                        item.t = content;
                        item.l = targetLang;
                    } else {
                        final ChatMessageManager chatManager = CoreModuleHolder.getInstance().getChatMessageManager();

                        // words still contains the empty pieces; mergeTranslation pairs the
                        // returned items, in order, with the non-empty pieces only.
                        ArrayList temps = chatManager.translateTexts(words, targetLang);
                        item = mergeTranslation(temps, needSplits, words, targetLang);
                        if (bCache && item != null) {
                            // Stored under the cleaned content so the cache lookup in
                            // translateText finds it next time.
                            CoreModuleHolder.getInstance().getMessageModule().saveTranslationCache(content, item.t, targetLang);
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while splitting, translating or merging becomes a
                    // failure result instead of escaping the task.
                    item = null;
                    LogUtils.errorLink("translate " + e.getMessage());
                    e.printStackTrace();
                }
                return item;
            }
            
            @Override
            protected void onPostResult(Object result) {
                Translation.Item item = (Translation.Item) result;
                if (callback != null) {
                    // callback cannot be null here, because translateText returns early on a null
                    // callback.
                    resultCache.remove(translateId);
                    if (item != null) {
                        callback.onSuccess(translateId, item, targetLang);

                        final ChatMessageManager chatManager = CoreModuleHolder.getInstance().getChatMessageManager();
                        // 提交翻译内容到伺服器
                        SetTranslateInfoRequest request = new SetTranslateInfoRequest();
                        // The upload identifies the source text by its MD5 rather than by the text
                        // itself, and carries the target language, the translation and the source
                        // language.
                        request.pcFromStringMD5 = Md5Utils.md5String(content);
                        request.pcToLang = targetLang;
                        request.pcToStringInfo = item.t;
                        request.pcSrcLang = item.l;
                        LogUtils.debugLink("Translate post : MD5 =" + request.pcFromStringMD5 + "\ncontent = " + content
                                + "\nsrc language = " + item.l + "\nlanguage = " + targetLang + "\ntranslation = " + item.t);
                        ApiManager.getInstance().sendRequest(NetCmd.MM_SetTranslateInfo, request, new SetTranslateCallback(chatManager));
                    } else {
                        callback.onFailed(translateId, "");
                    }
                }
            }
            
            @Override
            protected void onNext(Object arg) {
                if (callback != null) {
                    callback.onStart(translateId);
                }
            }
        }, TaskExecutors.getCommonExecutor());

    }

    /**
     * Hook for a per-request split pattern; returning null makes splitText use the shared cached
     * pattern.
     */
    protected Pattern buildPattern(Object bean) {
        return null;
    }

    /**
     * TranslateCallback:(translate result) <br/>
     */
    public interface TranslateCallback {
        /**
         * Callbacks for one request identified by translateId; in onSuccess, language is the
         * target language tag.
         */
        void onStart(final String translateId);
        void onFailed(final String translateId, String reason);
        void onSuccess(final String translateId, final Translation.Item item, String language);
    }
    
}
