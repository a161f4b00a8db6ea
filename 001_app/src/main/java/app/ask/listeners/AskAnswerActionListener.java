package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskAnswerActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

/**
 * Load-more handler. It passes true to loadAnswers, where pull-to-refresh passes false.
 */
public class AskAnswerActionListener implements d_2 {

    public final AskAnswerActivity owner;

    public AskAnswerActionListener(AskAnswerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 event) {
        owner.getPresenter().loadAnswers(true);
    }

}
