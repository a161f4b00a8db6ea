package app.moments.comment.presenter;

import com.syvitia.im.core.dao.model.MomentCommentMine;

import java.util.List;

import com.syvitia.util2.LogUtils;
import app.moment.comment.contract.MomentCommentLikeView;
import app.moment.comment.contract.MomentCommentView;
import app.sns.commentmerge.CommentMerger;

public class DualMapCommentPresenter extends BaseCommentPresenter implements MomentCommentLikeView {
    public static final String TAG = "i";

    public DualMapCommentPresenter(MomentCommentView.Callback view) {
        super(view);
        commentType = 1;
    }

    @Override
    public List<MomentCommentMine> processData(List<MomentCommentMine> comments) {
        LogUtils.debug(TAG, TAG + " dealData1:" + comments.size());
        List<MomentCommentMine> mergedComments = CommentMerger.mergeComments(userCommentMap, secondaryCommentMap,
                comments);
        LogUtils.debug(TAG, TAG + " dealData2:" + mergedComments.size());
        return mergedComments;
    }
}
