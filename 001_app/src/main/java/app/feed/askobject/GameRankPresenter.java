/*
 * Loads the game rank feed whenever a sync result arrives, by calling the inherited requestSnsList
 * with type 13 and the app's language code.
 */
package app.feed.askobject;

import android.text.TextUtils;

import app.game.storage.MingleConfig;
import app.moment.view.MomentSyncView;
import app.moment.view.MomentView;
import app.resources.strings.CoreProvider;

public class GameRankPresenter extends SnsPresenter implements MomentSyncView {
    public MomentView.MomentViewCallback view;
    public SyncCallback callback;

    public GameRankPresenter(MomentView.MomentViewCallback view, SyncCallback callback) {
        super(view);
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onSyncResult(boolean needRefresh, long flagTime) {
        MingleConfig.getInstance();
        String key = "game_from_choose_rank_" +
                CoreProvider.getInstance().getAccountModule().getUserName();

        String language = MingleConfig.getLanguageCode();
        // An empty or null language code falls back to "en", so the request always carries a
        // language.
        language = TextUtils.isEmpty(language)? "en":language;

        // needRefresh becomes the clear flag and flagTime the last-time argument. The tag name is
        // null and the tag id is 0.
        requestSnsList(needRefresh,
                13L,
                0, 0, flagTime,
                null,
                0,
                language
        );
    }
}
