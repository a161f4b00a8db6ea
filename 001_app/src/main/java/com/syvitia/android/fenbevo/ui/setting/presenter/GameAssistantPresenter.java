/*
 * Presenter for the game assistant settings. refreshAssistants fetches game categories and then
 * plugins through PluginListCallback, which calls loadAssistants to read the assistant list for
 * the current language into assistants. loadMyAssistants then picks out the entries the user owns.
 * The assistants field is shared with PluginListCallback and AddAssistantTask. The on/off switch
 * is kept in the "game_assistant" shared preferences under the key "status".
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.GameCategoryInfoDao;
import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.syvitia.im.core.dao.model.GameCategoryInfo;
import com.syvitia.im.core.dao.model.MyGameAssistantInfo;

import java.util.ArrayList;
import java.util.List;

public final class GameAssistantPresenter extends BaseSettingPresenter {
    /**
     * Null until loadMyAssistants runs; isMyAssistant loads it on first use.
     */
    private List<MyGameAssistantInfo> myAssistants;
    List<GameAssistantInfo> assistants;
    GameAssistantListener listener;

    public GameAssistantPresenter(GameAssistantListener listener) {
        this.listener = listener;
    }

    /**
     * If the owned list is still null, it is loaded first, which also fires onMyAssistantsLoaded
     * as a side effect.
     */
    public boolean isMyAssistant(long assistantId) {
        if (myAssistants == null) {
            loadMyAssistants();
        }
        if (myAssistants != null) {
            for (MyGameAssistantInfo info : myAssistants) {
                if (info != null && info.getAssistantId() == assistantId) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * myAssistants is assigned before the loop, so the isMyAssistant calls inside see it as
     * non-null and do not reload. If the manager returns null, or loadAssistants has not run yet,
     * the loop is skipped and onMyAssistantsLoaded gets an empty list.
     */
    public void loadMyAssistants() {
        List<GameAssistantInfo> myAssistantInfo = new ArrayList<>();
        myAssistants = CoreModuleHolder.getInstance().getGameAssistantManager().getMyGameAssistantList();
        if (myAssistants != null && assistants != null) {
            for (GameAssistantInfo info : assistants) {
                if (info != null && isMyAssistant(info.getAssistantId())) {
                    myAssistantInfo.add(info);
                }
            }
        }

        if (listener != null) {
            listener.onMyAssistantsLoaded(myAssistantInfo);
        }
    }

    public interface GameAssistantListener {
        void onEmpty();
        void onMyAssistantsLoaded(List<GameAssistantInfo> infos);
        void onAssistantsLoaded(List<GameAssistantInfo> infos);
        void onAssistantDetail(int status, int position, String pcUrlScheme);
        void onError(int status);
    }

    public void loadAssistants() {
        String language = LanguageUtil.getLanguage(getAppContext());
        // Replaces assistants with the list for the app's current language; the listener receives
        // that same list object.
        assistants = CoreModuleHolder.getInstance().getGameAssistantManager().getGameAssistantsByLanguage(language);
        if (listener != null) {
            listener.onAssistantsLoaded(assistants);
        }
    }

    public boolean isAssistantEnabled() {
        SharedPreferences prefs = getAppContext().getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
        // Returns false when "status" has never been written.
        return prefs != null ? prefs.getBoolean("status", false) : false;
    }

    public void setAssistantEnabled(boolean enabled) {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("game_assistant", Context.MODE_PRIVATE).edit();
        editor.putBoolean("status", enabled);
        // commit writes synchronously, blocking the calling thread until the preference is stored.
        editor.commit();
    }

    /**
     * Looks up the category for the given belonging id in the current language, then falls back to
     * the row stored under "default_language". unique() returns null when no row matches and
     * throws when several do, so the result may still be null.
     */
    public GameCategoryInfo queryCategory(long iGameBelongId) {
        String language = LanguageUtil.getLanguage(getAppContext());
        GameCategoryInfoDao dao = CoreModuleHolder.getInstance().getGameAssistantManager().getGameCategoryInfoDao();
        GameCategoryInfo info = dao.queryBuilder().where(GameCategoryInfoDao.Properties.IGameBelongId.eq(iGameBelongId),
                GameCategoryInfoDao.Properties.StrLanguage.eq(language)).build().unique();
        if (info == null) {
            info = dao.queryBuilder().where(GameCategoryInfoDao.Properties.IGameBelongId.eq(iGameBelongId),
                    GameCategoryInfoDao.Properties.StrLanguage.eq("default_language")).build().unique();
        }

        return info;
    }

    public void refreshAssistants() {
        // A two-step refresh: plugins are fetched only after categories succeed, and a category
        // failure goes straight to onError.
        CoreModuleHolder.getInstance().getGameAssistantManager().fetchGameCategories(new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int code, final Object result) {
                if (code == 0) {
                    GameAssistantPresenter presenter = GameAssistantPresenter.this;
                    CoreModuleHolder.getInstance().getGameAssistantManager()
                            .fetchGameAssistantPlugins(new PluginListCallback(presenter, presenter.getApiRecycler()));
                } else {
                    if (listener != null) {
                        listener.onError(code);
                    }
                }
            }
        });
    }
}
