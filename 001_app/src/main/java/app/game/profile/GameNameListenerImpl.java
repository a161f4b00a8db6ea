/*
 * Handles the answer to a room member request for a GameTopicPresenter. Success continues into
 * requestTopic with the topic fields the presenter holds plus the returned string; failure resets
 * those fields and tells the presenter's listener.
 */
package app.game.profile;

import app.callback.room.RoomCallback;

public class GameNameListenerImpl implements RoomCallback {
    public final GameTopicPresenter presenter;

    public GameNameListenerImpl(GameTopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMemberChanged(int code, String result) {
        if (code == 0) {
            GameTopicPresenter.requestTopic(presenter, GameTopicPresenter.getGameBelongId(presenter), GameTopicPresenter.getTopicId(presenter), GameTopicPresenter.getTopicName(presenter), GameTopicPresenter.getTopicDesc(presenter), result);
        } else {
            GameTopicPresenter.resetFields(presenter);
            if (GameTopicPresenter.getPresenter(presenter) != null) {
                // A failure reaches onTopicSet with a null result; TopicPublishCallback uses the
                // same callback with a real reply.
                GameTopicPresenter.getPresenter(presenter).onTopicSet(code, null);
            }
        }
    }
}
