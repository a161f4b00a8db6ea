/*
 * Shows a game's moments for one custom type id as a list with no header and no manage mode. The
 * type id comes from the arguments. loadData runs the presenter's background callable, and
 * requestData asks the presenter for a page, passing the id as a string along with gameId. Results
 * come back through MomentListener, which fills momentAdapter, sets load-more and ends loading.
 * updateMomentState applies later deletes or image changes to single rows.
 */
package com.syvitia.android.fenbevo.ui.sns.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.sns.details.MomentDetailStarter;
import com.syvitia.android.fenbevo.ui.sns.game.presenter.GameCustomPresenter;
import com.syvitia.android.fenbevo.ui.sns.game.presenter.GameCustomPresenter$1;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.dao.model.Moment;

import java.util.List;

public class GameCustomFragment extends BaseGameMonentFragment {
    /**
     * Set in applyArguments and sent to the presenter as its decimal string. It stays 0 when the
     * key is absent, because Bundle.getLong defaults to 0.
     */
    private long customTypeId;

    @Override
    protected final PresenterDelegate createPresenter() {
        return new GameCustomPresenter(new MomentListener());
    }

    @Override
    protected final int getFlag() {
        return 8;
    }

    @Override
    protected final boolean isManageMode() {
        return false;
    }

    @Override
    protected final void applyArguments(Bundle arguments) {
        customTypeId = arguments.getLong("extrs_custom_type_id");
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final boolean isDefaultCategory() {
        return false;
    }

    @Override
    protected final void initHeaderView(LayoutInflater layoutInflater) {
    }

    @Override
    protected final void loadData() {
        GameCustomPresenter presenter = (GameCustomPresenter) getPresenter();
        // Both arguments are evaluated here, so the callable gets this moment's type id string and
        // gameId. Task.callInBackground then runs it off the main thread.
        Task.callInBackground(new GameCustomPresenter$1(presenter, String.valueOf(customTypeId), gameId));
    }

    @Override
    protected final void showEmptyPage() {
        emptyTextView.setText(R.string.gameprofile_txt_nodiscuss);
        emptyImageView.setImageResource(R.drawable.skin_ic_more_btn_posts);
        // No publish action is wired here, so a visible empty-state button is hidden. It is only
        // changed when it is currently visible.
        if (emptyButton.getVisibility() == View.VISIBLE) {
            emptyButton.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void requestData(boolean isNeedRefresh) {
        // The list state is reset to 0 only for a full refresh, so paging further leaves the state
        // view alone.
        if (isNeedRefresh) {
            listStateView.setState(0);
        }
        ((GameCustomPresenter) getPresenter()).loadMoments(isNeedRefresh, 0L, gameId, String.valueOf(customTypeId));
    }

    @Override
    protected final void openMomentDetail(String momentUUID, boolean isComment, long commentID, boolean isFromPush) {
        // commentID and isFromPush are not forwarded. Only the UUID and whether to open at the
        // comments reach the detail screen.
        MomentDetailStarter.start(this, 103, momentUUID, false, 9, isComment);
    }

    @Override
    protected final int getDetailType() {
        return 9;
    }

    @Override
    protected final boolean isFootShown() {
        return false;
    }

    @Override
    protected final void setListLoading(boolean isLoading) {
        // The loading flag is passed straight through as the footer's has-more state.
        loadMoreFooter.setHasMore(isLoading);
    }

    @Override
    protected final void updateMomentState(String momentUUID, String loginUserName, boolean isDelete, boolean bDeleteImageUrl, boolean bDeleteThumbnailUrl, String[] arrUrl, long iExtFlag, boolean isRefresh) {
        // A delete drops the row. Otherwise the images are replaced in place, and the row's images
        // are reloaded for loginUserName when either the image or the thumbnail was deleted.
        // iExtFlag and isRefresh are ignored.
        if (isDelete) {
            momentAdapter.deleteMoment(momentUUID);
        } else {
            updateMomentImages(momentUUID, arrUrl, false);
            if (bDeleteImageUrl || bDeleteThumbnailUrl) {
                refreshMomentImages(momentUUID, loginUserName);
            }
        }
    }

    final class MomentListener extends BaseMomentListener {
        MomentListener() {
            super();
        }

        @Override
        public final void onMomentsLoaded(List<Moment> list, boolean isRefresh, boolean canLoadMore, long count) {
            // Stops when there is no host activity, so detached views are not touched.
            if (getHostActivity() == null) {
                return;
            }
            if (list != null) {
                list.size();
            }
            // Only a count of 0 together with isRefresh replaces the list and calls
            // onListRefreshed. A count of 0 without refresh, or any non-zero count, appends.
            if (count == 0) {
                if (isRefresh) {
                    momentAdapter.setMoments(list);
                    onListRefreshed();
                } else {
                    momentAdapter.addMoments(list);
                }
            } else {
                momentAdapter.addMoments(list);
            }
            // Every path past the host check applies canLoadMore and then ends loading.
            setLoadMoreEnabled(canLoadMore);
            finishLoading();
        }
    }
}
