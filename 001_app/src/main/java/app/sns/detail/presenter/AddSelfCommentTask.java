/*
 * Builds a type-7 comment on a moment from the signed-in account's name, nickname, avatar,
 * identity flag and avatar frame, and sends it through the presenter's SNS service off the main
 * thread. The client id comes from MomentUtils.appendTimestamp applied to the moment id. The reply
 * target is the moment author's user name.
 */
package app.sns.detail.presenter;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;
import app.chat.room.MomentUtils;
import app.util.TimeUtils;

public class AddSelfCommentTask extends SimpleBackgroundTask<Moment, Boolean> {
    private final SnsDetailPresenter presenter;

    public AddSelfCommentTask(SnsDetailPresenter presenter, Moment moment) {
        super(moment);
        this.presenter = presenter;
    }

    @Override
    public Boolean doInBackground(Moment moment) {
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        // With no account info, no comment is built or sent.
        if (accountInfo == null) {
            return false;
        }

        // Local comment of type 7 from the current account, replying to the moment's author
        MomentComment momentComment = new MomentComment();
        momentComment.setMomentId(moment.getMomentId());
        momentComment.setType(7);
        momentComment.setUserName(accountInfo.getUserName());
        momentComment.setNickName(accountInfo.getNickName());
        momentComment.setTimestamp(TimeUtils.currentSeconds());
        momentComment.setClientId(MomentUtils.appendTimestamp(moment.getMomentId()));
        momentComment.setReplyNickName("");
        momentComment.setReplyUserName(moment.getUserName());
        momentComment.setContent("");
        momentComment.setPcHeadImg(accountInfo.getPcSmallHeadImgUrl());
        momentComment.setIIdentityFlag(accountInfo.getIIdentityFlag());
        momentComment.setPcHeadImgFrameImg(accountInfo.getPcHeadImgFrameImg());

        // The result is false on both paths, and this task does not override onResult.
        SnsDetailPresenter.getSnsService().sendComment(momentComment);
        return false;
    }
}
