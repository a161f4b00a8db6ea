/*
 * Routes CommonPost3_1 collection actions to the holder's MomentCollectView callback, each time
 * taking the CollectionBean from the clicked view's default tag. The two actions that also receive
 * a RecyclerView.ViewHolder cast it to CollectionViewHolder before passing it on.
 */
package app.collection.moment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.im.core.dao.model.CollectionBean;
import com.pelvobex.appres.view.CommonPost3_1;

import app.imageshow.glide.ViewTags;

/**
 * Post3_1的回调
 *
 */
public class PostActionListener implements CommonPost3_1.ActionListener {
    public final MomentCollectionHolder holder;

    public PostActionListener(MomentCollectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onShowCollection(View view) {
        // Precondition: the view's tag must be a CollectionBean or null, or the cast throws, and
        // callback must already be set on the holder.
        CollectionBean bean = (CollectionBean) ViewTags.getDefaultTag(view);
        holder.callback.showCollection(bean);
    }

    @Override
    public void onHideCollection(View view, RecyclerView.ViewHolder viewHolder) {
        CollectionBean bean = (CollectionBean) ViewTags.getDefaultTag(view);
        holder.callback.hideCollectionWith(bean, (CollectionViewHolder) viewHolder);
    }

    @Override
    public void onShowCollectionWith(View view, RecyclerView.ViewHolder viewHolder) {
        CollectionBean bean = (CollectionBean) ViewTags.getDefaultTag(view);
        holder.callback.showCollectionWith(bean, (CollectionViewHolder) viewHolder);
    }

    @Override
    public void onUpdateCollection(View view) {
        CollectionBean bean = (CollectionBean) ViewTags.getDefaultTag(view);
        holder.callback.updateCollection(bean);
    }
}
