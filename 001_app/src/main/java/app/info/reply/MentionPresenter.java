/*
 * Loads pages of mention messages for two tabs and tracks, for each tab, the smallest sequence
 * number seen. loadMentions chooses the module by type, each callback returns its page to
 * onMentionsFetched, and that method updates commentMinSeq or likeMinSeq and reports whether
 * paging should go on. Which counter is touched depends on infoType, not on type.
 */
package app.info.reply;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.news.model.MentionMsgBean;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import java.util.List;
import news.info.view.InfoMentionView;

public class MentionPresenter extends ActivityDelegateImpl implements InfoMentionView {
    public InfoMentionView.MentionCallback callback;
    /**
     * Smallest sequence number of the last non-empty page when infoType is 1; it is reset to -1 on
     * refresh.
     */
    public long commentMinSeq;
    /**
     * Same as commentMinSeq, but for any infoType other than 1.
     */
    public long likeMinSeq;

    public MentionPresenter(MentionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadMentions(int type, long infoType, long pageSeq, boolean refresh) {
        // A refresh resets only the counter for this infoType, before the request is made, so the
        // first page starts from -1.
        if (refresh) {
            if (infoType == 1) {
                commentMinSeq = -1L;
            } else {
                likeMinSeq = -1L;
            }
        }

        // For types other than 0 and 1 nothing is loaded, but the refresh reset above still
        // happens.
        if (type == 0) {
            loadCommentMentions(infoType, pageSeq, refresh);
        } else if (type == 1) {
            loadLikeMentions(infoType, pageSeq, refresh);
        }
    }

    @Override
    public String getInputText() {
        AccountInfo account = CoreProvider.getInstance().getAccountInfo();
        return account != null ? account.getUserName() : null;
    }

    @Override
    public void loadHistoryVideos(long llNeedVideoID, long cacheOffset) {
        CoreProvider.getInstance().getVideoModule().getHistoryVideos(llNeedVideoID, cacheOffset,
                new HistoryVideoCallback(this, getRouter()));
    }

    public final void loadCommentMentions(long infoType, long pageSeq, boolean refresh) {
        CoreProvider.getInstance().getInformationModule()
                .getMentionMsgsByType(infoType, pageSeq,
                        new MentionMsgCallback(this, getRouter(), infoType, pageSeq, refresh));
    }

    public final void loadLikeMentions(long infoType, long pageSeq, boolean refresh) {
        CoreProvider.getInstance().getVideoModule().getVideoMentionMsgs(infoType, pageSeq,
                new VideoMentionCallback(this, getRouter(), infoType, pageSeq, refresh));
    }

    public final void onMentionsFetched(List<MentionMsgBean> list, long infoType, long pageSeq, boolean refresh) {
        // Keep the smallest sequence number of the page for the next request
        if (infoType == 1) {
            // A null or empty list leaves the counter unchanged, for example still -1 after a
            // refresh. Example: sequences 7, 3, 5 give a minimum of 3.
            if (list != null && list.size() > 0) {
                commentMinSeq = list.get(0).infoMentionMsg.iSeq;
                for (final MentionMsgBean item : list) {
                    if (commentMinSeq > item.infoMentionMsg.iSeq) {
                        commentMinSeq = item.infoMentionMsg.iSeq;
                    }
                }
            }
            // The last argument is true when the minimum differs from the requested pageSeq. With
            // pageSeq 3 and a minimum of 3 it is false, and it is also false when an empty page
            // leaves the counter equal to pageSeq.
            callback.onMentionsLoaded(infoType, commentMinSeq, list, refresh, commentMinSeq != pageSeq);
        } else {
            if (list != null && list.size() > 0) {
                likeMinSeq = list.get(0).infoMentionMsg.iSeq;
                for (final MentionMsgBean item : list) {
                    if (likeMinSeq > item.infoMentionMsg.iSeq) {
                        likeMinSeq = item.infoMentionMsg.iSeq;
                    }
                }
            }
            callback.onMentionsLoaded(infoType, likeMinSeq, list, refresh, likeMinSeq != pageSeq);
        }
    }
}
