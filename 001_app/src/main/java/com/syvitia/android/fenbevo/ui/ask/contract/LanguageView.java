package com.syvitia.android.fenbevo.ui.ask.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.AskLanguageEntity;

import java.util.List;

/**
 * Language of ask
 */
public interface LanguageView extends ActivityPresenter{

    /**
     * Pairs with LanguageCallback. onLanguagesLoaded has no error code, whereas onLanguageSaved
     * reports one along with a status flag.
     */
    public void loadLanguages();
    public void saveLanguages(List<AskLanguageEntity> dataList);

    /**
     * Callback for LanguagePresenter
     */
    interface LanguageCallback{
        /**
         * 加载语言
         * @param dataList 语言列表
         */
        void onLanguagesLoaded(List<AskLanguageEntity> dataList);

        /**
         * 保存语言
         * @param errorCode Error code
         */
        void onLanguageSaved(int errorCode, boolean status);

    }

}
