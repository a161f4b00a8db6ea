/*
 * Toggles a moment's like state in doInBackground. A moment with like flag 1 is unliked through
 * snsObjectOpt with operation 5; otherwise a like comment for the signed-in account is sent with
 * resendComment. The moment's like flag is flipped after the request call, and onPostResult passes
 * the moment id to the view's onMomentShown when a view is attached.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.MomentUtils;

public final class MomentLikeTask extends ResultTask {
    final MomentPresenter presenter;

    public MomentLikeTask(MomentPresenter presenter, Moment arg) {
        super(arg);
        this.presenter = presenter;
    }

    @Override
    protected Object doInBackground(Object arg) {
        final Moment item = (Moment) arg;
        if (item.getLikeFlag().intValue() == 1) {
            MomentPresenter.getSnsModule().snsObjectOpt(item.getMomentId(),
                                    5, 0L);
            ((Moment) param).setLikeFlag(0);
        } else {
            AccountInfo user = CoreModuleHolder.getInstance().getAccountInfo();
            // The user's earlier comment on this moment decides the new type. A previous type 7
            // comment gives type 7 with award like 1 and the old award count carried over; no
            // previous comment, or any other type, gives type 1.
            MomentComment prev = CoreModuleHolder.getInstance().getSnsModule().momentDb.getCommentByUser(item.getMomentId(), user.getUserName());
            MomentComment comment = new MomentComment();
            comment.setMomentId(item.getMomentId());
            if (prev != null && prev.getType() == 7) {
                comment.setType(7);
                comment.setIAwardLike(1);
                comment.setIAwardCount(prev.getIAwardCount());
            } else {
                comment.setType(1);
            }
            comment.setUserName(user.getUserName());
            comment.setNickName(user.getNickName());
            comment.setTimestamp((System.currentTimeMillis() / 1000));
            comment.setClientId(MomentUtils.appendTimestamp(item.getMomentId()));
            comment.setReplyNickName("");
            comment.setReplyUserName(item.getUserName());
            comment.setContent("");
            comment.setPcHeadImg(user.getPcSmallHeadImgUrl());
            comment.setIIdentityFlag(user.getIIdentityFlag());
            MomentPresenter.getSnsModule().resendComment(comment);
            ((Moment) param).setLikeFlag(1);
        }
        // Always true, so the view update never depends on whether the request succeeded.
        return true;
    }

    @Override
    protected void onPostResult(Object result) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.onMomentShown(((Moment) param).getMomentId());
    }
}
