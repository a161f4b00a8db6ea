package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskAnswerActivity;

import e.a.a.a.b.f_2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class AskAnswerRefreshHandler extends f_2 {

    public final AskAnswerActivity owner;

    public AskAnswerRefreshHandler(AskAnswerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        // Pull-to-refresh passes false here, and the load-more listener passes true to the same
        // call.
        owner.getPresenter().loadAnswers(false);
    }

}
