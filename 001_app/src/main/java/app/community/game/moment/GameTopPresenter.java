/*
 * Extends the discussion presenter for a top-gamers screen: it follows a user, asks for the
 * recommended top gamers of a game, and registers a friend-module listener again on every
 * clearRecent. Results come back through SendRetryCallback, TopGamerCallback and
 * TextCheckCallback, each of which reads the GameTopView back out through getListener and skips
 * the call when it is null.
 */
package app.community.game.moment;

import com.syvitia.android.im.core.model.TopGamer;

import app.error.ErrorMessages;
import app.listener.group.GroupListenerBase;
import app.resources.strings.CoreProvider;
import app.util.DeviceUtils;

import java.util.List;

public class GameTopPresenter extends DiscussionPresenter {
    public GameTopView listener3;
    public GroupListenerBase textListener = new TextCheckCallback(this);

    /**
     * The bound makes one object fill every listener role, so the same instance goes to the
     * superclass and into listener3.
     */
    public <T extends MomentActionListener & MomentPresenterListener & Listener & GameTopView> GameTopPresenter(T listener) {
        super(listener);
        this.listener3 = listener;
    }

    @Override
    public void clearRecent() {
        super.clearRecent();
        // Registers textListener for follow changes with the friend module again every time clearRecent runs.
        addRequestWithMode(CoreProvider.getInstance().getFriendModule(), this.textListener, false);
    }

    public void sendMessage(int position, int subType, String content) {
        // With no network nothing is sent, and the toast is the only feedback; onSendFailed is not
        // called.
        if (!DeviceUtils.isNetworkConnected(getAppContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else if (CoreProvider.getInstance().getFriendModule().followUser(content, true, new SendRetryCallback(this, getRouter(), position, subType, content)) == -1 && this.listener3 != null) {
            this.listener3.onSendFailed(-1, position, subType, content);
        }
    }

    public void loadTopGamers(long gameId) {
        CoreProvider.getInstance().getSnsManager().requestRecommendTopGamerByGame(gameId, new TopGamerCallback(this, getRouter()));
    }

    public interface GameTopView {
        void onSendFailed(int errCode, int position, int subType, String content);

        void onTopGamers(List<TopGamer> list);

        void onTextChecked(String text, boolean isDirty);
    }

    public static GameTopView getListener(GameTopPresenter presenter) {
        return presenter.listener3;
    }
}
