/*
 * Pull-to-refresh handler for the answers screen; starting a refresh reloads answers through the
 * presenter with false, where the load-more handler passes true.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskAnswerActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class AskAnswerRefreshHandler extends PtrDefaultHandler {

    public final AskAnswerActivity owner;

    public AskAnswerRefreshHandler(AskAnswerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.getPresenter().loadAnswers(false);
    }

}
