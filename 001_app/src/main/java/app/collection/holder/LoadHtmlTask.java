/*
 * Fetches a page and stores its parsed form as JSON on every collection item listed for that URL,
 * then returns the parsed page for any continuation. Each item becomes type 4 and is saved. Its
 * parent collection is promoted from type 0 to type 4 and saved as well.
 */
package app.collection.holder;

import android.content.Context;

import app.parse.util.HtmlParser;
import app.resources.strings.CoreProvider;

import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;

import java.util.LinkedList;
import java.util.concurrent.Callable;

/**
 * Page loading task for download & parsing scenario.
 *
 */
public class LoadHtmlTask implements Callable<HtmlBean> {
    public final CollectionTextHolder holder;
    public final Context context;
    public final String url;
    public final LinkedList collectionItems;

    public LoadHtmlTask(CollectionTextHolder holder, Context context, String url, LinkedList collectionItems) {
        this.holder = holder;
        this.context = context;
        this.url = url;
        this.collectionItems = collectionItems;
    }

    @Override
    public HtmlBean call() throws Exception {
        HtmlBean htmlBean = HtmlParser.fetchHtmlBean(context, url);
        String strContent = HtmlParser.toJson2(htmlBean);

        CollectionItem[] source = null;
        // Copies the list under its own lock so the loop below works on a fixed snapshot while the
        // list may still change.
        synchronized (collectionItems) {
            source = new CollectionItem[collectionItems.size()];
            source = (CollectionItem[]) collectionItems.toArray(source);
        }

        for (CollectionItem temp2 : source) {
            temp2.setLinkUrl(strContent);
            temp2.setICollectionType(4L);
            CollectionBean temp1 = CoreProvider.getInstance().getCollectionModule().getCollection(temp2.getICollectionId());
            // Only type 0 collections are promoted; any other type is left as stored.
            if (temp1 != null && temp1.getICollectionType() == 0L) {
                temp1.setICollectionType(4L);
                CoreProvider.getInstance().getCollectionModule().saveCollection(temp1);
            }
            CoreProvider.getInstance().getCollectionModule().saveCollectionItem(temp2);
        }
        return htmlBean;
    }

}
