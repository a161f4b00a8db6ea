/*
 * Handles the reply to a collection list load made for one moment. On success it looks up that
 * moment's collection entry in the collection module and gives it to the view. It does this
 * whether or not the response is null, so the view always gets the local lookup result.
 */
package app.sns.moment;

import com.syvitia.android.im.core.response.GetCollectionListResp;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

public class CollectionLoadCallback extends CacheHolder<GetCollectionListResp> {

    private final MomentActionPresenter presenter;
    private final Moment targetMoment;

    public CollectionLoadCallback(MomentActionPresenter presenter, RefTracker router, Moment moment) {
        super(router);
        this.presenter = presenter;
        targetMoment = moment;
    }

    @Override
    public void onEvent2(int code, GetCollectionListResp resp){
        // Code 10000 is ignored, and any code other than 0 or 10000 falls through the switch, so
        // the view hears nothing on failure.
        switch (code){
            case 10000:
                break;
            case 0:
                CollectionBean collectionBean = CoreProvider.getInstance().getCollectionModule().getCollectionByMomentId(targetMoment.getMomentId());
                if (resp == null) {
                    presenter.getView().onCollectionLoaded(collectionBean);
                    break;
                }
                presenter.getView().onCollectionLoaded(collectionBean);
                break;
        }
    }

}
