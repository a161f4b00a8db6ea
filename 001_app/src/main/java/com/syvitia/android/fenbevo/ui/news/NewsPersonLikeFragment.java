/*
 * Lists mention messages for one module and opens the matching news item or comment thread when an
 * item is tapped. Arguments or reloadWithFlag set moduleFlag, mentionType, pageMaxSeq and
 * initialized, and loading starts only once initialized is true and the user is logged in.
 * MentionMsgPresenter results come back through MentionCallback, which stores the returned type
 * and page cursor for the next load-more. A reload replaces the list and a load-more appends to
 * it. Pull-to-refresh always reloads from the first page (cursor -1).
 */
package com.syvitia.android.fenbevo.ui.news;

import in.srain.cube.views.loadmore.LoadMoreContainer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.news.adapter.AskIdListener;
import com.syvitia.android.fenbevo.ui.news.adapter.NewsPersonMessageAdapter;
import com.syvitia.android.fenbevo.ui.news.callback.ItemRangeListener;
import com.syvitia.android.fenbevo.ui.news.mvp.MentionView;
import com.syvitia.android.fenbevo.ui.news.presenter.MentionMsgPresenter;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.model.InfoMentionMsg;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.TopSpacingDecoration;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.im.core.module.news.model.MentionMsgBean;
import com.syvitia.im.core.module.news.model.NewsReferContent;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

public class NewsPersonLikeFragment extends BaseFragment {

    int moduleFlag = 0;//0普通消息模块  1视频
    /**
     * Replaced by the presenter's llCur after each successful load.
     */
    long mentionType;
    /**
     * Paging cursor: -1 means start from the first page, and later it holds the last page's
     * pageMaxMentionsMsgId.
     */
    long pageMaxSeq = -1;
    /**
     * Stays false unless set by the "init" argument or by reloadWithFlag; until then loadData does
     * nothing.
     */
    private boolean initialized;
    protected PtrClassicFrameLayout pullRefreshLayout;
    private PtrListManager pullRefreshHandler;
    private RecyclerView recyclerView;
    NewsPersonMessageAdapter adapter;
    AskIdListener listener;
    View noDataView;

