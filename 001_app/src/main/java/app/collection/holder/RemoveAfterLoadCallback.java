/*
 * Runs after a page load task for one URL. It always drops that URL from the holder's
 * itemsByContent map, even when loading failed, and refreshes the list only when the task produced
 * a non-null page.
 */
package app.collection.holder;

import com.syvitia.app.common.model.HtmlBean;

import bolts.Continuation;
import bolts.Task;

/**
 * Callback for html loading process.
 *
 */
public class RemoveAfterLoadCallback implements Continuation<HtmlBean, Void> {
    public final CollectionTextHolder holder;
    public final String url;

    public RemoveAfterLoadCallback(CollectionTextHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public Void then(Task<HtmlBean> task) throws Exception {
        //remove url from cache list after page loading completed.
        holder.itemsByContent.remove(url);

        HtmlBean result = task.getResult();
        if (result != null) {
            holder.adapterListener.refreshCollect();
        }
        return null;
    }
}
