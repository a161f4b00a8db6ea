/*
 * Refresh presenter: setRefreshing requests the content list with link type 2 and union id 2,
 * resetting paging when isRefreshing is true. clearRefreshState asks SnsManager for the
 * recommended top gamer list.
 */
package app.feed.askobject;

import app.moment.view.MomentRefreshView;

public class SnsListPresenter extends SnsPresenter implements MomentRefreshView {
    public MomentViewCallback view;
    public RefreshCallback listener;

    public SnsListPresenter(MomentViewCallback view, RefreshCallback listener) {
        super(view);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        requestSnsList(isRefreshing, 2, 0, 2, 0, null, 0, "");
    }

    @Override
    public void clearRefreshState() {
        getSnsManager().requestRecommendTopGamerList();
    }
}
