/*
 * Drives a reply thread under one ask comment. loadReplies pages through replies using the iSkip
 * offset. postReply and the five-argument deleteComment send requests whose callbacks come back
 * through the static bridges onReplyResult and onDeleteResult. replyIds tracks the reply ids known
 * on the client, and a refresh resets both the offset and that set before fetching. The presenter
 * also holds a translation and a comment record for the view to read back.
 */
package app.ask;

import app.ask.reply.view.ReplyCommentView;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.im.core.response.AskCommentResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;

import java.util.HashSet;

public class AskReplyPresenter extends ActivityDelegateImpl implements ReplyCommentView {

	public ReplyCommentCallback view;
	public TranslateBean translation;
    public long iSkip; // 评论列表分页数据分页偏移
	/**
	 * Ids are added on a successful reply, removed on a successful delete and cleared on refresh;
	 * callbacks share the set through getReplyIds.
	 */
	public HashSet<Long> replyIds = new HashSet<>();
    public AskCommentInfo askInfo;
    public String askKey;

	public AskReplyPresenter(ReplyCommentCallback view) {
		this.view = view;
	}

	// Accessors used by the response callbacks
	public static ReplyCommentCallback getView(AskReplyPresenter presenter) {
		return presenter.view;
	}

	/**
	 * Returns the live set itself as a raw type, so callers that change it change the presenter's
	 * state.
	 */
	public static HashSet getReplyIds(AskReplyPresenter presenter) {
		return presenter.replyIds;
	}

	public static long setSkip(AskReplyPresenter presenter, long iSkip) {
		presenter.iSkip = iSkip;
		return iSkip;
	}

	public static AskReplyCommentInfo buildReplyInfo(AskReplyPresenter presenter, AskCommentResponse response) {
		return presenter.buildReplyInfo(response);
	}

	public static void onReplyResult(AskReplyPresenter presenter, int errCode, AskCommentResponse response, long commentId) {
		presenter.onReplyResult(errCode, response, commentId);
	}

	public static void onDeleteResult(AskReplyPresenter presenter, int errCode, String pcClientId, long commentId, long replyId) {
		presenter.onDeleteResult(errCode, pcClientId, commentId, replyId);
	}

	@Override
	public boolean isOwnComment(String pcUserName) {
		AccountInfo accountInfo = CoreProvider.getInstance().getCurrentAccount();
		// True only when a current account exists and its user name equals the given one.
		return accountInfo != null && accountInfo.getUserName().equals(pcUserName);
	}

	@Override
	public void showTranslation(TranslateBean translation) {
		this.translation = translation;
	}

	@Override
	public TranslateBean getTranslation() {
		return translation;
	}

    @Override
    public void loadReplies(String askKey, long commentId, boolean isRefresh) {
        // A refresh restarts at offset 0 and forgets the known reply ids; otherwise the current
        // iSkip is reused.
        if (isRefresh) {
            iSkip = 0;
            replyIds.clear();
        }
        this.askKey = askKey;
        CoreProvider.getInstance().getAskModule().getReplyPage(askKey, commentId, iSkip,
                new ReplyCommentPageCallback(this, getRouter(), isRefresh));
    }

    @Override
	public void sendReply(String askKey, long commentId, String pcCommentContent, long iCommentId, String pcWithUserName) {
        postReply(askKey, commentId, pcCommentContent, iCommentId, pcWithUserName);
    }

    public final void postReply(String askKey, long commentId, String pcCommentContent, long iCommentId, String pcWithUserName) {
        // Uses the same 3L and 0L arguments as AskPresenter.submitAsk; AskCommentCallback2 carries
        // commentId back with the result.
        CoreProvider.getInstance().getAskModule()
                .postComment(askKey,commentId,pcWithUserName,3L,0L,null,null,pcCommentContent,null,
                        new AskCommentCallback2(this, getRouter(), commentId));
    }

    @Override
    public void deleteComment(String askKey, long commentId) {
        // No request is made; the view receives the stored comment record, which may be null.
        view.onDeleteComment(askInfo);
    }

	@Override
	public void likeReply(String askKey, long commentId, long replyId, long likeId) {

	}

	@Override
	public void reportComment(String askKey, long commentId, long replyId, String pcReportContent, int cOpType) {
		// Routes to the five-argument deleteComment, which sends the ask module's deleteComment
		// with the reply id; the report text and op type are not sent on.
		deleteComment(askKey, commentId, replyId,pcReportContent, cOpType);
	}

	@Override
	public void deleteReply(String askKey, long commentId, long replyId) {

	}

	@Override
	public AskCommentInfo getComment() {
		return askInfo;
	}

	public final void deleteComment(String askKey, long commentId, long replyId, String pcReportContent, int cOpType) {
        // The result arrives through AskReplyLikeCallback, which captures the key, comment id and
        // reply id.
        CoreProvider.getInstance().getAskModule()
                .deleteComment(askKey,commentId,replyId,
                new AskReplyLikeCallback(this,getRouter(),askKey,commentId,
                        replyId));
	}

    public final void onDeleteResult(int errCode, String pcClientId, long commentId,long replyId) {
        // Without a view the result is dropped and replyIds is left unchanged.
        if (view == null) {
            return;
        }
        if (0 == errCode) {
            // On success the reply id leaves the set before the view is told; any other code goes
            // to onReplyDeleted.
            replyIds.remove(replyId);
            view.onCommentDeleted(replyId);
        } else {
            view.onReplyDeleted(errCode);
        }
    }

    public final void onReplyResult(int errCode, AskCommentResponse iNewReplyId, long commentId) {
        // Only code 0 does anything, and other codes are not reported. A toast is shown first. A
        // null view or a null response then ends the call, and a null response is reported to a
        // present view through onReplyDeleted with code 0.
        if (0 == errCode) {
            ToastUtil.showResShort(R.string.news_err_reply);
            if (view == null || iNewReplyId == null) {
                if (view != null) view.onReplyDeleted(errCode);
                return;
            }
            // The new reply id is recorded before the built record is sent to the view.
            replyIds.add(iNewReplyId.iReplyCommentId);
            view.onReplyAdded(buildReplyInfo(iNewReplyId));
        }

    }

    /**
     * Differs from AskPresenter's builder: the creation time is set to 0 and the with-user fields
     * are left unset. Ids, client id and content come from the response, and author fields come
     * from the current account if there is one.
     */
    public final AskReplyCommentInfo buildReplyInfo(AskCommentResponse iNewReplyId) {
        if (iNewReplyId == null) {
            return null;
        }
        AskReplyCommentInfo replyInfo = new AskReplyCommentInfo();
        replyInfo.iCommentId = iNewReplyId.iCommentId;
        replyInfo.iCreateTime = 0;
        replyInfo.iReplyCommentId = iNewReplyId.iReplyCommentId;
        replyInfo.pcClientId = iNewReplyId.pcClientId;

        AccountInfo own = CoreProvider.getInstance().getAccountModule().getAccountInfo();
        if (own != null) {
            replyInfo.pcNickName = own.getNickName();
            replyInfo.pcUserName = own.getUserName();
            replyInfo.pcSmallHeadImg = own.getPcSmallHeadImgUrl();
        }

        replyInfo.tContent = iNewReplyId.tCommentContent;
        return replyInfo;
    }

}
