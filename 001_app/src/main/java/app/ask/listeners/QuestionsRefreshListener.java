package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.QuestionsActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class QuestionsRefreshListener implements d_2 {

    public final QuestionsActivity owner;

    public QuestionsRefreshListener(QuestionsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 event) {
        // Reads owner.sequence at call time; pull-to-refresh resets it to -1 first.
        owner.getPresenter().loadMore(owner.userName, owner.sequence);
    }

}
