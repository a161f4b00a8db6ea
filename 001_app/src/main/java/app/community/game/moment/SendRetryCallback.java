/*
 * Receives the later result of GameTopPresenter.sendMessage and keeps the message's position, sub
 * type and content, so that a failure can name the message.
 */
package app.community.game.moment;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SendRetryCallback extends CacheHolder<Integer> {
    public final String content;
    public final GameTopPresenter presenter;
    public final int position;
    public final int subType;

    public SendRetryCallback(GameTopPresenter presenter, RefTracker target, int position, int subType, String content) {
        super(target);
        this.presenter = presenter;
        this.position = position;
        this.subType = subType;
        this.content = content;
    }

    @Override
    public void onEvent2(int errCode, Integer result) {
        // Any non-zero errCode is reported as -1, the same as the immediate failure path; errCode
        // 0 reports nothing.
        if (GameTopPresenter.getListener(presenter) != null && errCode != 0) {
            GameTopPresenter.getListener(presenter).onSendFailed(-1, this.position, this.subType, this.content);
        }
    }
}
