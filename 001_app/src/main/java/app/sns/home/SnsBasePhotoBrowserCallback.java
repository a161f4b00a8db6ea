/*
 * Receives callbacks from the photo browser and routes them to the owning SnsBaseFragment. A
 * comment tap opens that fragment's comment input for the moment. Changes made to a moment while
 * browsing are pushed into the fragment's momentHelper, so the feed can show them. close does
 * nothing.
 */
package app.sns.home;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;
import com.syvitia.im.core.dao.model.Moment;

import com.syvitia.util2.LogUtils;

/**
 * 图片预览返回数据
 */
class SnsBasePhotoBrowserCallback extends PhotoBrowserFragment.PhotoActionListener {

    final SnsBaseFragment   fragment;

    SnsBasePhotoBrowserCallback(SnsBaseFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void close() {
    }


    @Override
    public void onCommentClick(Moment moment) {
        SnsBaseFragment.showCommentInput(this.fragment, moment, true);
    }


    @Override
    public void onMomentUpdated(String momentId, long result, String[] listStrLikeUser,
                                boolean isDeleteCommented, boolean isLike,
                                boolean isUnLike, boolean isReport, int commentCount) {
        LogUtils.debug("SnsCommonFragment", "backResult_momentId:" + momentId);
        // Passes the like users, the like, unlike and report flags and the comment count for
        // momentId to updateMoment, which refreshes that moment.
        this.fragment.momentHelper.updateMoment(momentId, result, listStrLikeUser, isLike, isUnLike, isReport, commentCount);
    }

}
