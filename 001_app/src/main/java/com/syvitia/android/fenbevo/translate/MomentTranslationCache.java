/*
 * Provides a lazily created shared instance and looks up saved moment translations in the database
 * by transid. It also defines the task and listener types that CommentTranslateCallback uses: the
 * task carries the listener, the type, the ids and the text, and the listener receives the result.
 */
package com.syvitia.android.fenbevo.translate;

import android.text.TextUtils;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.MomentTranslationDao;
import com.syvitia.im.core.dao.model.MomentTranslation;
import com.syvitia.im.core.module.sns.MomentDataManager;

import org.greenrobot.greendao.query.WhereCondition;

public class MomentTranslationCache extends BaseTranslator {

    /**
     * Marked volatile so that double-checked locking in getInstance3 hands other threads a fully
     * built instance.
     */
    private static volatile MomentTranslationCache instance2;

    public static MomentTranslationCache getInstance3() {
        if (null == instance2) {
            synchronized (MomentTranslationCache.class) {
                if (null == instance2) {
                    instance2 = new MomentTranslationCache();
                }
            }
        }
        return instance2;
    }

    /**
     * 查找翻译
     */
    public static String findTranslation(String transid) {
        MomentDataManager momentDataManager = CoreModuleHolder.getInstance().getSnsModule().momentDb;
        // A null or empty transid skips the query and returns null, and a missing row also returns
        // null.
        if (!TextUtils.isEmpty(transid)) {
            WhereCondition property = MomentTranslationDao.Properties.Transid.eq(transid);
            // unique() expects at most one row per transid; greenDAO throws if several rows match.
            MomentTranslation translation = momentDataManager.getMomentTranslationDao().queryBuilder().where(property).build().unique();
            if (translation != null) {
                return translation.getTranslation();
            }
        }
        return null;
    }

    public static final class CommentTranslateTask {
        public CommentTranslateListener listener;
        public int type;
        public String strId;
        public long commentId;
        public String text;

    }

    public interface CommentTranslateListener {
        /**
         * 翻译成功
         */
        void onTranslated(int type, String momentid, long id, String translation);

        void onTranslateFailed(int type, String momentid, long id, String text);
    }


}
