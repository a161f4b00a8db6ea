package app.game.profile;

import com.syvitia.android.im.core.response.TagCollectionDescGetResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class TagCollectionDescCallback extends CacheHolder<TagCollectionDescGetResponse> {

    public final GameProfilePresenter2 presenter;

    public TagCollectionDescCallback(GameProfilePresenter2 presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, TagCollectionDescGetResponse in) {
        // When attached, the view receives the code and the raw response on success and on
        // error alike.
        if (GameProfilePresenter2.getView(presenter) == null) {
            return;
        }
        GameProfilePresenter2.getView(presenter).onTagDesc(errCode, in);
    }
}
