package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskInfoActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

/**
 * Requests more items for owner.userName, passing owner.sequence as the paging position.
 */
public class AskInfoRefreshListener implements d_2 {

    public final AskInfoActivity owner;

    public AskInfoRefreshListener(AskInfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 event) {
        owner.getPresenter().loadMore(owner.userName, owner.sequence);
    }

}
