package app.moments.comment.presenter;

import com.syvitia.im.core.dao.model.MomentCommentMine;

import java.util.List;

import app.moment.comment.contract.MomentCommentActionView;
import app.moment.comment.contract.MomentCommentView;
import app.sns.commentmerge.CommentMerger;

public class SecondaryMapCommentPresenter extends BaseCommentPresenter implements MomentCommentActionView {

    public SecondaryMapCommentPresenter(MomentCommentView.Callback view) {
        super(view);
        commentType = 7;
    }

    @Override
    public List<MomentCommentMine> processData(List<MomentCommentMine> comments) {
        return CommentMerger.mergeComments(userCommentMap, secondaryCommentMap, comments);
    }
}
