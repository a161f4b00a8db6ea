/*
 * Lists the notices of one game as a moment feed. setListLoading asks GameNoticePresenter for the
 * notices of gameId, and the presenter answers through the inner MomentsCallback. That callback
 * replaces or extends the adapter's list and then settles loadMoreHelper. updateMomentState
 * applies a change to a single moment: removal, new tags, a like update or a new extension flag.
 * Many base-class hooks are empty here or return fixed values.
 */
package com.syvitia.android.fenbevo.ui.sns.game;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.moment.ui.SnsDetailLauncher;
import app.main.client.feature.ui.sns.game.presenter.GameNoticePresenter;

import java.util.LinkedHashMap;
import java.util.List;

public class GameNoticeFragment extends BaseGameMonentFragment<GameNoticePresenter> {

    /**
     * Static accessor the inner callback uses to test whether the fragment still has an activity.
     */
    public static FragmentActivity getHostActivity(GameNoticeFragment gameNoticeFragment) {
        return gameNoticeFragment.getSafeActivity();
    }

    @Override
    public void applyArguments(Bundle arguments) {

    }

    @Override
    public void initListViews(LayoutInflater inflater) {

    }

    @Override
    public void bindTags(Moment moment, LinkedHashMap<Long, String> tags) {

    }

    @Override
    public LinkedHashMap<Long, String> buildTagMap(Moment moment) {
        return null;
    }

    @Override
    public GameNoticePresenter createPresenter() {
        // The presenter is handed a new MomentsCallback, so its replies reach this fragment's
        // adapter.
        return new GameNoticePresenter(new MomentsCallback());
    }

    @Override
    public void setListLoading(boolean scrollFirst) {
        // A fresh load scrolls to the top before the request; every request starts from 0L for the
        // current gameId.
        if (scrollFirst) {
            layoutManager.scrollToPosition(0);
        }
        getPresenter().requestNotices(scrollFirst, 0L, gameId);
    }

    @Override
    public void loadMomentsData(boolean reset) {
        loadMoreHelper.setLoadMoreEnabled(reset);
    }

    @Override
    public void initAccount() {

    }

    @Override
    public void updateMomentState(String momentId, String senderId, boolean bDel, boolean bReportucc, boolean bBlock,
                                  String[] tagIds, long iExtFlag, boolean isUpdateReadStatus) {
        // A deleted moment is only removed; the tag, like and flag steps below run only when bDel
        // is false.
        if (bDel) {
            adapter.removeMomentById(momentId);
        } else {
            bindTagsTo(momentId, tagIds, false);
            if (bReportucc || bBlock) {
                updateMomentLike(momentId, senderId);
            }
            // The flag is written onto the presenter's Moment, which is then upserted into the
            // adapter; an empty id, or an id the presenter does not know, ends with no adapter
            // change.
            if (!TextUtils.isEmpty(momentId)) {
                Moment moment = getPresenter().getMomentById(momentId);
                if (null == moment) {
                    return;
                }
                moment.setIExtFlag(iExtFlag);
                if (adapter != null) {
                    adapter.upsertMoment(moment);
                }
            }
        }
    }

    @Override
    public boolean isFragmentDetached() {
        return false;
    }

    @Override
    public int getPageType() {
        return 9;
    }

    @Override
    public boolean isSelfPage() {
        return false;
    }

    @Override
    public int getFlag() {
        return 8;
    }

    @Override
    public boolean hasMoreItems() {
        return false;
    }

    @Override
    public void hideHeader() {
        getPresenter().reloadNotices(gameId);
    }

    @Override
    public boolean isCollectAllowed() {
        return false;
    }

    @Override
    public void openMomentById(String id, Moment moment, boolean hasVideo, long accessType, boolean isAdmin) {
        // Opens the detail with request code 103 and this page's type; the Moment, accessType and
        // isAdmin are not passed on.
        SnsDetailLauncher.openDetailForResult(this, 103, id, false, getPageType(), hasVideo);
    }


    class MomentsCallback extends FeedListener {
        @Override
        public void onMomentsRefreshed(List<Moment> momentList, boolean newContentList_IsRefresh, boolean hasMore, long iRet, String originalTableID) {

            // Replies that arrive after the fragment lost its activity are dropped.
            if (getHostActivity(GameNoticeFragment.this) == null) {
                return;
            }

            int tmp_finishLoadViedoID = 0;
            if (momentList != null) {
                tmp_finishLoadViedoID = momentList.size();
            }
            // With iRet 0 a refresh replaces the list and calls showPostFailure, while a later
            // page is appended; a nonzero iRet appends whatever list came back.
            if (iRet == 0) {
                if (newContentList_IsRefresh) {
                    adapter.resetMoments(momentList);
                    showPostFailure();
                } else {
                    adapter.postMomentsAdded(momentList);
                }
            } else {
                adapter.postMomentsAdded(momentList);
            }

            // hasMore reaches the helper before completeLoad ends the loading state.
            loadMoreHelper.finishLoad(hasMore);

            loadMoreHelper.completeLoad();
        }
    }

    @Override
    public void showEmptyPage() {
        setEmptyImageVisible(false);
        setEmptyText(R.string.gameprofile_txt_noannounce);
        setEmptyVisible(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (listener != null) {
            listener = null;
        }
    }

}
