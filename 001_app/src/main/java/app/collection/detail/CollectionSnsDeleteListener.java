/*
 * Confirm handler for deleting one collection from the moments collection fragment, which it
 * reaches through the CollectionSnsListener's owner. It shows loading and asks the fragment's
 * presenter, cast to MomentCollectFullContract, to remove the bean's collection id. It then closes
 * the dialog.
 */
package app.collection.detail;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.collection.CollectionSnsFragment;
import com.syvitia.im.core.dao.model.CollectionBean;

import moment.collect.contract.MomentCollectFullContract;

public class CollectionSnsDeleteListener implements DialogInterface.OnClickListener {
    public final CollectionBean collectionBean;
    public final CollectionSnsListener snsListener;

    public CollectionSnsDeleteListener(CollectionSnsListener collectionSnsListener, CollectionBean data) {
        this.snsListener = collectionSnsListener;
        this.collectionBean = data;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        snsListener.owner.showLoading(true);
        ((MomentCollectFullContract) CollectionSnsFragment.getPresenter(snsListener.owner)).removeById(collectionBean.getICollectionId());
        dialogInterface.dismiss();
    }
}
