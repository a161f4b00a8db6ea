package app.collection.holder;

import com.syvitia.app.common.model.HtmlBean;

import c.j_2;
import c.q;

/**
 * Callback for html loading process.
 *
 */
public class RemoveAfterLoadCallback implements j_2<HtmlBean, Void> {
    public final CollectionTextHolder holder;
    public final String url;

    public RemoveAfterLoadCallback(CollectionTextHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    /**
     * The url is dropped from itemsByContent whatever the result. The list refreshes only when a
     * page result exists.
     */
    @Override
    public Void then(q<HtmlBean> task) throws Exception {
        //remove url from cache list after page loading completed.
        holder.itemsByContent.remove(url);

        HtmlBean result = task.getResult();
        if (result != null) {
            holder.adapterListener.refreshCollect();
        }
        return null;
    }
}
