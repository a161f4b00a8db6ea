/*
 * Declares a delegate that loads community report info for a long timestamp; its listener gets the
 * response together with an int timestamp.
 */
package app.community.game.moment;

import com.syvitia.android.im.core.response.GetCommunityReportInfoResponse;

import app.lifecycle.delegate.ActivityDelegate;

public interface  ReportInfoView extends ActivityDelegate {
    interface ReportInfoListener {
        void onReportInfo(int dataTimestamp, GetCommunityReportInfoResponse info);
    }

    void loadReportInfo(long timestamp);
}
