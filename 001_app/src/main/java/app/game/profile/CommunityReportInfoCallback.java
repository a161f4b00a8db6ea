/*
 * Forwards the report-info reply unchanged to the report presenter's view listener when one is
 * set. There is no success branch, so that listener gets both the error code and the response and
 * must judge them itself.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.GetCommunityReportInfoResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 获取举报信息
 */
public class CommunityReportInfoCallback extends CacheHolder<GetCommunityReportInfoResponse> {

    public final CommunityReportPresenter owner;

    public CommunityReportInfoCallback(CommunityReportPresenter presenter, RefTracker holder) {
        super(holder);
        this.owner = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetCommunityReportInfoResponse resp) {
        if (CommunityReportPresenter.getView(owner) != null)
            CommunityReportPresenter.getView(owner).onReportInfo(errCode, resp);
    }
}
