package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskSearchActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class AskSearchRefreshListener implements d_2 {

    public final AskSearchActivity owner;

    public AskSearchRefreshListener(AskSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 event) {
        // Passes true here, where the editor search action passes false.
        owner.triggerSearch(true);
    }

}
