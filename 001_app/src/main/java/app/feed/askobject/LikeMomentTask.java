/*
 * Runs in the background to toggle the like. An existing like is withdrawn through
 * requestObjectOpt. Otherwise a like comment is built from the current account and sent with
 * sendComment. The moment's like flag is flipped in place, and onResult redraws the row.
 */
package app.feed.askobject;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import app.chat.room.MomentUtils;
import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;
import app.util.TimeUtils;

/**
 * Toggles the current account's like on a moment in the background and redraws its row.
 */
public class LikeMomentTask extends SimpleBackgroundTask<Moment, Boolean> {

    public final SnsPresenter presenter;

    public LikeMomentTask(SnsPresenter presenter, Moment moment) {
        super(moment);
        this.presenter = presenter;
    }

    @Override
    public Boolean doInBackground(Moment moment) {
        // Like flag 1 means already liked: option 5 takes the like back.
        if (moment.getLikeFlag() == 1) {
            SnsPresenter.getSnsManager().requestObjectOpt(moment.getMomentId(), 5, 0L);
            // The flag on the passed moment changes as soon as the request is handed off.
            moment.setLikeFlag(0);
            return true;
        }
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            // Without an account nothing is sent, the flag stays 0 and onResult redraws nothing.
            return false;
        }
        // The user's own comment on this moment is read only to carry award data into the new
        // like.
        MomentComment own = presenter.momentDao.getCommentByUser(moment.getMomentId(), accountInfo.getUserName());
        MomentComment like = new MomentComment();
        like.setMomentId(moment.getMomentId());
        // An award comment (type 7) already there keeps its type and award count.
        if (own != null && own.getType() == 7) {
            like.setType(7);
            like.setIAwardLike(1);
            like.setIAwardCount(own.getIAwardCount());
        } else {
            like.setType(1);
        }
        like.setUserName(accountInfo.getUserName());
        like.setNickName(accountInfo.getNickName());
        like.setTimestamp(TimeUtils.currentSeconds());
        // The client id is built from the moment id by MomentUtils.appendTimestamp.
        like.setClientId(MomentUtils.appendTimestamp(moment.getMomentId()));
        like.setReplyNickName("");
        // The like is addressed to the moment's author, with an empty reply nickname and content.
        like.setReplyUserName(moment.getUserName());
        like.setContent("");
        like.setPcHeadImg(accountInfo.getPcSmallHeadImgUrl());
        like.setIIdentityFlag(accountInfo.getIIdentityFlag());
        like.setPcHeadImgFrameImg(accountInfo.getPcHeadImgFrameImg());
        SnsPresenter.getSnsManager().sendComment(like);
        moment.setLikeFlag(1);
        return true;
    }

    @Override
    public void onResult(Boolean result) {
        // Boolean.TRUE.equals also handles a null result.
        if (Boolean.TRUE.equals(result) && presenter.view != null) {
            presenter.view.onMomentUpdated(param);
        }
    }
}
