package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.fenbevo.ui.news.mvp.MentionView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.request.GetInfoMentionMsgReq;
import com.syvitia.android.im.core.request.GetVideoMentionMsgReq;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.live.video.VideoCommentModule;
import com.syvitia.im.core.module.live.video.VideoMentionMsgCallback;
import com.syvitia.im.core.module.news.MentionMsgCallback;
import com.syvitia.im.core.module.news.NewsManager;
import com.syvitia.im.core.module.news.model.MentionMsgBean;

import java.util.List;

/**
 * Keeps a separate paging cursor for each mention type, so paging one type does not move the
 * other.
 */
public final class MentionMsgPresenter extends PresenterDelegate implements MentionView {
    MentionCallback view;
    long mentionSeqType0;

    long mentionSeqType1;

    public MentionMsgPresenter(MentionCallback mentionCallback) {
        view = mentionCallback;
    }

    /**
     * Sets the cursor for the given type to the lowest iSeq in the list. With seqs 12, 9 and 15
     * the cursor becomes 9. An empty or null list leaves the cursor as it was, which is -1 right
     * after a refresh. hasMore is false only when the cursor equals the requested max seq.
     */
    private void handleMentions(List<MentionMsgBean> mentions, long iMentionType, long iMentionMaxSeq, boolean isRefresh) {
        boolean hasMore = true;
        // Type 1 has its own cursor. Every other type value shares the type 0 cursor.
        if (iMentionType == 1) {
            if (mentions != null && mentions.size() > 0) {
                mentionSeqType1 = mentions.get(0).infoMentionMsg.iSeq;
                for (MentionMsgBean packageItem : mentions) {
                    if (mentionSeqType1 > packageItem.infoMentionMsg.iSeq) {
                        mentionSeqType1 = packageItem.infoMentionMsg.iSeq;
                    }
                }
            }
            view.onMentionsLoaded(iMentionType, mentionSeqType1, mentions, isRefresh, mentionSeqType1 == iMentionMaxSeq ? false : hasMore);
        } else {
            if (mentions != null && mentions.size() > 0) {
                mentionSeqType0 = mentions.get(0).infoMentionMsg.iSeq;
                for (MentionMsgBean packageItem : mentions) {
                    if (mentionSeqType0 > packageItem.infoMentionMsg.iSeq) {
                        mentionSeqType0 = packageItem.infoMentionMsg.iSeq;
                    }
                }
            }
            view.onMentionsLoaded(iMentionType, mentionSeqType0, mentions, isRefresh, mentionSeqType0 == iMentionMaxSeq ? false : hasMore);
        }
    }

    @Override
    public final void loadMentions(final int tabType, final long mentionType, final long mentionMaxSeq, final boolean refresh) {
        // A refresh resets only the cursor of the requested type to -1. This happens before the
        // request, so the reset holds even if the request fails.
        if (refresh) {
            if (mentionType == 1) {
                mentionSeqType1 = -1;
            } else {
                mentionSeqType0 = -1;
            }
        }
        // A tab type other than 0 or 1 sends no request, and the view is never called back.
        if (tabType == 0) {
            final NewsManager newsManager = CoreModuleHolder.getInstance().getNewsManager();
            ResultCallback callback = new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int iRet, Object data) {
                    if (view == null) {
                        return;
                    }
                    if (iRet == 0) {
                        // On success this reads the list held by NewsManager for the type, not
                        // data.
                        List<MentionMsgBean> cachedInfoObjects = mentionType == 1
                                ? CoreModuleHolder.getInstance().getNewsManager().mentionsType1
                                : CoreModuleHolder.getInstance().getNewsManager().mentionsType0;
                        handleMentions(cachedInfoObjects, mentionType, mentionMaxSeq, refresh);
                    } else {
                        view.onLoadFailed(iRet);
                    }
                }
            };
            GetInfoMentionMsgReq req = new GetInfoMentionMsgReq();
            req.iMentionMaxSeq = mentionMaxSeq;
            req.iMentionType = mentionType;
            ApiManager.getInstance().sendRequest(NetCmd.MM_GetInfoMentionMsg, req,
                    new MentionMsgCallback(newsManager, callback, mentionType));
        } else if (tabType == 1) {
            final VideoCommentModule videoCommentModule = CoreModuleHolder.getInstance().getVideoCommentModule();
            ResultCallback callback = new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int iRet, Object data) {
                    if (view == null) {
                        return;
                    }
                    if (iRet == 0) {
                        // On success this reads the list held by the video comment module for the
                        // type, not data.
                        List<MentionMsgBean> cachedInfoObjects = mentionType == 1 ?
                                CoreModuleHolder.getInstance().getVideoCommentModule().mentionsType1
                                : CoreModuleHolder.getInstance().getVideoCommentModule().mentionsType0;
                        handleMentions(cachedInfoObjects, mentionType, mentionMaxSeq, refresh);
                    } else {
                        view.onLoadFailed(iRet);
                    }
                }
            };
            GetVideoMentionMsgReq req = new GetVideoMentionMsgReq();
            req.iMentionMaxSeq = mentionMaxSeq;
            req.iMentionType = mentionType;
            ApiManager.getInstance().sendRequest(NetCmd.MM_GetVideoMentionMsg, req,
                    new VideoMentionMsgCallback(videoCommentModule, callback, mentionType));
        }
    }

    @Override
    public final String getMentionContent() {
        // Returns null when no account is available.
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null) {
            return accountInfo.getUserName();
        } else {
            return null;
        }
    }

    @Override
    public final void markMentionRead(long iVideoId, long iSeq) {
        CoreModuleHolder.getInstance().getVideoCommentModule().fetchHistoryVideoItem(iVideoId, iSeq,
                new ResultCallback(getApiRecycler()) {
                    @Override
                    public void onResult(int iRet, Object data) {
                        // iRet is passed through unchanged, so the view decides what a failed
                        // fetch means.
                        HistoryVideoItem historyVideoItem = (HistoryVideoItem) data;
                        if (view != null) {
                            view.onVideoLoaded(iRet, historyVideoItem);
                        }
                    }
                });
    }
}
