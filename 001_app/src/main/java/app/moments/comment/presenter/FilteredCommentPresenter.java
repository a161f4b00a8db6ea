package app.moments.comment.presenter;

import com.syvitia.im.core.dao.model.MomentCommentMine;

import java.util.List;

import app.moment.comment.contract.MomentCommentListener;
import app.moment.comment.contract.MomentCommentView;
import app.sns.commentmerge.CommentMerger;

public class FilteredCommentPresenter extends BaseCommentPresenter implements MomentCommentListener {

    public FilteredCommentPresenter(MomentCommentView.Callback view) {
        super(view);
        commentType = 4;
    }

    @Override
    public List<MomentCommentMine> processData(List<MomentCommentMine> comments) {
        return CommentMerger.filterDuplicates(userCommentMap, comments);
    }

    @Override
    public void onCommentResult(int seq, String unionId, String comment, int sourceType) {
        dataManager.setUnreadNewCount(seq, unionId, comment, sourceType);
    }

}
