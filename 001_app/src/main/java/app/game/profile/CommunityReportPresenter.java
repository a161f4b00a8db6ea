/*
 * Requests a community's report information through the community core;
 * CommunityReportInfoCallback delivers the reply to the listener stored in view.
 */
package app.game.profile;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.community.game.moment.ReportInfoView;

/**
 * 举报信息Presenter
 */
public class CommunityReportPresenter extends ActivityDelegateImpl implements ReportInfoView {

    public ReportInfoListener view;

    public CommunityReportPresenter(ReportInfoListener view) {
        this.view = view;
    }

    /**
     * The callback reads the listener through this accessor when the reply arrives, not when the
     * request is made.
     */
    public static ReportInfoListener getView(CommunityReportPresenter owner) {
        return owner.view;
    }

    @Override
    public void loadReportInfo(long iCommunityId) {
        CoreProvider.getInstance().getCommunityCore().getCommunityReportInfo(iCommunityId, new CommunityReportInfoCallback(this, getRouter()));
    }

}
