/*
 * Translates chat texts and comments with a per-language cache in front of Translator's pipeline.
 * Each cache key is an item key with the current device language code appended, so switching
 * language reads separate entries. translateComment answers straight from the text cache when it
 * holds a non-empty value; otherwise it packs the request into a TranslateCallback2, which writes
 * the result back under the same key and calls the ResultListener. The static helpers read, store,
 * evict and remove entries in the translation store obtained from CoreProvider.
 */
package app.translate;

import android.text.TextUtils;

import app.chat.room.LanguageUtil;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

public class CachedTranslator extends Translator {
    private final static String END = "title";
    /**
     * Set lazily by getInstance and separate from Translator.mInstance, so the two getInstance
     * calls return different objects.
     */
    public static CachedTranslator mInstance;

    /**
     * 定义翻译回调接口
     */
    public static interface ResultListener {

        /**
         * 用户执行翻译函数，返回的错误信息
         *
         * @param errMsg 错误的说明信息
         * @param type 翻译评论的类型
         * @param strId 翻译对象的ID
         * @param commentId type为2时为Comment ID
         */
        void onFailure(int type, String strId, long commentId, String errMsg);

       /**
        * 用户执行翻译函数成功，返回的翻译值
        *
        * @param type 翻译评论的类型
        * @param strId 翻译对象的ID
        * @param commentId type为2时为Comment ID
        * @param value 翻译后的文字
        */
        void onSuccess(int type, String strId, long commentId, String value);
    }

    /**
     * Carries the caller's identifiers and listener through the asynchronous translation, so
     * TranslateCallback2 can report back with the same type, strId and commentId.
     */
    public static class TranslateRequest {
        public String strId;
        public String text;
        public ResultListener listener;
        public int type;
        public long commentId;
    }

    /**
     * Defaults saveToCache to true, so a fresh translation is written back to the cache.
     */
    public void translateComment(int type, final String strId, final long commentId, final String value, int form, ResultListener listener, RefTracker refTracker){
        translateComment(type, strId, commentId, value, form, true, listener, refTracker);
    }

    public void translateComment(int type, final String strId, final long commentId, final String value, int form, boolean saveToCache, ResultListener listener, RefTracker refTracker) {
        // The key is strId alone, except that type 2 appends the comment ID so comments under one
        // object get separate entries; for example, strId "p7" with commentId 42 gives "p742".
        String keyInner = strId;
        if (type == 2) {
            keyInner = strId + commentId;
        }
        String cachedText = getCachedText(keyInner);
        if (TextUtils.isEmpty(cachedText)) {
            TranslateRequest request = new TranslateRequest();
            request.type = type;
            request.strId = strId;
            request.commentId = commentId;
            request.text = value;
            request.listener = listener;
            // The false saveToCache passed here only skips Translator's persistent lookup. The
            // false useBatch sends the text to translateBatch with the device language as srcCode.
            translate(keyInner, request.text, false, false, null, new TranslateCallback2(this, saveToCache, request), refTracker);
            return;
        }
        // A cache hit is stored again as both text and record before the listener receives it
        // synchronously.
        storeText(keyInner, cachedText);
        storeRecord(keyInner, cachedText);
        listener.onSuccess(type, strId, commentId, cachedText);
    }

    /**
     * 获取翻译缓存的文字
     *
     * @param value 翻译对象的ID
     */
    public static String getCachedText(String value){
        String language = LanguageUtil.toLanguageCode(LanguageUtil.getLocale());
        // For example, key "p742" with language code "en" reads entry "p742en".
        return CoreProvider.getInstance().getTranslationStore().getText( value + language);
    }

    /**
     * 获取翻译缓存的title
     *
     * @param strId 翻译对象的ID
     */
    public static String getCachedTitle(String strId){
        String language = LanguageUtil.toLanguageCode(LanguageUtil.getLocale());
        // Titles use strId + "title" + language, so they never share an entry with the body cached
        // under the same strId.
        return CoreProvider.getInstance().getTranslationStore().getText(strId + END + language);
    }

    /**
     * 逐收翻译缓存的文字
     *
     * @param value 翻译对象的ID
     */
    public static void evictCached(String value){
        String language = LanguageUtil.toLanguageCode(LanguageUtil.getLocale());
        CoreProvider.getInstance().getTranslationStore().evict(value + language);
    }

    /**
     * 逐收翻译缓存的文字
     *
     * @param value 翻译对象的ID
     */
    public static void removeCached(String value){
        String language = LanguageUtil.toLanguageCode(LanguageUtil.getLocale());
        CoreProvider.getInstance().getTranslationStore().remove(value + language);
    }

    /**
     * 缓存翻译记录
     * @param value 翻译对象的ID
     * @param value2 翻译后的文字
     */
    public static void storeRecord(String value, String value2){
        String language = LanguageUtil.toLanguageCode(LanguageUtil.getLocale());
        CoreProvider.getInstance().getTranslationStore().putRecord(value + language, value2);
    }

    /**
     * 缓存翻译记录
     *
     * @param value 翻译对象的ID
     * @param value2 翻译后的文字
     */
    public static void storeText(String value, String value2){
        String language = LanguageUtil.toLanguageCode(LanguageUtil.getLocale());
        CoreProvider.getInstance().getTranslationStore().putText(value + language, value2);
    }

    /**
     * Creates the instance on first call, with a second null check inside the lock.
     */
    public static CachedTranslator getInstance() {
        if(mInstance == null) {
            synchronized (CachedTranslator.class) {
                if(mInstance == null) {
                    mInstance = new CachedTranslator();
                }
            }
        }
        return mInstance;
    }
}
