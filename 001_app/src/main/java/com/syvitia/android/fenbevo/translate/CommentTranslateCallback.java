/*
 * Receives the translation result for one comment task. On success it stores the text in the
 * moment module's translation cache and as a database row keyed by the source, then tells the
 * task's listener. On failure it only drops the cached entry, and onStart does nothing.
 */
package com.syvitia.android.fenbevo.translate;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.translate.MomentTranslationCache.CommentTranslateTask;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.MomentTranslation;
import com.syvitia.im.core.module.chat.model.Translation;
import com.syvitia.im.core.module.sns.MomentDataManager;

public final class CommentTranslateCallback implements BaseTranslator.TranslateCallback {

    final MomentTranslationCache cache;
    final CommentTranslateTask task;

    public CommentTranslateCallback(MomentTranslationCache cache, CommentTranslateTask task) {
        this.cache = cache;
        this.task = task;
    }

    @Override
    public final void onStart(String transid) {
    }

    @Override
    public final void onSuccess(String source, Translation.Item translationItem, String transid) {
        String translation = null;
        if (null != translationItem) {
            translation = translationItem.t;
        }
        // Empty results and texts that contain either exception marker are dropped before any
        // caching, and the listener is not told.
        if (TextUtils.isEmpty(translation) || translation.contains("TranslateApiException") || translation.contains("ArgumentOutOfRangeException:")) {
            return;
        }
        CoreModuleHolder.getInstance().getSnsModule().momentDb.putTranslationCache(source, translation);
        // 持久化存储
        MomentDataManager momentDataManager = CoreModuleHolder.getInstance().getSnsModule().momentDb;
        MomentTranslation momentTranslation = new MomentTranslation();
        // The source string, not the transid argument, is stored as the row's transid, so
        // findTranslation must be queried with the source.
        momentTranslation.setTransid(source);
        momentTranslation.setTranslation(translation);
        momentDataManager.getMomentTranslationDao().insert(momentTranslation);
        task.listener.onTranslated(task.type, task.strId, task.commentId, translation);
    }

    @Override
    public final void onFailed(String source, String transid) {
        // Only the cache entry is removed; onTranslateFailed is not called here.
        CoreModuleHolder.getInstance().getSnsModule().momentDb.removeTranslation(source);
    }
}
