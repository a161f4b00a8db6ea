/*
 * Runs in the background to add a local comment of type 7 by the current user on a moment, filled
 * from the account info, addressed to the moment's author and with empty content.
 */
package app.collection.presenter;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import app.BaseApp;
import app.chat.room.MomentUtils;
import app.task.async.SimpleBackgroundTask;
import app.util.TimeUtils;

/**
 * 功能描述：在本地添加当前用户的打赏评论
 */
public class AwardCommentTask extends SimpleBackgroundTask<Moment, Boolean> {

    private final MomentCollectionPresenter presenter;

    public AwardCommentTask(MomentCollectionPresenter presenter, Moment input) {
        super(input);
        this.presenter = presenter;
    }

    @Override
    public Boolean doInBackground(Moment data) {
        AccountInfo cur = BaseApp.getInstance().getAccountInfo();
        // Without a logged-in account nothing is stored.
        if (cur == null) {
            return false;
        }
        MomentComment comment = new MomentComment();
        comment.setMomentId(data.getMomentId());
        comment.setType(7);
        comment.setUserName(cur.getUserName());
        comment.setNickName(cur.getNickName());
        comment.setTimestamp(TimeUtils.currentSeconds());
        // The client id is derived from the moment id through appendTimestamp, as in the
        // presenter's other local comments.
        comment.setClientId(MomentUtils.appendTimestamp(data.getMomentId()));
        comment.setReplyNickName("");
        comment.setReplyUserName(data.getUserName());
        comment.setContent("");
        comment.setPcHeadImg(cur.getPcSmallHeadImgUrl());
        comment.setIIdentityFlag(cur.getIIdentityFlag());
        comment.setPcHeadImgFrameImg(cur.getPcHeadImgFrameImg());
        // Unlike the posted comment in onMomentChanged, this local copy carries the head image
        // fields and no award count.
        BaseApp.getInstance().getMomentManager().addLocalComment(comment);
        return false;
    }
}
