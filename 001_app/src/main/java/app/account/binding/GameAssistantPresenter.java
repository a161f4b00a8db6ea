/*
 * Presents game assistants to a GameAssistantView and keeps two cached lists: all assistants for
 * the current language, and the user's own assistants. refresh requests the categories
 * asynchronously, then loads the two lists synchronously in that order. The order matters because
 * the matched list is built by filtering the full list against the user's. The enabled switch is a
 * boolean in a private SharedPreferences file. Name lookups and category loads return through
 * callback objects, which read this presenter's view and list through its static accessors.
 */
package app.account.binding;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.syvitia.im.core.dao.model.MyGameAssistantInfo;
import com.syvitia.im.core.dao.model.NewGameCategoryInfo;

import app.resources.strings.CoreProvider;
import app.ui.util.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class GameAssistantPresenter extends BasePresenter {
    /**
     * May be null. Every notification in this file and in GameAssistantNameCallback checks it
     * first.
     */
    public GameAssistantView view;

    /**
     * Null until loaded. It stores the core module's result as returned, so it can stay null.
     */
    public List<GameAssistantInfo> assistantList;
    public List<MyGameAssistantInfo> myAssistantList;

    public GameAssistantPresenter(GameAssistantView view) {
        this.view = view;
    }

    public void refresh(){
        loadAssistantCategories();
        loadAssistants();
        loadMyAssistants();
    }

    /**
     * 获取游戏助手是否开启
     *
     * @return 是否开启
     */
    public boolean isAssistantEnabled() {
        // Defaults to false when the preferences object is null or has no "status" key.
        boolean isOn = false;
        SharedPreferences sharedPreferences = getAppContext().getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            isOn = sharedPreferences.getBoolean("status", false);
        }
        return isOn;
    }

    /**
     * 根据id查询分类
     *
     * @param iCategoryId
     * @return
     */
    public NewGameCategoryInfo getCategoryInfo(long iCategoryId) {
        String languade = LanguageUtils.getLanguageKey(getAppContext());
        return CoreProvider.getInstance().getGameModule().getNewGameCategory(iCategoryId, languade);
    }


    /**
     * 判断助手是否在自己的游戏助手中
     */
    public boolean isMyAssistant(long assistantId) {
        if (myAssistantList == null) {
            // loadMyAssistants calls back into this method only when the list it fetched is
            // non-null, so the two methods cannot recurse without end.
            loadMyAssistants();
        }

        if (myAssistantList != null) {
            for (MyGameAssistantInfo info : myAssistantList) {
                if (info == null) {
                    continue;
                }

                if (info.getAssistantId().longValue() == assistantId) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 设置游戏助手
     * @param isOpen 是否开启
     */
    public void setAssistantEnabled(boolean isOpen) {
        // commit writes synchronously to the same file and key that isAssistantEnabled reads.
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("game_assistant", Context.MODE_PRIVATE).edit();
        editor.putBoolean("status", isOpen);
        editor.commit();
    }
    /**
     * 通过助手ID获取到名字
     *
     * @param assistantId
     */
    public void queryAssistantName(final long assistantId,final int gameType ) {

        // The name arrives later in GameAssistantNameCallback, which searches assistantList as it
        // is cached when the callback runs.
        CoreProvider.getInstance().getGameModule().updateMyAssistant(assistantId, gameType, new GameAssistantNameCallback(this, getRouter(), assistantId, gameType));
    }

    /**
     * 查询新的游戏分类
     */
    public void loadNewCategories() {
        CoreProvider.getInstance().getGameModule().getNewGameCategories(new GameCategoriesCallback(this, getRouter()));
    }
    public void loadAssistants(){
        final String language = LanguageUtils.getLanguageKey(getAppContext());
        // Replaces the cache with the module's list for the current language key. The view
        // receives that list as is, even when it is null.
        assistantList = CoreProvider.getInstance().getGameModule().getGameAssistants(language);
        if (view != null) {
            view.onAssistantsLoaded(assistantList);
        }
    }

    public void loadMyAssistants() {
        // The view gets a non-null list. It is empty when either cached list is null or nothing
        // matches.
        List<GameAssistantInfo> mList = new ArrayList<>();
        myAssistantList = CoreProvider.getInstance().getGameModule().getMyGameAssistants();
        if (myAssistantList != null && assistantList != null) {
            for (GameAssistantInfo info : assistantList) {
                if (info == null) {
                    continue;
                }

                // Each entry costs a full scan of myAssistantList, so matching time grows with the
                // product of the two list sizes.
                if (isMyAssistant(info.getAssistantId())) {
                    mList.add(info);
                }
            }
        }

        if (view != null) {
            view.onMatchedAssistants(mList);
        }
    }

    /**
     * 加载游戏分组
     */
    public void loadAssistantCategories() {
        CoreProvider.getInstance().getGameModule().getMyAssistantCategories(new MyAssistantCategoriesCallback(this, getRouter()));
    }

    public interface GameAssistantView {

        void onFinished();

        void onAssistantsLoaded(List<GameAssistantInfo> result);

        void onMatchedAssistants(List<GameAssistantInfo> result);

        void onAssistantNameLoaded(int errorCode, int iCategoryId, String assistantName);

        void onLoadError(int errorCode);
    }
    /**
     * Returns a raw List, which callers cast back to List<GameAssistantInfo>.
     */
    public static List getAssistantList(GameAssistantPresenter presenter){
        return presenter.assistantList;
    }
    public static GameAssistantView getView(GameAssistantPresenter presenter){
        return presenter.view;
    }
}
