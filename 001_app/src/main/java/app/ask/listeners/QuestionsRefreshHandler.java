/*
 * Pull-to-refresh handler for the questions list that asks the presenter to refresh the owner's
 * userName.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.QuestionsActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class QuestionsRefreshHandler extends PtrDefaultHandler {

    public final QuestionsActivity owner;

    public QuestionsRefreshHandler(QuestionsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The sequence is reset to -1 before the refresh, so later load-more calls pass -1 until
        // something else sets it.
        owner.sequence = -1L;
        owner.getPresenter().refresh(owner.userName);
    }

}
