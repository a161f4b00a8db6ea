/*
 * Handles the answer to a collection list load for the shown moment. A code of 10000, or any other
 * non-zero code, is dropped. On code 0 the moment's collection entry is read from the local
 * collection manager and given to onCollectionLoaded, whether or not the response is null.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.GetCollectionListResp;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

/**
 获取收藏列表回调
 */
public class CollectionListCallback extends CacheHolder<GetCollectionListResp> {
    public final SnsDetailPresenter presenter;
    public final Moment moment;

    public CollectionListCallback(SnsDetailPresenter presenter, RefTracker tracker, Moment moment) {
        super(tracker);
        this.presenter = presenter;
        this.moment = moment;
    }

    @Override
    public void onEvent2(int code, GetCollectionListResp resp) {
        if (code == 10000) {
            return;
        }

        if (code != 0) {
            return;
        }


        // The entry comes from the collection manager by moment id; the response's own content is
        // never read.
        CollectionBean bean = CoreProvider.getInstance().getCollectionManager().getCollectionByMomentId(moment.getMomentId());

        if (resp == null) {
            SnsDetailPresenter.getView(presenter).onCollectionLoaded(bean);
            return;
        }
        SnsDetailPresenter.getView(presenter).onCollectionLoaded(bean);
    }
}
