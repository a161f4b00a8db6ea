/*
 * Background task that sends a type 7 comment record with empty content for a moment, built from
 * the current account. The record carries the moment id, the user's names, head image and frame,
 * identity flag, the current time in seconds and a derived client id. It is handed to the sns
 * service's sendComment. Both return paths give false, and this class adds no onResult handling.
 */
package app.moment.interact;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import app.chat.room.MomentUtils;
import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;
import app.util.TimeUtils;

public class MomentLikeTask extends SimpleBackgroundTask<Moment, Boolean> {

    public final MomentPresenter presenter;

    public MomentLikeTask(MomentPresenter momentPresenter, Moment moment) {
        super(moment);
        presenter = momentPresenter;
    }

    @Override
    public Boolean doInBackground(Moment requestMoment) {
        AccountInfo curAccountInfo = CoreProvider.getInstance().getAccountInfo();
        if (curAccountInfo == null) {
            // Without account info, nothing is built or sent.
            return false;
        }

        MomentComment momentComment = new MomentComment();
        momentComment.setMomentId(requestMoment.getMomentId());
        momentComment.setType(7);
        momentComment.setUserName(curAccountInfo.getUserName());
        momentComment.setNickName(curAccountInfo.getNickName());
        momentComment.setTimestamp(TimeUtils.currentSeconds());
        // The client id is derived from the moment id by MomentUtils.appendTimestamp.
        momentComment.setClientId(MomentUtils.appendTimestamp(requestMoment.getMomentId()));
        momentComment.setReplyNickName("");
        // The reply target is the moment's author, while the reply nick name stays empty.
        momentComment.setReplyUserName(requestMoment.getUserName());
        momentComment.setContent("");
        momentComment.setPcHeadImg(curAccountInfo.getPcSmallHeadImgUrl());
        momentComment.setIIdentityFlag(curAccountInfo.getIIdentityFlag());
        momentComment.setPcHeadImgFrameImg(curAccountInfo.getPcHeadImgFrameImg());
        MomentPresenter.getSnsService().sendComment(momentComment);

        return false;
    }
}
