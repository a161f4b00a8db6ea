/*
 * Passes a game-profile response to the publish view, first replacing the game's default name with
 * its name in the current app language. When event is 0, it reads the language key, walks the
 * per-language attribute list and, on a match with a non-empty name, writes that name into
 * tDefaultName before passing tGameDetailInfo to onGameDetail. Any other event passes null
 * details. Nothing is delivered once the presenter has no view.
 */
package app.moment.publish;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.GameCategoryByLang;
import com.syvitia.android.im.core.response.GetGameProfileResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.ui.util.LanguageUtils;

public class GameProfileTask extends CacheHolder<GetGameProfileResp> {

    public final MomentPublishPresenter presenter;

    public GameProfileTask(final MomentPublishPresenter presenter, final RefTracker reference) {
        super(reference);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int event, GetGameProfileResp input) {
        if (MomentPublishPresenter.getView(presenter) == null) {
            return;
        }
        if (event == 0) {
            String lang = LanguageUtils.getLanguageKey(MomentPublishPresenter.getAppContext(presenter));
            if (!TextUtils.isEmpty(lang)) {
                if (input.tGameDetailInfo != null
                        && input.tGameDetailInfo.ptAttrList != null
                        && input.tGameDetailInfo.ptAttrList.length > 0) {
                    final GameCategoryByLang[] gameCategoryByLangs = input.tGameDetailInfo.ptAttrList;
                    String title = null;
                    for (GameCategoryByLang gameCategoryByLangTmp : gameCategoryByLangs) {
                        // The first entry whose language equals the key wins, so later entries for
                        // the same language are ignored.
                        if (lang.equals(gameCategoryByLangTmp.tLanguage.pcBuff)) {
                            title = gameCategoryByLangTmp.tName.pcBuff;
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(title)) {
                        input.tGameDetailInfo.tDefaultName.pcBuff = title;
                    }
                }
            }
            // Also reached with an empty key or no match, and the details then go out with the
            // name they already had.
            MomentPublishPresenter.getView(presenter).onGameDetail(event, input.tGameDetailInfo);
        } else {
            MomentPublishPresenter.getView(presenter).onGameDetail(event, null);
        }
    }
}
