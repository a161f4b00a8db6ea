/*
 * Handles clicks and paging for the mention list in NewsPersonListFragment. A click does something
 * only when the mention has a referenced message and the login check returns false. It then opens
 * a reply thread for news at list type 0 or video at list type 1, with or without the sender's
 * names. Long clicks are never consumed, and onUpdate requests history videos.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.news.NewsPersonListFragment;
import com.syvitia.android.im.core.model.InfoMentionMsg;
import com.syvitia.android.im.core.model.MentionMsgDetailInfo;
import com.syvitia.im.core.module.news.model.MentionMsgBean;

import app.login.tips.LoginTipsManager;
import news.info.api.LongUpdateListener;
import news.info.view.InfoMentionView;

public class PersonListItemListener implements LongUpdateListener {
    private final NewsPersonListFragment fragment;

    public PersonListItemListener(NewsPersonListFragment newsPersonListFragment) {
        this.fragment = newsPersonListFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        MentionMsgBean infoMention = NewsPersonListFragment.getAdapter(this.fragment).getDataList().get(position);
        InfoMentionMsg infoMentionMsg = infoMention.infoMentionMsg;
        MentionMsgDetailInfo mentionMsgDetailInfo = infoMentionMsg.tReferMsg;
        // A mention without a referenced message is ignored completely, and the login check is not
        // run for it.
        if (mentionMsgDetailInfo != null) {
            // If the referenced content contains the marker, the id is taken from the mention's
            // own message. Otherwise it is taken from the referenced message.
            long commentId = mentionMsgDetailInfo.pcContent.contains("InformationSimpleDesc") ? infoMentionMsg.tMsg.iCommentId : infoMentionMsg.tReferMsg.iCommentId;
            if (!LoginTipsManager.getInstance().loginIfEnabled(NewsPersonListFragment.getLoginCheckActivity(this.fragment))) {
                String inputText = ((InfoMentionView) NewsPersonListFragment.getUserPresenter(this.fragment)).getInputText();
                // A sender user name equal to the presenter's input text opens the thread without
                // names. In both branches, list types other than 0 and 1 open nothing.
                if (infoMentionMsg.tMsg.pcFromUserName.equals(inputText)) {
                    if (NewsPersonListFragment.getListType(this.fragment) == 0) {
                        NewsCommentMoreReplyActivity.start(NewsPersonListFragment.getNewsReplyActivity(this.fragment), infoMentionMsg.llInfoId, infoMentionMsg.iInfoType, commentId, null, null, null, 1);
                        return;
                    } else if (NewsPersonListFragment.getListType(this.fragment) == 1) {
                        VideoCommentMoreReplyActivity.start(NewsPersonListFragment.getVideoReplyActivity(this.fragment), infoMention.iRoomId, infoMention.iVideoId, commentId, null, null, null, 1);
                        return;
                    } else {
                        return;
                    }
                } else if (NewsPersonListFragment.getListType(this.fragment) == 0) {
                    // For a different sender, the nickname and user name are passed to the thread.
                    NewsCommentMoreReplyActivity.start(NewsPersonListFragment.getUserNewsReplyActivity(this.fragment), infoMentionMsg.llInfoId, infoMentionMsg.iInfoType, commentId, infoMentionMsg.tMsg.pcFromNickName, infoMentionMsg.tMsg.pcFromUserName, null, 1);
                } else if (NewsPersonListFragment.getListType(this.fragment) == 1) {
                    VideoCommentMoreReplyActivity.start(NewsPersonListFragment.getUserVideoReplyActivity(this.fragment), infoMention.iRoomId, infoMention.iVideoId, commentId, infoMentionMsg.tMsg.pcFromNickName, infoMentionMsg.tMsg.pcFromUserName, null, 1);
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onUpdate(long pageMaxSeq, long pageQuerySeq) {
        // PersonListDataCallback.onVideoLoaded turns this waiting indicator off when a video
        // result arrives.
        this.fragment.showWaiting(true);
        ((InfoMentionView) NewsPersonListFragment.getVideoPresenter(this.fragment)).loadHistoryVideos(pageMaxSeq, pageQuerySeq);
    }
}
