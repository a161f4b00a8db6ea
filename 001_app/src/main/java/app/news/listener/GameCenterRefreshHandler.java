/*
 * Starts a full timeline reload for the game center fragment on pull-to-refresh, and allows the
 * pull to begin whenever the adapter has no items.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsGameCenterFragment;
import com.syvitia.android.im.core.model.InformationObject;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;

public class GameCenterRefreshHandler extends PtrDefaultHandler {
    public final NewsGameCenterFragment owner;

    public GameCenterRefreshHandler(NewsGameCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        List<InformationObject> list = NewsGameCenterFragment.getAdapter(owner).getItems();
        // With a null or empty item list the pull is always allowed. Otherwise the inherited check
        // decides.
        if (list == null || list.isEmpty()) {
            return true;
        } else {
            return super.checkCanDoRefresh(frame, content, header);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Uses getPresenterRef and passes true, the opposite of the load-more path, which passes
        // false.
        NewsGameCenterFragment.getPresenterRef(owner).loadTimeline(NewsGameCenterFragment.getBelongId(owner),
                NewsGameCenterFragment.getGameId(owner), true);
    }
}
