/*
 * Base for collection rows whose text may be an HTTP URL: addItem groups items by their text in a
 * shared map and, the first time a URL is seen, starts LoadHtmlTask on the pool executor with a
 * RemoveAfterLoadCallback continuation, both under one cancellation token. Later items with the
 * same URL only join that URL's list, so one load serves them all. setItemsByContent must be
 * called before addItem, which reads the map without a null check.
 */
package app.collection.holder;

import android.content.Context;
import android.view.View;

import com.syvitia.im.core.dao.model.CollectionItem;

import moment.collect.callback.MomentCollectCallback;

import java.util.LinkedList;
import java.util.Map;

import album.media.ChatTextHelper;
import app.async.AsyncExecutors;
import com.syvitia.util2.AppUtil;
import task.CancelableTask;
import bolts.CancellationToken;
import app.task.TaskRunner;
import bolts.CancellationTokenSource;
import bolts.Task;

public abstract class CollectionTextHolder extends CollectionViewHolder {

    /**
     * Keyed by the item's text content; each list gathers the distinct items that share that text.
     */
    public Map<String, LinkedList<CollectionItem>> itemsByContent;
    public CancellationTokenSource tokenHolder;
    public String currentText;

    public CollectionTextHolder(View itemView, MomentCollectCallback actionListener, boolean isBottom) {
        super(itemView, actionListener, isBottom);
    }

    public void setTokenHolder(CancellationTokenSource tokenHolder) {
        this.tokenHolder = tokenHolder;
    }

    // Items sharing the same URL are grouped so the link preview is loaded only once
    public void addItem(CollectionItem item) {

        String content = item.getTxtContent();
        // Non-URL text returns before currentText or the map is touched.
        if (!ChatTextHelper.isHttpUrl(content)) {
            return;
        }

        currentText = content;

        LinkedList<CollectionItem> linkedList = itemsByContent.get(content);
        if (linkedList != null) {
            // Locked because the same list instance was handed to LoadHtmlTask, which runs on the
            // pool executor; contains uses equals, so a re-bound item is not added twice.
            synchronized (linkedList) {
                if (!linkedList.contains(item)) {
                    linkedList.add(item);
                }
            }
        } else {
            linkedList = new LinkedList<>();
            linkedList.add(item);
            itemsByContent.put(content, linkedList);

            // One CancellationTokenSource, made on first use, supplies the token for every load this holder
            // starts.
            if (tokenHolder == null) {
                tokenHolder = new CancellationTokenSource();
            }
            CancellationToken token = tokenHolder.getToken();

            Context context = AppUtil.getAppContext(mContext);
            // The load runs on the pool executor. The follow-up runs on Task.UI_THREAD_EXECUTOR
            // under the same token.
            TaskRunner.execute(new LoadHtmlTask(this, context, content, linkedList), AsyncExecutors.getPoolExecutor(), token)
                    .continueWith(new RemoveAfterLoadCallback(this, content), TaskRunner.resultExecutor, token);
        }
    }

    public void setItemsByContent(Map<String, LinkedList<CollectionItem>> itemsByContent) {
        this.itemsByContent = itemsByContent;
    }

}
