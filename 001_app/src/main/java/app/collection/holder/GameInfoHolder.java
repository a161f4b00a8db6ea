/*
 * Collection row for a game entry: initLayout inflates a title and an image into contentFrame, and
 * bindBean fills them from the bean's first item, showing its text content as the title and
 * loading its thumbnail URL through ImageShow.
 */
package app.collection.holder;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import moment.collect.callback.MomentCollectCallback;

public class GameInfoHolder extends CollectionViewHolder {

    public TextView titleView;
    public GlideImageView imageView;

    public GameInfoHolder(View itemView, MomentCollectCallback actionListener, boolean isBottom) {
        super(itemView, actionListener, isBottom);
    }

    @Override
    public void initLayout() {
        View.inflate(mContext, R.layout.layout_collection_item_gameinfo, contentFrame);

        titleView = contentFrame.findViewById(R.id.tv_title);
        imageView = contentFrame.findViewById(R.id.iv_img);
    }

    /**
     * Runs the base binding first; when item1 is null the title and image keep whatever an earlier
     * bind set.
     */
    @Override
    public void bindBean(CollectionBean bean, CollectionViewHolder wrapper, int tag) {
        super.bindBean(bean, wrapper, tag);

        CollectionItem item = bean.item1;

        if (item == null) {
            return;
        }
        bindGameInfo(item);
    }

    public final void bindGameInfo(CollectionItem item) {
        titleView.setText(item.getTxtContent());
        ImageShow.getInstance().load(mContext, item.getThumbimgurl(), imageView);
    }

}
