package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.QuestionsActivity;

import e.a.a.a.b.f_2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class QuestionsRefreshHandler extends f_2 {

    public final QuestionsActivity owner;

    public QuestionsRefreshHandler(QuestionsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        // Sequence is reset to -1 before the refresh, so a later loadMore starts from the reset
        // value.
        owner.sequence = -1L;
        owner.getPresenter().refresh(owner.userName);
    }

}
