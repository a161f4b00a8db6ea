package app.moments.comment.presenter;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentCommentMine;

import java.util.List;

import app.moment.comment.contract.CommentSenderView;
import app.moment.comment.contract.MomentCommentView;
import app.sns.commentmerge.CommentMerger;
import app.translate.CachedTranslator;

public class LikeCommentPresenter extends BaseCommentPresenter implements CommentSenderView {

    public LikeCommentPresenter(MomentCommentView.Callback view) {
        super(view);
        commentType = 6;
    }

    @Override
    public List<MomentCommentMine> processData(List<MomentCommentMine> comments) {
        return CommentMerger.filterDuplicates(userCommentMap, comments);
    }

    @Override
    public int sendComment(String momentId, int unionId, long sourceId, String replyCmt, long replyId) {
        return getSnsService().requestObjectOpt(momentId, unionId, sourceId, replyCmt, replyId);
    }

    @Override
    public void showReplyResult(int commentType, String unionId, String comment, int objectType) {
        dataManager.setUnreadNewCount(commentType, unionId, comment, objectType);
    }

    @Override
    public void updateComment(int seq, String unionId, long sourceId, String mains, int type, boolean hasTranslate) {
        if (!TextUtils.isEmpty(mains)) {
            CachedTranslator.getInstance().translateComment(
                    seq, unionId, sourceId, mains, type,
                    hasTranslate,
                    new RemoteCommentListener(this),
                    getRouter());
        }
    }

}
