/*
 * Builds a type 7 comment on a moment for the signed-in account in doInBackground and hands it to
 * the SNS module's resendComment. The comment takes the account's user name, nick name, small head
 * image and identity flag. It replies to the moment's author, with empty content and an empty
 * reply nick name.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.MomentUtils;

public final class AwardCommentTask extends ResultTask {
    final MomentPresenter presenter;

    public AwardCommentTask(MomentPresenter presenter, Moment arg) {
        super(arg);
        this.presenter = presenter;
    }

    @Override
    protected Object doInBackground(Object arg) {
        final Moment item = (Moment) arg;
        AccountInfo user = CoreModuleHolder.getInstance().getAccountInfo();
        MomentComment comment = new MomentComment();
        comment.setMomentId(item.getMomentId());
        comment.setType(7);
        comment.setUserName(user.getUserName());
        comment.setNickName(user.getNickName());
        // The timestamp is in whole seconds: 12345678 ms becomes 12345.
        comment.setTimestamp((System.currentTimeMillis() / 1000));
        comment.setClientId(MomentUtils.appendTimestamp(item.getMomentId()));
        comment.setReplyNickName("");
        comment.setReplyUserName(item.getUserName());
        comment.setContent("");
        comment.setPcHeadImg(user.getPcSmallHeadImgUrl());
        comment.setIIdentityFlag(user.getIIdentityFlag());
        MomentPresenter.getSnsModule().resendComment(comment);
        // Returns false on every path, so the result does not show whether resendComment
        // succeeded.
        return false;
    }
}
