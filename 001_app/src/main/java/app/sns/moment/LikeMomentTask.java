/*
 * Toggles the logged-in user's like on a moment from a background thread. A liked moment (flag 1)
 * is sent object option 5 with value 0. An unliked one gets a like comment through the SNS
 * service's sendComment. In both cases the task's param like flag is then set to match.
 */
package app.sns.moment;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import app.chat.room.MomentUtils;
import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;
import app.util.TimeUtils;

class LikeMomentTask extends SimpleBackgroundTask<Moment, Boolean> {

    private final MomentActionPresenter presenter;

    public LikeMomentTask(MomentActionPresenter presenter, Moment moment) {
        super(moment);
        this.presenter = presenter;
    }

    @Override
    public Boolean doInBackground(Moment moment) {
        if (moment.getLikeFlag() == 1) {
            CoreProvider.getInstance().getSnsService().requestObjectOpt(moment.getMomentId(), 5, 0L);
            param.setLikeFlag(0);
        } else {
            AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
            // With no logged-in account nothing is sent and the flag is left alone; this is the
            // only path that returns false.
            if(accountInfo==null)return false;
            MomentComment comment = CoreProvider.getInstance().getSnsService().getStore().getCommentByUser(moment.getMomentId(), accountInfo.getUserName());
            MomentComment momentComment = new MomentComment();
            momentComment.setMomentId(moment.getMomentId());
            // If the user's existing entry on this moment has type 7, the like is sent as type 7
            // with iAwardLike 1 and that entry's award count; otherwise it is sent as type 1.
            if (comment != null && comment.getType() == 7) {
                momentComment.setType(7);
                momentComment.setIAwardLike(1);
                momentComment.setIAwardCount(comment.getIAwardCount());
            } else {
                momentComment.setType(1);
            }
            momentComment.setUserName(accountInfo.getUserName());
            momentComment.setNickName(accountInfo.getNickName());
            momentComment.setTimestamp(TimeUtils.currentSeconds());
            String clientId = MomentUtils.appendTimestamp(moment.getMomentId());
            momentComment.setClientId(clientId);
            momentComment.setReplyNickName("");
            momentComment.setReplyUserName(moment.getUserName());
            momentComment.setContent("");
            momentComment.setPcHeadImg(accountInfo.getPcSmallHeadImgUrl());
            momentComment.setIIdentityFlag(accountInfo.getIIdentityFlag());
            momentComment.setPcHeadImgFrameImg(accountInfo.getPcHeadImgFrameImg());
            CoreProvider.getInstance().getSnsService().sendComment(momentComment);
            param.setLikeFlag(1);
        }
        return true;
    }

}
