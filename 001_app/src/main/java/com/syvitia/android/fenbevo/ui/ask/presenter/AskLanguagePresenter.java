/*
 * Supplies the ask module's list of languages and saves which ones the user follows. loadLanguages
 * seeds the local store from the bundled key and value string arrays when the app version code
 * differs from the one saved in preferences or the store is empty. It then hands the view the
 * stored list, refreshing from the server first when online. saveLanguages turns the edited list
 * into focus operations, sends them, and reports through onLanguageSaved.
 */
package com.syvitia.android.fenbevo.ui.ask.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.syvitia.android.fenbevo.ui.ask.contract.LanguageView;
import com.syvitia.android.im.core.model.AskFocusOpItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AskLanguageEntity;
import com.syvitia.util2.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答模块 - 语言选择.
 */
public final class AskLanguagePresenter extends PresenterDelegate implements LanguageView
{
    /**
     * Receives every result; each call on it is guarded by a null check, so with a null view the
     * methods run without reporting.
     */
    final LanguageCallback view;

    public AskLanguagePresenter(LanguageView.LanguageCallback view)
    {
        this.view = view;
    }

    @Override
    public final void loadLanguages() {
        // 第一次使用或app版本更新了, seed语言列表.
        boolean seedLanguageList = false;
        long versionCode = AppUtil.getVersionCode(getAppContext());
        SharedPreferences sharedPreferences = getAppContext().getSharedPreferences("ask_language_pref_name", Context.MODE_PRIVATE);
        // The saved version defaults to 0, so on first run the comparison below differs and the
        // list is seeded; the new version code is then written, so seeding happens once per
        // version.
        long seedForLangRef = sharedPreferences != null ? sharedPreferences.getLong("ask_language_version_key", 0l) : 0;
        if (versionCode != seedForLangRef) {
            seedLanguageList = true;
            SharedPreferences.Editor editor = getAppContext().getSharedPreferences("ask_language_pref_name", Context.MODE_PRIVATE).edit();
            editor.putLong("ask_language_version_key", versionCode);
            editor.apply();
        } else {
            List<AskLanguageEntity> localList = CoreModuleHolder.getInstance().getAskManager().loadLanguages();
            // Same version but an empty store, e.g. after the data was cleared, still triggers
            // seeding.
            seedLanguageList = localList == null || localList.size() == 0;
        }

        if (seedLanguageList) {
            Resources resources = getAppContext().getResources();
            String[] values = resources.getStringArray(R.array.language_value);
            String[] keys = resources.getStringArray(R.array.language_key);
            List<AskLanguageEntity> langList = new ArrayList<>();
            // The arrays are paired by index and the shorter one bounds the loop: 5 keys and 4
            // values give 4 entities, each marked as followed.
            for (int i = 0; i < keys.length && i < values.length; i++) {
                AskLanguageEntity langEntity = new AskLanguageEntity();
                langEntity.setBFocus(true);
                langEntity.setStrLangKey(keys[i]);
                langEntity.setStrLangValue(values[i]);
                langList.add(langEntity);
            }
            CoreModuleHolder.getInstance().getAskManager().saveLanguages(langList);
        }

        // Read after any seeding, so it is never the pre-seed list; it is also the fallback handed
        // to the view when the server call fails.
        final List<AskLanguageEntity> localLangList = CoreModuleHolder.getInstance().getAskManager().loadLanguages();
        if (isReadyToUse(false)) {
            String username = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
            CoreModuleHolder.getInstance().getAskManager().loadTopicInfo(username, 4L, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int errCode, Object reObj) {
                    if (errCode == 0) {
                        // On success the store is read again, so the view gets what it holds after
                        // the topic-info call rather than the earlier snapshot.
                        List<AskLanguageEntity> results = CoreModuleHolder.getInstance().getAskManager().loadLanguages();
                        if (view != null) {
                            view.onLanguagesLoaded(results);
                        }
                    } else {
                        // error.
                        if (view != null) {
                            view.onLanguagesLoaded(localLangList);
                        }
                    }
                }
            });
        } else {
            if (view != null) {
                view.onLanguagesLoaded(localLangList);
            }
        }
    }

    @Override
    public final void saveLanguages(List<AskLanguageEntity> askLanguages) {
        ArrayList<AskFocusOpItem> opItemList = new ArrayList<>();
        // Stays true unless at least one entity is followed; e.g. [en followed, fr not] gives ops
        // (en,1) and (fr,0) and sets it false.
        boolean isEmpty = true;
        if (askLanguages != null) {
            for (AskLanguageEntity entity : askLanguages) {
                Boolean focus = entity.getBFocus();
                if (isEmpty && focus) {
                    isEmpty = false;
                }
                AskFocusOpItem opItem = new AskFocusOpItem();
                opItem.pcOpItem = String.valueOf(entity.getStrLangKey());
                if (focus) {
                    opItem.iOpType = 1;
                } else {
                    opItem.iOpType = 0;
                }
                opItemList.add(opItem);
            }
        }
        // With nothing followed, including a null or empty list, no request is sent and the view
        // gets code 0 with isEmpty true; offline it gets -65534 instead.
        if (isEmpty) {
            if (view != null) view.onLanguageSaved(0, isEmpty);
            return;
        }
        if (!isReadyToUse(false)) {
            if (view != null) view.onLanguageSaved(-65534, isEmpty);
            return;
        }
        CoreModuleHolder.getInstance().getAskManager().sendFocusOps(8, opItemList, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object reObj) {
                if (view != null) view.onLanguageSaved(errCode, false);
            }
        });
    }
}
