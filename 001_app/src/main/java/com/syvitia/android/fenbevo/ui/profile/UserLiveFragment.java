/*
 * Shows a user's live-streaming profile page: a notice, the current or last live session, and a
 * two-column grid of past sessions with pull-to-refresh and a "more" footer. Views are bound once
 * in initViews from the arguments read in onCreateView, and every header section starts hidden
 * until data arrives. loadLiveList asks the presenter for live info; updateLiveInfo fills the
 * notice and live header and then asks for the history for the anchor id. onLiveListLoaded fills
 * the grid and footer from a list and total count. For the user's own page it also offers a
 * go-live button whose outcome is handled in onShareAction.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.app.framework.lm.ui.LazyFragment;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.live.ui.widget.LiveFlashDrawable;
import com.syvitia.im.core.dao.model.ProfileAnchorInfo;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.livecore.R;
import com.syvitia.widget.PressedImageButton;

import d.b.a.h.h_2;
import app.common.client.module.feature.record.ScreenRecordUtil;
import app.common.client.module.feature.event.LiveEventHub;
import app.common.client.module.feature.profile.CopyWebsiteClickListener;
import app.common.client.module.feature.profile.LiveItemClickListener;
import app.common.client.module.feature.profile.NoticeClickListener;
import app.common.client.module.feature.profile.NoticeEditClickListener;
import app.common.client.module.feature.profile.LiveCoverClickListener;
import app.common.client.module.feature.profile.HistoryFooterClickListener;
import app.common.client.module.feature.profile.ProfileLiveEventListener;
import app.common.client.module.feature.profile.NoticeDialogCancelListener;
import app.common.client.module.feature.profile.NoticeDialogClickListener;
import app.common.client.module.feature.profile.LiveRefreshHandler;
import app.common.client.module.feature.profile.contract.impl.UserLivePresenterImpl;
import app.common.client.module.feature.profile.contract.UserLivePresenter;
import app.common.framework.view.toast.SkinHelper;
import app.common.framework.base.ui.error.ErrorToastUtil;
import app.kit.widget.view.refresh.LoadMoreHelper;
import app.common.framework.base.dialog.DialogUtil;
import app.common.framework.business.live.launch.LiveLauncher;
import app.common.framework.business.live.adapter.history.LiveHistoryAdapter;
import app.common.data.util.number.NumberUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * Acts as the presenter's view; the presenter is built in createPresenter and reached through
 * getPresenter, so it must exist before any load or click handler runs.
 */
public class UserLiveFragment extends LazyFragment<UserLivePresenter> implements UserLivePresenter.UserLiveView {
    public final String TAG = UserGameFocusFragment.class.getSimpleName();

    public View noDataLayout;
    public LinearLayout emptyLayout;
    public View listHeaderView;

    public PtrClassicFrameLayout pullRefreshLayout;
    public WrapRecyclerView liveListView;
    public View liveHistoryFooter;
    public RelativeLayout liveBackgroundLayout;
    public View liveView;

    public View historyView;
    public View dividerView;

    public ProfileInfoProvider profileInfoProvider;
    public String mUserName;//用户名
    /**
     * Read from the arguments and, together with a non-empty mUserName, decides whether the
     * owner-only empty layout, notice edit button and go-live action are used.
     */
    public boolean isSelf;
    public TextView headerTitleView;
    public TextView liveCountView;
    public PressedImageButton liveCoverButton;
    public GlideImageView videoCoverImage;
    public PressedImageButton videoPlayButton;
    public LoadMoreHelper pullRefreshHandler;
    public TextView videoTimeView;
    public TextView liveContentView;
    public TextView noLiveTipsView;
    public TextView liveHistoryNumView;
    public View noticeView;
    public TextView noticeText;
    public ImageView noticeEditButton;
    public TextView noticeTipText;
    public LiveHistoryAdapter liveAdapter;

