package app.moments.comment.presenter;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentSetting;
import com.syvitia.im.core.dao.model.RecentMsg;

import java.util.List;

import app.resources.strings.CoreProvider;
import app.chat.send.RecentChatPresenter;
import app.game.storage.MingleConfig;
import app.moment.comment.contract.MomentCommentPagingView;
import app.moment.comment.contract.MomentCommentView;
import app.sns.commentmerge.CommentMerger;
import app.translate.CachedTranslator;

public class ReadCommentPresenter extends BaseCommentPresenter implements MomentCommentPagingView {

    public ReadCommentPresenter(MomentCommentView.Callback view) {
        super(view);
        commentType = 2;
    }

    @Override
    public List<MomentCommentMine> processData(List<MomentCommentMine> comments) {
        return CommentMerger.filterDuplicates(userCommentMap, comments);
    }

    @Override
    public boolean isLoading() {
        return MingleConfig.getInstance().isSnsTranslateComment();
    }

    @Override
    public int getTotalCount() {
        RecentMsg recentMsg = CoreProvider.getInstance().getRecentChatPresenter().findByChatType(4);
        return recentMsg != null ? recentMsg.getNewCount() : 0;
    }

    @Override
    public int sendCommentPage(String momentId, int unionId, long sourceId, String replyCmt, long replyId) {
        return getSnsService().requestObjectOpt(momentId, unionId, sourceId, replyCmt, replyId);
    }

    @Override
    public int saveDraft(String source, String commentId, int sourceType) {
        List<MomentSetting> settings = querySettings(commentId);
        return dataManager.getUnreadTotal(source, commentId, sourceType, settings);
    }

    @Override
    public void onLoadMore() {
        MingleConfig.getInstance().disableSnsTranslateComment();
    }

    public List<MomentSetting> querySettings(String source) {
        return dataManager.getUnreadSettings(source);
    }

    @Override
    public void onRefresh() {
        RecentChatPresenter recentChatPresenter = CoreProvider.getInstance().getRecentChatPresenter();
        if (recentChatPresenter != null) {
            recentChatPresenter.clearUnreadByChatType(4);
        }
    }

    @Override
    public void showPageResult(int seq, String unionId, String comment, int objectType) {
        dataManager.setUnreadNewCount(seq, unionId, comment, objectType);
    }

    @Override
    public void updatePage(int seq, String unionId, long sourceId, String mains, int objectType, boolean hasTranslate) {
        if (!TextUtils.isEmpty(mains)) {
            CachedTranslator.getInstance().translateComment(
                    seq, unionId, sourceId, mains, objectType,
                    hasTranslate,
                    new UnreadCommentListener(this),
                    getRouter());
        }
    }

}
