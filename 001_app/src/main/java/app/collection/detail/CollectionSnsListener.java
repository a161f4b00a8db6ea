/*
 * Implements MomentCollectView for CollectionSnsFragment by forwarding each call to the fragment's
 * static helpers and presenters. Most show, hide and update calls first map a CollectionBean to
 * its Moment with findMoment. Several are skipped while the fragment is busy, and others are
 * skipped when isBeanValid rejects the bean. The listener also keeps the action buttons' enabled
 * state in step with the number of selected items. Deleting a collection asks for confirmation
 * through a dialog whose listener receives this object and the bean.
 */
package app.collection.detail;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.ui.collection.CollectionSnsFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentPhoto;

import app.collection.moment.CollectionViewHolder;
import moment.collect.callback.MomentCollectView;
import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;
import app.util.DeviceUtils;

import java.util.List;

public class CollectionSnsListener implements MomentCollectView {

    public final CollectionSnsFragment owner;

    public CollectionSnsListener(CollectionSnsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void showMoment(Moment m) {
        CollectionSnsFragment.getMomentPresenter(owner).showMoment(m);
    }

    @Override
    public void onPositionChanged(int selected) {
        // With search text present only the send button reacts: e.g. 3 selected gives the send
        // label followed by "(3)", and 0 disables it with the plain label.
        if (!TextUtils.isEmpty(CollectionSnsFragment.getSearchText(owner))) {
            if (selected > 0) {
                CollectionSnsFragment.getSendButton(owner).setEnabled(true);
                CollectionSnsFragment.getSendButton(owner).setText(owner.getString(R.string.common_txt_send) + String.format("(%s)", Integer.valueOf(selected)));
            } else {
                CollectionSnsFragment.getSendButton(owner).setEnabled(false);
                CollectionSnsFragment.getSendButton(owner).setText(R.string.common_txt_send);
            }
        } else if (selected == 0) {
            CollectionSnsFragment.getDeleteButton(owner).setEnabled(false);
            CollectionSnsFragment.getForwardButton(owner).setEnabled(false);
            CollectionSnsFragment.getMoreButton(owner).setEnabled(false);
        } else {
            CollectionSnsFragment.getDeleteButton(owner).setEnabled(true);
            CollectionSnsFragment.getForwardButton(owner).setEnabled(true);
            CollectionSnsFragment.getMoreButton(owner).setEnabled(true);
        }
    }



    @Override
    public void showCollectionWith(CollectionBean bean, CollectionViewHolder view) {
        // Skipped while the fragment is busy, as are hideCollectionWith, updateCollection and
        // showCollection.
        if (!owner.isBusy()) {
            CollectionSnsFragment.showMomentWith(owner, CollectionSnsFragment.findMoment(owner, bean), view);
        }
    }

    @Override
    public void hideCollectionWith(CollectionBean momentCollectBean, CollectionViewHolder holder) {
        if (!owner.isBusy()) {
            CollectionSnsFragment.hideMomentWith(owner, CollectionSnsFragment.findMoment(owner, momentCollectBean), holder);
        }
    }

    @Override
    public void updateCollection(CollectionBean momentCollectBean) {
        if (!owner.isBusy()) {
            CollectionSnsFragment.updateMomentView(owner, CollectionSnsFragment.findMoment(owner, momentCollectBean));
        }
    }

    @Override
    public void deleteCollection(CollectionBean collectBean) {
        boolean isNetConnected = DeviceUtils.isNetworkConnected(CollectionSnsFragment.getHostContext(owner));
        // With no network only a toast is shown and no dialog opens.
        if (!isNetConnected) {
            ToastUtil.showResShort(R.string.announcement_network_txt);
        } else {
            // Only non-null beans with a collection type above 0 get the confirmation dialog.
            if (collectBean != null && collectBean.getICollectionType() > 0L) {
                DialogFactory.createNoticeMessageResDialog(CollectionSnsFragment.getDialogContext(owner), R.string.my_collection_txt_confirmdelete1, R.string.btn_ok, R.string.btn_cancel, new CollectionSnsDeleteListener(this, collectBean), null).show();
            }
        }
    }

    @Override
    public void removeMoment(Moment moment) {
        // Delegates to openMoment, the same helper that hideCollection and showCollectionAt use.
        CollectionSnsFragment.openMoment(owner, moment);
    }

    @Override
    public void updateMoment(Moment m) {
        CollectionSnsFragment.getAdapter(owner).updateMomentItem(m);
    }

    @Override
    public void showCollection(CollectionBean bean) {
        if (!owner.isBusy()) {
            Moment moment = CollectionSnsFragment.findMoment(owner, bean);
            // Opens the detail view with false for the flag argument and passes the bean along.
            CollectionSnsFragment.showMomentDetail(owner, moment, false, bean);
        }
    }

    @Override
    public void hideCollection(CollectionBean bean) {
        // Beans rejected by isBeanValid are ignored, as are beans with no matching moment.
        if (CollectionSnsFragment.isBeanValid(owner, bean)) {
            Moment moment = CollectionSnsFragment.findMoment(owner, bean);
            if (moment == null) {
                return;
            }
            CollectionSnsFragment.openMoment(owner, moment);
        }
    }

    @Override
    public void showCollectionAt(CollectionBean bean, int position) {
        if (CollectionSnsFragment.isBeanValid(owner, bean)) {
            try {
                Moment moment = CollectionSnsFragment.findMoment(owner, bean);
                if (moment == null) {
                    return;
                }

                // Moments with the view flag set open directly; the rest open at the given list
                // position.
                if (moment.isCanViewFlag()) {
                    CollectionSnsFragment.openMoment(owner, moment);
                } else {
                    CollectionSnsFragment.openMomentAt(owner, moment, position);
                }
            } catch (JsonSyntaxException e) {
                // malformed moment data is ignored
            }
        }



    }

    @Override
    public void showText(String text) {
        CollectionSnsFragment.getTextPresenter(owner).showText(text);
    }



    @Override
    public void showShare(String title, String url, String picUrl, Integer type) {
        // The type is forwarded unchanged and may be null, since it is an Integer.
        CollectionSnsFragment.getSharePresenter(owner).shareCollection(title, url, picUrl, type);
    }



    @Override
    public List<MomentMedia> convertPhotos(List<MomentPhoto> photos, Moment moment) {
        // Returns the converted media list from the convert presenter without changing it.
        return CollectionSnsFragment.getConvertPresenter(owner).convertPhotos(photos, moment);
    }
}
