/*
 * Reacts to URL config replies for the union profile presenter. After the base handling, error
 * code 101 makes the presenter recheck membership for its union id and tells an attached view to
 * exit the room.
 */
package app.gameroom.profile.presenter;

import app.listener.urlconfig.UrlConfigListenerImpl;

public class ForceExitListener extends UrlConfigListenerImpl {

    public final UnionProfilePresenter presenter;

    public ForceExitListener(final UnionProfilePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onUrlConfigReply(int errorCode, String bizJosn) {
        super.onUrlConfigReply(errorCode, bizJosn);
        if (errorCode == 101) {
            presenter.isMember(UnionProfilePresenter.getUnionIdOf(presenter));
            if (UnionProfilePresenter.getView(presenter) != null) {
                UnionProfilePresenter.getView(presenter).onExitRoom();
            }
        }
    }
}