    /**
     * Placeholder for the live cover image, built on first use in updateLiveInfo and reused for
     * later calls.
     */
    public h_2 coverBackgroundDrawable;

    public LiveEventHub.Listener liveEventListener = new ProfileLiveEventListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Both values must be set before initViews runs below, because initViews picks which empty
        // layout to bind from them; without arguments isSelf stays false and mUserName stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSelf = bundle.getBoolean("exist_is_me", false);
            mUserName = bundle.getString("exist_username", "");
        }
        View root = inflater.inflate(com.syvitia.android.pelvobex.R.layout.layout_profile_live_page, container, false);

        initViews(root);
        return root;
    }

    @Override
    public UserLivePresenter createPresenter() {
        return new UserLivePresenterImpl(this);
    }

    @Override
    public void lazyLoad() {
        // Marks the fragment loaded before the first fetch, then refreshes with clear set.
        setLoaded(true);
        refresh(true);
    }

    @Override
    public void refresh(boolean clear) {
        // Views are not bound before onCreateView, and a pull already in progress has its own
        // request, so a second request is skipped.
        if (pullRefreshLayout == null) {
            return;
        }
        if (pullRefreshLayout.isRefreshing()) {
            return;
        }
        // clear also calls Xja on the layout. The request itself is sent by loadLiveList in both
        // cases.
        if (clear) {
            refreshComplete();
        }
        loadLiveList();
    }

    /**
     * @param more       true 请求会显示更多
     */
    @Override
    public void onLiveListLoaded(List<LiveListBean> list, int totalCount, boolean more) {
        // The load callback is told the load finished only when this result did not come from a
        // pull-to-refresh gesture.
        if (!pullRefreshLayout.isRefreshing()) {
            if (loadCallback != null) {
                loadCallback.onLoadFinish();
            }
        }
        hideLoading();
        // With live info the history section shows when the list has items and the footer shows
        // when more is true; with neither live info nor a notice the whole list is swapped for the
        // empty layout.
        if (getPresenter().hasLiveInfo()) {
            if (list.size() > 0) {
                historyView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                // The header shows the server's total count, which can be larger than the number
                // of items passed to the adapter.
                liveHistoryNumView.setText(String.valueOf(totalCount));
                liveAdapter.setItems(list);
            } else {
                historyView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
            if (more) {
                liveHistoryFooter.setVisibility(View.VISIBLE);
            } else {
                liveHistoryFooter.setVisibility(View.GONE);
            }
        } else if (!getPresenter().hasLiveNotice()) {
            showEmptyState(true);
        }
    }

    @Override
    public void updateLiveInfo(boolean liveNoticeSize, String liveNotice, int status,
                               int viewerNum, String liveContent, String videoCover, String videoDuration) {
        noticeView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(liveNotice)) {
            noticeText.setVisibility(View.VISIBLE);
            noticeTipText.setVisibility(View.GONE);
            noticeText.setText(liveNotice);
        } else {
            noticeText.setVisibility(View.GONE);
            noticeTipText.setVisibility(View.VISIBLE);
        }
        if (liveNoticeSize) {
            liveView.setVisibility(View.VISIBLE);
            liveCountView.setVisibility(View.VISIBLE);
            liveBackgroundLayout.setVisibility(View.VISIBLE);
            liveContentView.setVisibility(View.VISIBLE);
            noLiveTipsView.setVisibility(View.GONE);
            // A status of 1 shows the session as live now, with a flashing badge and the viewer
            // count in place of the replay cover; any other status shows the replay cover, play
            // button and duration instead.
            if (status == 1) {
                videoCoverImage.setVisibility(View.GONE);
                videoPlayButton.setVisibility(View.GONE);
                videoTimeView.setVisibility(View.GONE);
                LiveFlashDrawable drawable = new LiveFlashDrawable(getActivity(),
                        com.syvitia.android.pelvobex.R.drawable.ic_live_status_twin);
                drawable.setBackgroundColorId(com.syvitia.android.pelvobex.R.color.color_live_statu_bg);
                drawable.start();
                liveCountView.setCompoundDrawablesWithIntrinsicBounds(com.syvitia.android.pelvobex.R.drawable.ic_live_watch_num, 0, 0, 0);
                liveCountView.setText(String.valueOf(viewerNum));
                liveCountView.setBackgroundDrawable(drawable);
                headerTitleView.setText(getResources().getString(R.string.live_scene_txt_living));
            } else {
                liveCountView.setVisibility(View.GONE);
                videoCoverImage.setVisibility(View.VISIBLE);
                videoPlayButton.setVisibility(View.VISIBLE);
                videoTimeView.setVisibility(View.VISIBLE);
                headerTitleView.setText(getResources().getString(R.string.me_profile_txt_liveover));
                videoTimeView.setText(videoDuration);
            }
            liveContentView.setText(liveContent);
            // Built once and reused, so repeated updates do not create a new placeholder each
            // time.
            if (coverBackgroundDrawable == null) {
                coverBackgroundDrawable = app.common.image.ImageOptionsFactory.create(true,
                        com.syvitia.android.pelvobex.R.drawable.shape_profile_live_cover_background);
            }
            ImageShow.getInstance().displayImage(UserLiveFragment.this, videoCover, liveCoverButton, coverBackgroundDrawable);
        } else {
            liveView.setVisibility(View.GONE);
            liveCountView.setVisibility(View.GONE);
            liveBackgroundLayout.setVisibility(View.GONE);
            liveContentView.setVisibility(View.GONE);
            noLiveTipsView.setVisibility(View.VISIBLE);
        }
        // Without a provider or anchor info, the history is requested with id 0; a non-numeric id
        // is passed through NumberUtil.toInt.
        ProfileAnchorInfo anchorInfo = profileInfoProvider != null ? profileInfoProvider.getAnchorInfo() : null;
        int icaUId = anchorInfo != null ? NumberUtil.toInt(anchorInfo.getICAUId()) : 0;
        getPresenter().loadLiveHistory(icaUId);
    }

    @Override
    public void onErrorCode(int ret) {
        // Used for actions that opened a wait dialog, so it only closes that dialog and shows the
        // error, leaving the list loading state alone.
        showWaitDialog(false);
        ErrorToastUtil.showError(ret);
    }

    @Override
    public void onRequestFailed(int ret) {
        // Mirrors the success path: finishes the load callback when not refreshing and stops the
        // load-more indicator before showing the error.
        if (!pullRefreshLayout.isRefreshing()) {
            if (loadCallback != null) {
                loadCallback.onLoadFinish();
            }
        }
        hideLoading();
        ErrorToastUtil.showError(ret);
    }

    @Override
    public void showNoticeText(String mText) {
        // Closes the wait dialog opened for a notice edit and shows either the new text or the
        // empty-notice tip when the text is null or empty.
        showWaitDialog(false);
        noticeView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mText)) {
            noticeText.setVisibility(View.VISIBLE);
            noticeTipText.setVisibility(View.GONE);
            noticeText.setText(mText);
        } else {
            noticeText.setVisibility(View.GONE);
            noticeTipText.setVisibility(View.VISIBLE);
        }

    }

    public final void hideLoading() {
        // Ends a load-more in progress; safe to call before initPullToRefresh has run because of
        // the null check.
        if (pullRefreshHandler != null) {
            pullRefreshHandler.finishLoad(false);
        }
    }

    public final void initViews(View parent) {
        //listview 空布局
        if (!TextUtils.isEmpty(mUserName) && isSelf) {
            emptyLayout = (LinearLayout) parent.findViewById(com.syvitia.android.pelvobex.R.id.ll_nor_empty);
            emptyLayout.setVisibility(View.GONE);
            ImageView emptyTipImage = (ImageView) emptyLayout.findViewById(com.syvitia.android.pelvobex.R.id.iv_empty_tip);
            TextView emptyTipText = (TextView) emptyLayout.findViewById(com.syvitia.android.pelvobex.R.id.tv_empty_tip);
            TextView mTvFind = (TextView) emptyLayout.findViewById(com.syvitia.android.pelvobex.R.id.tv_find);
            emptyTipText.setText(R.string.me_profile_txt_golivetips);
            emptyTipImage.setImageResource(com.syvitia.android.pelvobex.R.drawable.skin_ic_more_btn_startbroadcasting);
            mTvFind.setText(R.string.live_mylive_button_golive);
            mTvFind.setOnClickListener((v) -> {
                onGoLiveClick();
            });
        } else {
            // Both branches hide ll_nor_empty; the non-owner branch shows the plain no-data layout
            // instead, with its action icon and button hidden.
            parent.findViewById(com.syvitia.android.pelvobex.R.id.ll_nor_empty).setVisibility(View.GONE);
            noDataLayout = parent.findViewById(com.syvitia.android.pelvobex.R.id.layout_no_data_in_detail);
            TextView noDataTipText = (TextView) noDataLayout.findViewById(com.syvitia.android.pelvobex.R.id.tv_tip);
            (noDataLayout.findViewById(com.syvitia.android.pelvobex.R.id.iv_action)).setVisibility(View.GONE);
            noDataLayout.findViewById(com.syvitia.android.pelvobex.R.id.tv_action).setVisibility(View.GONE);
            noDataTipText.setText(getResources().getText(R.string.perprofile_live_txt_null));
        }

        //直播集合列表
        liveListView = (WrapRecyclerView) parent.findViewById(com.syvitia.android.pelvobex.R.id.lv_showlist);
        liveListView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        liveAdapter = new LiveHistoryAdapter(getActivity());
        liveAdapter.setEditable(false);
        liveAdapter.setOnItemClickListener(new LiveItemClickListener(this));
        // Inflated against the list so it gets matching layout params but is not attached; it is
        // added as a header further down.
        listHeaderView = LayoutInflater.from(getContext()).inflate(com.syvitia.android.pelvobex.R.layout.layout_profile_item_live_page, liveListView, false);
        noticeView = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.view_notice);
        liveView = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.view_live);
        historyView = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.view_history);
        dividerView = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.divider_two);
        noticeEditButton = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.notice_edit);
        noticeText = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.expand_notice_live);
        noticeText.setOnClickListener(new NoticeClickListener(this));
        noticeTipText = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.notice_tip_txt);
        // Only the owner sees the edit button and the owner-specific empty-notice tip; others keep
        // the layout's default tip.
        if (!TextUtils.isEmpty(mUserName) && isSelf) {
            noticeTipText.setText(getResources().getString(R.string.me_profile_txt_livenoticetips));
            noticeEditButton.setVisibility(View.VISIBLE);
            noticeEditButton.setOnClickListener(new NoticeEditClickListener(this));
        }
        liveBackgroundLayout = (RelativeLayout) listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.rl_live_bg);
        headerTitleView = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.tv_live_header_title);
        liveCountView = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.tv_live_count);
        liveCoverButton = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.iv_live_1);
        videoCoverImage = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.video_monk_imt);
        videoPlayButton = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.video_show_play_img);
        videoTimeView = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.video_time);
        liveContentView = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.tv_live_content);
        noLiveTipsView = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.tv_no_live_tips);
        ViewGroup.LayoutParams params = liveBackgroundLayout.getLayoutParams();
        // Gives the cover a 16:9 height from the screen width minus 24dp. For example, a 1080px
        // screen at density 3 gives (1080 - 72) * 9 / 16 = 567px; multiplying before dividing
        // keeps integer truncation to the last step.
        params.height = ((app.common.display.DisplayUtil.getScreenWidth() - app.common.display.DisplayUtil.dp2px(24.0F)) * 9 / 16);
        liveBackgroundLayout.setLayoutParams(params);
        ViewGroup.LayoutParams layoutParams = liveCoverButton.getLayoutParams();
        layoutParams.height = (app.common.display.DisplayUtil.getScreenWidth() - app.common.display.DisplayUtil.dp2px(24.0F)) * 9 / 16;
        liveCoverButton.setLayoutParams(layoutParams);
        liveBackgroundLayout.setOnClickListener(new LiveCoverClickListener(this));
        liveHistoryNumView = listHeaderView.findViewById(com.syvitia.android.pelvobex.R.id.tv_live_history_num);
        liveHistoryFooter = LayoutInflater.from(getContext()).inflate(com.syvitia.android.pelvobex.R.layout.layout_profile_livehistory_footer, liveListView, false);
        // Stays hidden until onLiveListLoaded reports that more history is available.
        liveHistoryFooter.setVisibility(View.GONE);
        liveHistoryFooter.setOnClickListener(new HistoryFooterClickListener(this));
        // All header sections start hidden, so an empty header shows until updateLiveInfo or
        // onLiveListLoaded makes a section visible.
        noticeView.setVisibility(View.GONE);
        liveView.setVisibility(View.GONE);
        historyView.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        liveListView.addHeaderView(listHeaderView);
        liveListView.addFooterView(liveHistoryFooter);
        liveListView.setAdapter(liveAdapter);
        // Spacing of 4dp is halved in the decoration and applied to each side of the inner gap
        // between the two columns.
        liveListView.a(new LiveGridSpacingDecoration(app.common.display.DisplayUtil.dp2px(4.0F)));

        // Must run last, because it needs liveAdapter and the empty layout chosen above.
        initPullToRefresh(parent);
    }

    public final void showEmptyState(boolean isEmpty) {
        // Toggles the grid against whichever empty layout initViews bound, so the two are never
        // shown together.
        if (isEmpty) {
            liveListView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mUserName) && isSelf) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            liveListView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mUserName) && isSelf) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
        }
    }

    public void onGoLiveClick() {
        // Blacklisted users get a toast and no request; the network check runs next, and the wait
        // dialog is shown only when a request is actually sent.
        if (getPresenter().isInBlacklist()) {
            SkinHelper.showShort(R.string.blacklist_err_user);
            return;
        }
        if (!checkNetwork(true)) return;
        showWaitDialog(true);
        getPresenter().requestGoLive();
    }

    @Override
    public void onShareAction(int ret, boolean appType) {
        // A ret of 0 means success; any other value closes the wait dialog and shows the error for
        // that code.
        if (ret == 0) {
            showWaitDialog(false);
            if (!appType) {
                // Masking with 0x00FFFFFF drops the alpha byte so the colour fits an HTML font tag
                // as RGB hex.
                String urlStr = String.format("<font color=\"#%s\">%s</font>", Integer.toHexString(getResources().getColor(com.syvitia.android.pelvobex.R.color.content_text_clickable_color) & 0x00FFFFFF), "www.livestream.example");
                String shareInfo = getResources().getString(R.string.live_mainblock_txt_tothewebsite, urlStr);
                Dialog copyDialog = DialogUtil.createConfirmDialog(getActivity(), shareInfo, R.string.group_profile_share_txt_copyurl, R.string.btn_cancel,
                        new CopyWebsiteClickListener(this),
                        null);
                copyDialog.show();
            } else if (ScreenRecordUtil.isRecording(getActivity())) {
                SkinHelper.show(R.string.screenrec_txt_forbidden, 1);
            } else {
                LiveLauncher.startLive(getActivity(), null);
            }
        } else {
            showWaitDialog(false);
            ErrorToastUtil.showError(ret);
        }
    }

    public final void loadLiveList() {
        // Without network the load-more indicator is stopped right away, so the list does not stay
        // in a loading state.
        if (checkNetwork(true)) {
            getPresenter().loadLiveInfo(mUserName);
        } else {
            hideLoading();
        }
    }

    public void refreshComplete() {
        if (null != pullRefreshLayout) {
            pullRefreshLayout.refreshComplete();
        }
    }

    //直播公告详情
    public final void showNoticeDialog(String notice) {
        // Inflated with no parent because the dialog supplies the window; the scrolling movement
        // method lets a long notice scroll inside the text view.
        View content = LayoutInflater.from(getContext()).inflate(com.syvitia.android.pelvobex.R.layout.dialog_live_notice_info, null);
        final Dialog dialogInfo = DialogUtil.createCustomDialog(getContext(), content, true);
        TextView noticeTextView = (TextView) content.findViewById(com.syvitia.android.pelvobex.R.id.tv_notice);
        noticeTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        noticeTextView.setText(notice);
        content.findViewById(com.syvitia.android.pelvobex.R.id.dialog_btn_cancel).setOnClickListener(new NoticeDialogCancelListener(this, dialogInfo));
        // Tapping the content as well as the cancel button gets a listener holding the dialog.
        content.setOnClickListener(new NoticeDialogClickListener(this, dialogInfo));
        dialogInfo.show();
    }

    public final void initPullToRefresh(View view) {
        pullRefreshLayout = (PtrClassicFrameLayout) view.findViewById(com.syvitia.android.pelvobex.R.id.pull_fl);
        pullRefreshLayout.setInterruptVertical(true);
        pullRefreshLayout.eg(true);
        pullRefreshHandler = new LoadMoreHelper(pullRefreshLayout);
        // The load-more helper is tied to the adapter and the refresh handler, and fades the empty
        // layout that initViews bound for this page.
        pullRefreshHandler.setup(new LiveRefreshHandler(this), null, liveAdapter);
        if (!TextUtils.isEmpty(mUserName) && isSelf) {
            pullRefreshHandler.setupAlphaWithSlide(emptyLayout);
        } else {
            pullRefreshHandler.setupAlphaWithSlide(noDataLayout);
        }
        pullRefreshHandler.setLoadMoreEnabled(true);
    }

    /**
     * Stores the provider that updateLiveInfo reads to find the anchor id for the history request.
     */
    public void setLoadCallback(ProfileInfoProvider callback) {
        this.profileInfoProvider = callback;
    }

    /**
     * Sets the horizontal insets for the two grid columns, giving outer edges 12dp and the inner
     * gap half the spacing on each side.
     */
    public class LiveGridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int halfSpacing;

        public LiveGridSpacingDecoration(int spacingPixels) {
            // Integer division truncates, so 12px gives 6 and an odd value such as 5 gives 2.
            halfSpacing = spacingPixels / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // When parent.ve(view) returns 0 the offsets are left at their defaults.
            if (parent.ve(view) == 0) {
                return;
            }
            // After the swap below, an even parent.we(view) ends with left = halfSpacing and right
            // = 12dp, and an odd one ends with left = 12dp and right = halfSpacing. At density 3
            // with 4dp spacing that is 6px and 36px.
            if (parent.we(view) % 2 == 0) {
                outRect.left = app.common.display.DisplayUtil.dp2px(12.0F);
                outRect.right = halfSpacing;
            } else {
                outRect.left = halfSpacing;
                outRect.right = app.common.display.DisplayUtil.dp2px(12.0F);
            }
            // swap the left and right insets
            int temp = outRect.left;
            outRect.left = outRect.right;
            outRect.right = temp;
        }
    }

    /**
     * Within this class only getAnchorInfo is read, in updateLiveInfo.
     */
    public interface ProfileInfoProvider {
        String getNickName();

        String getAvatarUrl();

        ProfileAnchorInfo getAnchorInfo();
    }
}
