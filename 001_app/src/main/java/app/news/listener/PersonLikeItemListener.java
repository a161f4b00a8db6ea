/*
 * Handles clicks and paging for the mention list in NewsPersonLikeFragment. A click first goes
 * through the login check and does nothing more if that check returns true. Otherwise, a mention
 * whose referenced content contains "InformationSimpleDesc" opens through NewsNavigator. Any other
 * mention opens a reply thread, for news at list type 0 or for video, with or without the sender's
 * names. Long clicks are never consumed, and onUpdate requests history videos.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.news.NewsPersonLikeFragment;
import com.syvitia.android.im.core.model.InfoMentionMsg;
import com.syvitia.android.im.core.model.MentionMsgDetailInfo;
import com.syvitia.im.core.module.news.model.MentionMsgBean;
import com.syvitia.im.core.module.news.model.NewsReferContent;

import app.login.tips.LoginTipsManager;
import news.info.api.LongUpdateListener;
import news.info.view.InfoMentionView;

public class PersonLikeItemListener implements LongUpdateListener {
    private final NewsPersonLikeFragment fragment;

    public PersonLikeItemListener(NewsPersonLikeFragment newsPersonLikeFragment) {
        this.fragment = newsPersonLikeFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        MentionMsgBean infoMention = NewsPersonLikeFragment.getAdapter(this.fragment).getDataList().get(position);
        InfoMentionMsg infoMentionMsg = infoMention.infoMentionMsg;
        if (!LoginTipsManager.getInstance().loginIfEnabled(NewsPersonLikeFragment.getLoginCheckActivity(this.fragment))) {
            MentionMsgDetailInfo mentionMsgDetailInfo = infoMention.infoMentionMsg.tReferMsg;
            // Without a referenced message, the comment id is 0 and the reply-thread path below is
            // taken.
            long commentId = mentionMsgDetailInfo == null ? 0 : mentionMsgDetailInfo.iCommentId;
            if (mentionMsgDetailInfo == null || !mentionMsgDetailInfo.pcContent.contains("InformationSimpleDesc")) {
                String inputText = ((InfoMentionView) NewsPersonLikeFragment.getUserPresenter(this.fragment)).getInputText();
                // If the sender's user name equals the presenter's input text, the thread opens
                // without the nickname and user name. Otherwise both are passed.
                if (infoMentionMsg.tMsg.pcFromUserName.equals(inputText)) {
                    // In this branch, any list type other than 0 opens the video thread.
                    if (NewsPersonLikeFragment.getListType(this.fragment) == 0) {
                        NewsCommentMoreReplyActivity.start(NewsPersonLikeFragment.getNewsReplyActivity(this.fragment), infoMentionMsg.llInfoId, infoMentionMsg.iInfoType, commentId, null, null, null, 1);
                        return;
                    } else {
                        VideoCommentMoreReplyActivity.start(NewsPersonLikeFragment.getVideoReplyActivity(this.fragment), infoMention.iRoomId, infoMention.iVideoId, commentId, null, null, null, 1);
                        return;
                    }
                } else if (NewsPersonLikeFragment.getListType(this.fragment) == 0) {
                    NewsCommentMoreReplyActivity.start(NewsPersonLikeFragment.getUserNewsReplyActivity(this.fragment), infoMentionMsg.llInfoId, infoMentionMsg.iInfoType, commentId, infoMentionMsg.tMsg.pcFromNickName, infoMentionMsg.tMsg.pcFromUserName, null, 1);
                    return;
                } else if (NewsPersonLikeFragment.getListType(this.fragment) == 1) {
                    VideoCommentMoreReplyActivity.start(this.fragment.getActivity(), infoMention.iRoomId, infoMention.iVideoId, commentId, infoMentionMsg.tMsg.pcFromNickName, infoMentionMsg.tMsg.pcFromUserName, null, 1);
                    return;
                } else {
                    // List types other than 0 and 1 do nothing when the sender does not match.
                    return;
                }
            }
            // Reached only when the referenced content contains the marker. That content is parsed
            // into an object type and a news id.
            NewsReferContent newsReferContent = new NewsReferContent(infoMentionMsg.tReferMsg.pcContent);
            NewsNavigator.openByType(NewsPersonLikeFragment.getNewsDetailActivity(this.fragment), newsReferContent.mObjectType, newsReferContent.newsId);
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onUpdate(long pageMaxSeq, long pageQuerySeq) {
        // PersonLikeDataCallback.onVideoLoaded turns this waiting indicator off when a video
        // result arrives.
        this.fragment.showWaiting(true);
        ((InfoMentionView) NewsPersonLikeFragment.getVideoPresenter(this.fragment)).loadHistoryVideos(pageMaxSeq, pageQuerySeq);
    }
}
