/*
 * Shows a five-column grid of avatars, loads it page by page through the presenter and returns the
 * chosen avatar's big and small image URLs to the caller. Each load calls the presenter's
 * showError with currentPage, once at start and then on every load-more request, and the results
 * come back through onAvatarsLoaded or onAvatarLoadFailed. A successful load advances the page,
 * replaces the adapter items and full-span positions, and updates the load-more footer. The
 * confirm button stays disabled until an avatar is tapped.
 */
package com.syvitia.android.fenbevo.ui.profile;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListContainer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitia.android.fenbevo.adapter.GameAvatarAdapter;
import com.syvitia.android.fenbevo.adapter.SpanSizeWrapperAdapter;
import com.syvitia.android.fenbevo.model.GameAvatarBean;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileView;
import com.syvitia.android.fenbevo.ui.profile.detail.GameAvatarPresenter;
import com.syvitia.android.im.core.model.SysHeadImgItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.agent.IggAgent;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;

import java.util.HashSet;
import java.util.List;

public class SelectGameAvatarActivity extends BaseActivity implements ProfileView.AvatarCallback {
    private RecyclerView avatarListView;
    private LoadMoreListContainer loadMoreContainer;

    /**
     * Page number sent with each load request; only a successful load increments it, so a failed
     * page is asked for again.
     */
    private int currentPage = 0;

    private GameAvatarAdapter avatarAdapter;

    private SpanSizeWrapperAdapter avatarWrapperAdapter;

    /**
     * Set by the item click listener and read by the confirm button to build the result.
     */
    private SysHeadImgItem selectedAvatar;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new GameAvatarPresenter(this);
    }

    public static void launch(final Activity context, int selectBgType) {
        final Intent intent = new Intent(context, SelectGameAvatarActivity.class);
        // Request code 100; the selectBgType argument is not put into the intent.
        context.startActivityForResult(intent, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game_avatar);
        // Set up front so that leaving by back without confirming returns RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);

        setTitle(R.string.me_txt_avatar_official);
        findTitleTextById(R.string.btn_ok);
        setBackFinish();
        setTitleRightEnable(false);
        setTitleRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network the screen stays open and only shows a toast; otherwise both
                // URLs of the selected avatar go back with RESULT_OK.
                if (!DeviceUtil.isNetworkConnected(SelectGameAvatarActivity.this)) {
                    ToastUtil.showToast(R.string.announcement_network_txt);
                } else {
                    IggAgent.getInstance().onEvent("04010103");
                    Intent data = new Intent();
                    data.putExtra("key_ret_sourceurl", selectedAvatar.pcBigHeadImgUrl);
                    data.putExtra("key_ret_thumburl", selectedAvatar.pcSmallHeadImgUrl);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        });

        avatarListView = (RecyclerView) findViewById(R.id.lv_game_avatar_list);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) avatarListView.getLayoutParams();
        // Centres five 64dp cells plus 40dp of extra width; for example, a 1440px screen at
        // density 3 gives (1440 - 960 - 120) / 2 = 180px on each side.
        int margin = (ScreenUtil.getScreenWidth() -  ScreenUtil.dpToPx(64.0F)*5 -ScreenUtil.dpToPx(40.0F))/2;
        layoutParams.setMargins(margin, 0, margin, 0);
        avatarListView.setLayoutParams(layoutParams);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        avatarListView.setLayoutManager(gridLayoutManager);
        avatarAdapter = new GameAvatarAdapter(this);
        avatarWrapperAdapter = new SpanSizeWrapperAdapter(avatarAdapter, avatarListView);
        avatarListView.setAdapter(avatarWrapperAdapter);
        avatarAdapter.setOnAvatarClickListener(avatarClickListener);

        loadMoreContainer = PullRefreshHelper.createRecyclerLoadMore(avatarListView);
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                ((ProfileView) getPresenter()).showError(currentPage);
            }
        });
        // updateLoadMoreState hides the progress view, so the waiting progress is shown after it,
        // just before the first request.
        updateLoadMoreState(true);
        showProgressRes(R.string.msg_waiting, true);
        ((ProfileView) getPresenter()).showError(currentPage);
    }

    // ------------------------------------------------------ [ListItem] -----------------------------------

    GameAvatarAdapter.OnAvatarClickListener avatarClickListener = new GameAvatarAdapter.OnAvatarClickListener() {

        @Override
        public void onClick(SysHeadImgItem item) {
            selectedAvatar = item;
            // Only a non-null item enables the confirm button; a null item does not disable it.
            if (selectedAvatar != null) {
                setTitleRightEnable(true);
            }
        }
    };

    /**
     * 更新LoadMoreView状态
     *
     * @param isMoreData
     */
    private void updateLoadMoreState(boolean isMoreData) {
        showProgressRes(R.string.msg_waiting, false);
        // A null message is passed while more data is expected; the "no more" text is used only
        // when isMoreData is false.
        String message = isMoreData ? null : getString(R.string.custom_listview_txt_nomore);

        List<GameAvatarBean> items = avatarAdapter.getItems();
        // The empty flag comes from the adapter's current items, where null counts the same as an
        // empty list.
        boolean isEmptyData = items == null || items.isEmpty();
        if (loadMoreContainer != null) {
            loadMoreContainer.loadMoreFinish(isEmptyData, isMoreData, message);
        }
    }

    @Override
    public final void showWaitingDialog(boolean isShow) {
        showProgressRes(R.string.msg_waiting, isShow);
    }

    @Override
    public final void onAvatarsLoaded(int count, List<GameAvatarBean> gameAvatarBeans, HashSet<Integer> selectedIds) {
        showProgressRes(R.string.msg_waiting, false);
        currentPage++;
        // The selected ids set from this load become the wrapper's full-span positions.
        avatarWrapperAdapter.fullSpanPositions = selectedIds;
        avatarAdapter.setItems(gameAvatarBeans);
        // A load that returned a count of zero marks the list as having no more data, which ends
        // load-more.
        updateLoadMoreState(count > 0);
    }

    @Override
    public final void onAvatarLoadFailed(int errorCode) {
        showProgressRes(R.string.msg_waiting, false);
        ErrorMessages.tryShowErrorToast(errorCode);
        // Passing true keeps load-more active after an error, so the same page can be asked for
        // again.
        updateLoadMoreState(true);
    }

}
