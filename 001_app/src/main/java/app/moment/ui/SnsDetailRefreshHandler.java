/*
 * Controls pull-to-refresh on the moment detail screen. Pulling is blocked for a moment whose
 * delete flag is 2. A started refresh clears the activity's own-comment field and reloads the
 * comments. Without a network connection, the refresh is ended at once and load-more is turned
 * off.
 */
package app.moment.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.im.core.dao.model.MomentComment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SnsDetailRefreshHandler extends PtrDefaultHandler {

    public final SnsDetailActivity detailActivity;

    public SnsDetailRefreshHandler(SnsDetailActivity momentDetailActivity) {
        detailActivity = momentDetailActivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The moment must have a non-null delete flag, because intValue() is called on it.
        if (SnsDetailActivity.getMoment(detailActivity) != null && SnsDetailActivity.getMoment(detailActivity).getIDeleteFlag().intValue() == 2) {
            return false;
        }
        // Any other case falls back to the default handler's check of whether the content can
        // scroll further.
        return super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        if (!detailActivity.checkNetwork(false)) {
            // refreshComplete is called here so the pull header does not stay open when no network
            // request is made.
            SnsDetailActivity.getPullRefreshLayout(detailActivity).refreshComplete();
            SnsDetailActivity.getPullRefreshLayout(detailActivity).getLoadMoreContainer().setLoadMoreEnabled(false);
            return;
        }
        if (SnsDetailActivity.getMoment(detailActivity) == null) {
            return;
        }
        // The own-comment field is cleared before the reload, so the reload starts without a
        // stored own comment.
        SnsDetailActivity.setMyComment(detailActivity, (MomentComment) null);
        detailActivity.refreshComments();
    }
}