    @Override
    protected ActivityPresenter createPresenter() {
        return new MentionMsgPresenter(new MentionView.MentionCallback() {
            @Override
            public void onMentionsLoaded(long llCur, long pageMaxMentionsMsgId, List<MentionMsgBean> newData, boolean isReload, boolean isLoadEnd) {
                showWaitingDialog(false);
                mentionType = llCur;
                pageMaxSeq = pageMaxMentionsMsgId;
                // A reload with a null or empty list shows the empty view. Appended pages never
                // change its visibility.
                if (isReload) {
                    if (newData == null || newData.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                    adapter.setItems(newData);
                } else {
                    adapter.addItems(newData);
                }
                onRefreshComplete(isLoadEnd);
            }

            @Override
            public void onLoadFailed(int iErrCode) {
                ErrorMessages.tryShowErrorToast(iErrCode);
                showWaitingDialog(false);
                onRefreshComplete(false);
                // The empty view is shown only when nothing is already listed, so a failed
                // load-more keeps the existing rows visible.
                if (adapter.getItemCount() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onVideoLoaded(int iErrCode, HistoryVideoItem item) {
                showWaitingDialog(false);
                // An error code of 0 means the video item is valid. The long fields are narrowed
                // to int for startVideo.
                if (iErrCode != 0) {
                    ErrorMessages.showErrorToast(iErrCode);
                } else {
                    LiveCenterProfileActivity.startVideo(getActivity(), (int) item.iVideoId, item.pcVideoUrl, (int) item.iRoomID, item.pcVideoCover, item.pcAdminNickName, item.pcAdminHeadImg, (int) item.iViewCount, (int) item.iFollowed, item.pcAdminUserName, (int) item.iAdminLevel, item.pcVideoTitle, item.tVideoTag.iTagId, item.iAnchorUin);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the defaults stay: module 0, cursor -1 and not initialized.
        if (bundle != null) {
            moduleFlag = bundle.getInt("extras_module_flag");
            mentionType = bundle.getLong("metion_type");
            pageMaxSeq = bundle.getLong("page_max_seq");
            initialized = bundle.getBoolean("init");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View fragment = inflater.inflate(R.layout.fragment_news_person_list, container, false);
        noDataView = fragment.findViewById(R.id.ll_no_data);
        noDataView.setVisibility(View.GONE);
        ((TextView) fragment.findViewById(R.id.tv_no_data)).setText(R.string.custom_listview_txt_nomore);

        recyclerView = (RecyclerView) fragment.findViewById(R.id.recycle_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TopSpacingDecoration(1));
        adapter = new NewsPersonMessageAdapter(getActivity(), moduleFlag);
        // The adapter is wrapped in RecyclerAdapterWithHF before it is set on the RecyclerView,
        // while the item list itself stays in the inner adapter.
        com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapper = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapper);

        adapter.setItemClickListener(new ItemRangeListener() {
            @Override
            public void onItemClick(View view, int position) {
                MentionMsgBean mentionMsgBean = adapter.getItems().get(position);
                InfoMentionMsg infoMentionMsg = mentionMsgBean.infoMentionMsg;
                // A referred message whose content contains the marker "InformationSimpleDesc" is
                // parsed as a news reference and opened through NewsRouter; anything else opens a
                // comment thread.
                if (infoMentionMsg.tReferMsg != null && infoMentionMsg.tReferMsg.pcContent.contains("InformationSimpleDesc")) {
                    NewsReferContent referContent = new NewsReferContent(infoMentionMsg.tReferMsg.pcContent);
                    NewsRouter.open(getSafeActivity(), referContent.mObjectType, referContent.newsId);
                } else {
                    String currentUserName = ((MentionView) getPresenter()).getMentionContent();
                    // 0 is passed when there is no referred message.
                    long referCommentId = infoMentionMsg.tReferMsg == null ? 0 : infoMentionMsg.tReferMsg.iCommentId;
                    // When the sender differs from the presenter's mention content, the sender's
                    // nickname and user name are passed on. Otherwise both are null.
                    if (!infoMentionMsg.tMsg.pcFromUserName.equals(currentUserName)) {
                        if (moduleFlag == 0) {
                            NewsCommentMoreReplyActivity.start(getSafeActivity(), infoMentionMsg.llInfoId, infoMentionMsg.iInfoType, referCommentId, infoMentionMsg.tMsg.pcFromNickName, infoMentionMsg.tMsg.pcFromUserName, null, 1);
                        } else if (moduleFlag == 1) {
                            VideoCommentMoreReplyActivity.start(getActivity(), mentionMsgBean.iRoomId, mentionMsgBean.iVideoId, referCommentId, infoMentionMsg.tMsg.pcFromNickName, infoMentionMsg.tMsg.pcFromUserName, null, 1);
                        }
                    } else {
                        // In this branch any moduleFlag other than 0 opens the video thread, while
                        // the branch above opens nothing for values other than 0 and 1.
                        if (moduleFlag == 0) {
                            NewsCommentMoreReplyActivity.start(getSafeActivity(), infoMentionMsg.llInfoId, infoMentionMsg.iInfoType, referCommentId, null, null, null, 1);
                        } else {
                            VideoCommentMoreReplyActivity.start(getSafeActivity(), mentionMsgBean.iRoomId, mentionMsgBean.iVideoId, referCommentId, null, null, null, 1);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public void onItemRangeChanged(long llminRange, long llMaxRange) {
                // Shows the waiting dialog and asks the presenter to mark the ID range from
                // llminRange to llMaxRange as read.
                showWaitingDialog(true);
                ((MentionView) getPresenter()).markMentionRead(llminRange, llMaxRange);
            }
        });

        pullRefreshLayout =  (PtrClassicFrameLayout) fragment.findViewById(R.id.pull_fl);
        // Load-more passes the stored cursor with isReload false, so results are appended.
        LoadMoreHandler loadMoreListener = new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                ((MentionView) getPresenter()).loadMentions(moduleFlag, mentionType, pageMaxSeq, false);
            }
        };
        pullRefreshHandler = new PtrListManager(pullRefreshLayout);
        pullRefreshHandler.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The listener, if set, hears the current mentionType before the first-page
                // reload.
                if (listener != null) {
                    listener.onAskIdSelected(mentionType);
                }
                ((MentionView) getPresenter()).loadMentions(moduleFlag, mentionType, -1, true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                List datas = adapter.getItems();
                // An empty list always allows a pull, even when the content view would not
                // otherwise allow one.
                if (datas == null || datas.isEmpty()) {
                    return true;
                }
                return super.checkCanDoRefresh(frame, content, header);
            }
        }, loadMoreListener, adapter);
        pullRefreshHandler.setupAlphaWithSlide(noDataView);
        pullRefreshHandler.setLoadMoreEnabled(true);
        pullRefreshLayout.disableWhenHorizontalMove(true);

        loadData();
        return fragment;
    }

    /**
     * Only flag is used: it forces mentionType 2 and cursor -1, then marks the fragment
     * initialized so loadData goes ahead.
     */
    public void reloadWithFlag(long llCur, long pageMaxMentionMsgId, boolean isLoadEnd, int flag) {
        moduleFlag = flag;
        mentionType = 2;
        pageMaxSeq = -1;
        initialized = true;
        loadData();
    }

    private void loadData() {
        if (!initialized) {
            return;
        }
        // checkLogin(true) ends the load when it returns false, and no waiting dialog is shown.
        if (!checkLogin(true)) {
            return;
        }
        showWaitingDialog(true);
        ((MentionView) getPresenter()).loadMentions(moduleFlag, mentionType, pageMaxSeq, true);
    }

    public void loadMore() {
        // Does nothing while mentionType is 0. Otherwise it reloads from the first page and
        // replaces the list, not appending.
        if (mentionType == 0) {
            return;
        }
        ((MentionView) getPresenter()).loadMentions(moduleFlag, mentionType, -1, true);
    }

    protected void onRefreshComplete(boolean isHasMoreData) {
        // The handler exists only after onCreateView, so a presenter callback that arrives earlier
        // is ignored here.
        if (pullRefreshHandler != null) {
            pullRefreshHandler.finishLoadMore(isHasMoreData);
        }
    }
}
