/*
 * Builds an award entry for a moment on a background thread and hands it to the SNS service's
 * sendComment as a comment of type 7. The entry is stamped with the logged-in account's user name,
 * nickname, small head image, identity flag and head image frame, plus the current time in
 * seconds.
 */
package app.sns.moment;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import app.chat.room.MomentUtils;
import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;
import app.util.TimeUtils;

class AwardCommentTask extends SimpleBackgroundTask<Moment, Boolean> {

    private final MomentActionPresenter presenter;

    public AwardCommentTask(MomentActionPresenter presenter, Moment moment) {
        super(moment);
        this.presenter = presenter;
    }

    @Override
    public Boolean doInBackground(Moment moment) {
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        MomentComment momentComment = new MomentComment();
        momentComment.setMomentId(moment.getMomentId());
        momentComment.setType(7);
        momentComment.setUserName(accountInfo.getUserName());
        momentComment.setNickName(accountInfo.getNickName());
        momentComment.setTimestamp(TimeUtils.currentSeconds());
        String clientId = MomentUtils.appendTimestamp(moment.getMomentId());
        momentComment.setClientId(clientId);
        momentComment.setReplyNickName("");
        // The reply target is the moment's author, and both the reply nickname and the content are
        // empty strings.
        momentComment.setReplyUserName(moment.getUserName());
        momentComment.setContent("");
        momentComment.setPcHeadImg(accountInfo.getPcSmallHeadImgUrl());
        momentComment.setIIdentityFlag(accountInfo.getIIdentityFlag());
        momentComment.setPcHeadImgFrameImg(accountInfo.getPcHeadImgFrameImg());
        CoreProvider.getInstance().getSnsService().sendComment(momentComment);

        // Returns false on its only path, so the result tells nothing about whether sendComment
        // succeeded.
        return false;
    }
}
