/*
 * Shows one type of mention message in a list that supports pull-to-refresh and load-more, fed by
 * a MentionMsgPresenter whose callback either replaces or appends the adapter's items. The
 * arguments read in onCreate set the module flag, type, cursor and init flag. onCreateView builds
 * the list and only then calls loadData, so the first load starts once the views exist. Every
 * successful load overwrites the pageMaxSeq cursor, and load-more passes it back. Pull-to-refresh
 * and reloadFirstPage instead pass -1 with clearOld true. An item click opens one of two reply
 * activities, chosen by moduleFlag 0 or 1.
 */
package com.syvitia.android.fenbevo.ui.news;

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
import com.syvitia.app.framework.lm.ui.widget.recyclerview.ColorDividerDecoration;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.im.core.module.news.model.MentionMsgBean;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class NewsPersonListFragment extends BaseFragment {
    protected PtrClassicFrameLayout ptrLayout;
    View noDataView;
    private PtrListManager pullRefresher;

    private RecyclerView recyclerView;
    NewsPersonMessageAdapter mentionAdapter;
    AskIdListener countListener;

    /**
     * Gates loadData. It is set from the "init" argument or by refresh; when it is false, no load
     * is started.
     */
    private boolean needInit;

    /**
     * Handed to the adapter, to the presenter's loadMentions, and to the click branch. Only 0 and
     * 1 open a reply screen; any other value makes clicks do nothing.
     */
    int moduleFlag = 0;

    long mentionType;
    /**
     * Cursor for the next page. The value -1 asks for the first page, and each result replaces it
     * with the page's beginSeq.
     */
    long pageMaxSeq = -1;

    @Override
    protected final ActivityPresenter createPresenter() {
        // The presenter calls back here with page results, failures and video lookups. These
        // callbacks touch noDataView and mentionAdapter, which exist only after onCreateView.
        return new MentionMsgPresenter(new MentionView.MentionCallback() {
            @Override
            public void onMentionsLoaded(long type, long beginSeq, List<MentionMsgBean> mentions, boolean clearOld, boolean hasMore) {
                showWaitingDialog(false);
                // Taking type and cursor from the result lets the next load-more continue from
                // where this page ended.
                mentionType = type;
                pageMaxSeq = beginSeq;
                // Only a first-page result decides whether the empty view shows; appended pages
                // leave it unchanged.
                if (clearOld) {
                    if (mentions == null || mentions.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                    mentionAdapter.setItems(mentions);
                } else {
                    mentionAdapter.addItems(mentions);
                }
                // hasMore goes to finishLoadMore, which ends the footer's loading state and tells
                // it whether further pages exist.
                setRefreshing(hasMore);
            }

            @Override
            public void onLoadFailed(int errCode) {
                ErrorMessages.tryShowErrorToast(errCode);
                showWaitingDialog(false);
                setRefreshing(false);
                // A failed later page keeps the items already shown; the empty view appears only
                // when the list has nothing.
                if (mentionAdapter.getItemCount() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onVideoLoaded(int iErrCode, HistoryVideoItem historyVideoItem) {
                showWaitingDialog(false);
                // A nonzero code shows an error toast. On 0 the player starts with the item's
                // fields, and several long values are narrowed to int.
                if (iErrCode != 0) {
                    ErrorMessages.showErrorToast(iErrCode);
                } else {
                    LiveCenterProfileActivity.startVideo(getActivity(), (int) historyVideoItem.iVideoId, historyVideoItem.pcVideoUrl,
                            (int) historyVideoItem.iRoomID, historyVideoItem.pcVideoCover, historyVideoItem.pcAdminNickName,
                            historyVideoItem.pcAdminHeadImg, (int) historyVideoItem.iViewCount, (int) historyVideoItem.iFollowed,
                            historyVideoItem.pcAdminUserName, (int) historyVideoItem.iAdminLevel, historyVideoItem.pcVideoTitle,
                            historyVideoItem.tVideoTag.iTagId, historyVideoItem.iAnchorUin);
                }
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments the fields keep their defaults (needInit false), so loadData starts
        // nothing.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            moduleFlag = bundle.getInt("extras_module_flag");
            mentionType = bundle.getLong("metion_type");
            pageMaxSeq = bundle.getLong("page_max_seq");
            needInit = bundle.getBoolean("init");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_news_person_list, container, false);

        noDataView = rootView.findViewById(R.id.ll_no_data);
        // Stays hidden until a load result or failure decides whether the list is empty.
        noDataView.setVisibility(View.GONE);

        TextView tvNoData = (TextView) rootView.findViewById(R.id.tv_no_data);
        tvNoData.setText(R.string.custom_listview_txt_nomore);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new ColorDividerDecoration(getActivity(), R.color.list_divider, 1));
        // The adapter takes moduleFlag only here, so a later refresh() changes the field but not
        // the value the adapter was built with.
        mentionAdapter = new NewsPersonMessageAdapter(getActivity(), moduleFlag);

        // The adapter is wrapped for header and footer support; click positions are read from
        // mentionAdapter's own item list.
        recyclerView.setAdapter(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(mentionAdapter));
        mentionAdapter.setItemClickListener(new ItemRangeListener() {

            @Override
            public void onItemRangeChanged(long iVideoId, long iMaxMentionId) {
                // The waiting dialog is shown before the presenter marks mentions read up to
                // iMaxMentionId for this video.
                showWaitingDialog(true);
                ((MentionView) getPresenter()).markMentionRead(iVideoId, iMaxMentionId);
            }

            @Override
            public void onItemClick(View view, int position) {
                MentionMsgBean bean = mentionAdapter.getItems().get(position);
                InfoMentionMsg infoMentionMsg = bean.infoMentionMsg;

                // An item with no referenced message ignores clicks.
                if (infoMentionMsg.tReferMsg != null) {
                    long iCommentId;
                    // If the referenced content contains this marker, the comment id comes from
                    // the mention's own message; otherwise it comes from the referenced message.
                    if (infoMentionMsg.tReferMsg.pcContent.contains("InformationSimpleDesc")) {
                        iCommentId = infoMentionMsg.tMsg.iCommentId;
                    } else {
                        iCommentId = infoMentionMsg.tReferMsg.iCommentId;
                    }

                    String myName = ((MentionView) getPresenter()).getMentionContent();
                    // When the sender's user name differs from the presenter's getMentionContent
                    // value, the reply screen gets the sender's names. When they match, it gets
                    // nulls.
                    if (!infoMentionMsg.tMsg.pcFromUserName.equals(myName)) {
                        if (moduleFlag == 0) {
                            NewsCommentMoreReplyActivity.start(getSafeActivity(), infoMentionMsg.llInfoId, infoMentionMsg.iInfoType, iCommentId,
                                    infoMentionMsg.tMsg.pcFromNickName, infoMentionMsg.tMsg.pcFromUserName, null, 1);
                        } else if (moduleFlag == 1) {
                            VideoCommentMoreReplyActivity.start(getSafeActivity(), bean.iRoomId, bean.iVideoId, iCommentId,
                                    infoMentionMsg.tMsg.pcFromNickName, infoMentionMsg.tMsg.pcFromUserName, null, 1);
                        }
                    } else {
                        if (moduleFlag == 0) {
                            NewsCommentMoreReplyActivity.start(getSafeActivity(), infoMentionMsg.llInfoId, infoMentionMsg.iInfoType, iCommentId, null, null, null, 1);
                        } else if (moduleFlag == 1) {
                            VideoCommentMoreReplyActivity.start(getSafeActivity(), bean.iRoomId, bean.iVideoId, iCommentId, null, null, null, 1);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        ptrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pull_fl);
        // Load-more passes the current cursor with clearOld false, so the callback appends the
        // results.
        final LoadMoreHandler loadMoreListener = new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                ((MentionView) getPresenter()).loadMentions(moduleFlag, mentionType, pageMaxSeq, false);
            }
        };

        pullRefresher = new PtrListManager(ptrLayout);
        pullRefresher.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Before reloading from -1, the host is told this type was refreshed so it can
                // clear the matching badge.
                if (countListener != null) {
                    countListener.onAskIdSelected(mentionType);
                }
                ((MentionView) getPresenter()).loadMentions(moduleFlag, mentionType, -1, true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // When there are items, the library's default scroll check decides; an empty list
                // can always be pulled.
                List list = mentionAdapter.getItems();
                if (list != null && !list.isEmpty()) {
                    return super.checkCanDoRefresh(frame, content, header);
                }
                return true;
            }
        }, loadMoreListener, mentionAdapter);

        // noDataView's alpha follows the pull slide.
        pullRefresher.setupAlphaWithSlide(noDataView);
        pullRefresher.setLoadMoreEnabled(true);
        // Horizontal drags, such as swipes between pager pages, do not start a pull.
        ptrLayout.disableWhenHorizontalMove(true);
        // Runs last, after the adapter and pullRefresher exist, because load results use both.
        loadData();
        return rootView;
    }

    /**
     * Takes the module, type, cursor and init flag from the arguments, then loads a fresh page
     * for them when needInit is true.
     */
    public final void refresh(long type, long pageMaxSeq, boolean needInit, int moduleType) {
        this.moduleFlag = moduleType;
        this.mentionType = type;
        this.pageMaxSeq = pageMaxSeq;
        this.needInit = needInit;
        // Called from the host page listener and from back press; the values replace everything
        // read from the arguments.
        loadData();
    }

    /**
     * Loads only when needInit is set and checkLogin(true) passes; otherwise no dialog is shown
     * and no request is made.
     */
    private void loadData() {
        if (needInit) {
            if (checkLogin(true)) {
                showWaitingDialog(true);
                ((MentionView) getPresenter()).loadMentions(moduleFlag, mentionType, pageMaxSeq, true);
            }
        }
    }

    public final void reloadFirstPage() {
        // Skipped while mentionType is 0, the value left when the "metion_type" argument is
        // absent.
        if (mentionType != 0) {
            ((MentionView) getPresenter()).loadMentions(moduleFlag, mentionType, -1, true);
        }
    }

    /**
     * pullRefresher is null until onCreateView, so results that arrive earlier do not touch the
     * footer.
     */
    protected final void setRefreshing(boolean hasMore) {
        if (pullRefresher != null) {
            pullRefresher.finishLoadMore(hasMore);
        }
    }
}
