/*
 * Adapter-side callbacks for search results on CollectionSearchActivity. Only four actions lead
 * anywhere. Opening, like toggling and forwarding each rebuild the item's moment with getMomentOf
 * and pass it to the activity, and sharing goes to the activity's presenter. onPositionChanged
 * updates the send button, convertPhotos returns null and the remaining methods are empty.
 */
package app.collection.detail;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.collection.CollectionSearchActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;

import app.collection.moment.CollectionViewHolder;
import moment.collect.callback.MomentCollectView;

import java.util.List;

public class CollectionSearchItemListener implements MomentCollectView {

    public final CollectionSearchActivity activity;

    public CollectionSearchItemListener(CollectionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<MomentMedia> convertPhotos(List<MomentPhoto> oldPhotoList, Moment moment) {
        // Callers get null rather than a list and must check before use.
        return null;
    }

    @Override
    public void showMoment(Moment moment) {

    }

    @Override
    public void hideCollection(CollectionBean collectionBean) {

    }

    @Override
    public void showCollection(CollectionBean collectionBean) {
        // Opens the rebuilt moment with false as the third argument, together with the original
        // bean.
        CollectionSearchActivity.openMomentOf(activity, CollectionSearchActivity.getMomentOf(activity, collectionBean), false, collectionBean);
    }

    @Override
    public void showCollectionAt(CollectionBean collectionBean, int comment) {

    }

    @Override
    public void updateMoment(Moment moment) {

    }

    @Override
    public void deleteCollection(CollectionBean collectionBean) {

    }

    @Override
    public void showCollectionWith(CollectionBean collectionBean, CollectionViewHolder holder) {
        // The row's view holder is passed on to toggleLikeOf with the rebuilt moment.
        CollectionSearchActivity.toggleLikeOf(activity, CollectionSearchActivity.getMomentOf(activity, collectionBean), holder);
    }

    @Override
    public void hideCollectionWith(CollectionBean collectionBean, CollectionViewHolder mhHolder) {

    }

    @Override
    public void updateCollection(CollectionBean collectionBean) {
        // Forwarding uses the moment rebuilt from the bean, not the bean itself.
        CollectionSearchActivity.forwardMomentOf(activity, CollectionSearchActivity.getMomentOf(activity, collectionBean));
    }

    @Override
    public void showShare(String shareUrl, String posturl, String title, Integer busCode) {
        // All four share values go to the presenter unchanged.
        activity.getPresenter().shareMoment(shareUrl, posturl, title, busCode);
    }

    @Override
    public void showText(String shareUrl) {

    }

    @Override
    public void removeMoment(Moment moment) {

    }

    @Override
    public void onPositionChanged(int selectedSize) {
        // Only send mode, meaning a non-empty username, changes anything; otherwise the call has
        // no effect. Two selected items give the send label followed by (2).
        if (!TextUtils.isEmpty(CollectionSearchActivity.getUsername(activity))) {
            if (selectedSize > 0) {
                CollectionSearchActivity.getSendView(activity).setEnabled(true);
                CollectionSearchActivity.getSendView(activity).setText(activity.getString(R.string.common_txt_send)
                        + String.format("(%s)", selectedSize));
            } else {
                CollectionSearchActivity.getSendView(activity).setEnabled(false);
                CollectionSearchActivity.getSendView(activity).setText(R.string.common_txt_send);
            }
        }
    }
}
