/*
 * Dialog item handler that closes the menu and asks the feed view to open a comment dialog for the
 * moment, addressed to the gamer's user name.
 */
package app.feed.bind;

import android.content.DialogInterface;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.im.core.dao.model.Moment;

import app.moment.feed.MomentFeedView;

/**
 * @description: 实体菜单事件
 */
public final class TopGamerMenuClickListener implements DialogInterface.OnClickListener {
    public final MomentFeedView feedActionHandler;
    public final Moment moment;
    public final TopGamer gamer;
    public final boolean flag;

    public TopGamerMenuClickListener(MomentFeedView feedActionHandler, Moment moment, TopGamer gamer, boolean flag) {
        this.feedActionHandler = feedActionHandler;
        this.moment = moment;
        this.gamer = gamer;
        this.flag = flag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The menu closes first, and which is ignored, so every item leads to the same comment
        // dialog.
        dialog.dismiss();
        // flag is passed through unchanged from the constructor.
        feedActionHandler.showCommentDialog(moment, gamer.pcUserName, flag);
    }
}
