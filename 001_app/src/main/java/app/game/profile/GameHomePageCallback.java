/*
 * Receives the game home-page response for GameProfilePresenter. On success with sections,
 * HomeBeanBuilder decodes them on a background thread and HomeBeanResultHandler delivers the beans
 * on the UI thread. On success without sections the view gets an empty list, and on error it gets
 * the code.
 */
package app.game.profile;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.game.model.GameProfileHomeBean;
import com.syvitia.android.im.core.response.GetGameHomePageResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;

public class GameHomePageCallback extends CacheHolder<GetGameHomePageResp> {

    public final GameProfilePresenter presenter;

    public GameHomePageCallback(GameProfilePresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetGameHomePageResp in) {
        if(errCode == 0) {
            // A response or section list that is null counts as an empty page, not as an error.
            if (in != null && in.ptList != null) {
                /**
                 * 逐个解析数据
                 */
                bolts.Task
                        .callInBackground(new HomeBeanBuilder(this, in))
                        .continueWith(new HomeBeanResultHandler(this), bolts.Task.UI_THREAD_EXECUTOR);
            } else {
                if (GameProfilePresenter.getView(presenter) != null) {
                    GameProfilePresenter.getView(presenter).onMomentsLoaded(
                            new ArrayList<GameProfileHomeBean>());
                }
            }
        } else {
            if (GameProfilePresenter.getView(presenter) != null) {
                GameProfilePresenter.getView(presenter).onMomentError(errCode);
            }
        }
    }
}
