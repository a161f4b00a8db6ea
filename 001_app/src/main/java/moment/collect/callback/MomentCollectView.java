/*
 * View operations for collected moments. These cover showing, hiding, updating and deleting
 * collection entries, with or without a row holder or position. They also cover moment updates and
 * removal, share and text prompts, and convertPhotos, which turns a moment's photo list into media
 * items.
 */
package moment.collect.callback;

import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;

import app.collection.moment.CollectionViewHolder;

import java.util.List;

public interface MomentCollectView {
    void showCollection(CollectionBean bean);

    void showCollectionWith(CollectionBean bean, CollectionViewHolder holder);

    void hideCollection(CollectionBean bean);

    void hideCollectionWith(CollectionBean bean, CollectionViewHolder holder);

    void updateCollection(CollectionBean bean);

    void deleteCollection(CollectionBean bean);

    void showText(String text);

    void showMoment(Moment moment);

    void showCollectionAt(CollectionBean bean, int position);

    void removeMoment(Moment moment);

    void updateMoment(Moment moment);

    void showShare(String title, String desc, String image, Integer shareType);

    void onPositionChanged(int position);

    List<MomentMedia> convertPhotos(List<MomentPhoto> photos, Moment moment);
}
