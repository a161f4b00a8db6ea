/*
 * Passes the latest top gamers from a response to the TopGamerPresenter's view as a list, or
 * reports a load error. Nothing happens once the view is null.
 */
package app.account.binding;

import com.syvitia.android.im.core.response.GetLatestTopGamerResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.Arrays;

/**
 * 最新主播回调
 *
 */
public class LatestTopGamerCallback extends CacheHolder<GetLatestTopGamerResp> {
    public final TopGamerPresenter presenter;

    /**
     * 失败时是否不做处理
     */
    public final boolean showErrorOnly;

    public LatestTopGamerCallback(TopGamerPresenter presenter,RefTracker refTracker, boolean showErrorOnly) {
        super(refTracker);
        this.presenter=presenter;
        this.showErrorOnly = showErrorOnly;
    }

    @Override
    public void onEvent2(final int errorCode, final GetLatestTopGamerResp resp) {
        if (TopGamerPresenter.getView(presenter) == null) {
            return;
        }

        if (errorCode == 0 && resp != null && resp.ptList != null) {
            TopGamerPresenter.getView(presenter).onLatestTopGamers(Arrays.asList(resp.ptList));
        } else if (!showErrorOnly) {
            TopGamerPresenter.getView(presenter).onLoadError(errorCode);
        }
    }
}
