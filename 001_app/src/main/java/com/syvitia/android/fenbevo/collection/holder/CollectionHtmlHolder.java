/*
 * Base for rows whose text may be an http URL. fetchHtmlForItem fetches the page preview in the
 * background and stores it on the items. Requests for the same URL are merged through
 * pendingItems, so only the first request starts a fetch and later items join its waiting list.
 * When the fetch ends, a UI-thread step drops the URL from the map. If a preview was built and the
 * fetch was not cancelled, it then calls collectionAdapter.onActionPerformed.
 */
package com.syvitia.android.fenbevo.collection.holder;

import android.content.Context;
import android.view.View;

import com.syvitia.android.fenbevo.executor.TaskExecutors;
import com.syvitia.android.fenbevo.ui.collection.listener.ActionListener;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import app.parse.util.HtmlParser;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.util2.AppUtil;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Callable;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

public abstract class CollectionHtmlHolder extends CollectionBaseHolder {
    /**
     * Supplies the cancellation token for fetches. The owner may share one; otherwise the first
     * fetch creates its own. Cancelling it suppresses the refresh callback.
     */
    protected CancellationTokenSource taskExecutor;
    /**
     * Maps each URL to the items waiting for its preview. It must be set before fetchHtmlForItem
     * runs.
     */
    protected Map<String, LinkedList<CollectionItem>> pendingItems;

    /**
     * The most recent URL this holder asked to fetch.
     */
    public String lastText;

    public CollectionHtmlHolder(View itemView, ActionListener actionListener, boolean isMix) {
        super(itemView, actionListener, isMix);
    }

    public final void setPendingItems(Map<String, LinkedList<CollectionItem>> pendingItems) {
        this.pendingItems = pendingItems;
    }

    public final void setTaskExecutor(CancellationTokenSource taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    protected final void fetchHtmlForItem(final CollectionItem item) {
        final String text = item.getTxtContent();
        if (ChatTextUtils.isHttpUrl(text)) {
            lastText = text;
            final LinkedList<CollectionItem> newList;
            LinkedList<CollectionItem> list = pendingItems.get(text);
            if (list != null) {
                newList = list;
                // The list is locked because the background task may be copying it at the same
                // moment. The contains check keeps one item from being queued twice.
                synchronized (newList) {
                    if (!newList.contains(item))
                        newList.add(item);
                }
            } else {
                newList = new LinkedList<>();
                newList.add(item);
                pendingItems.put(text, newList);

                if (taskExecutor == null) {
                    taskExecutor = new CancellationTokenSource();
                }

                final CancellationToken token = taskExecutor.getToken();
                final Context context = AppUtil.getAppContext(mContext);
                Task.call(new Callable<HtmlBean>() {
                    @Override
                    public HtmlBean call() throws Exception {
                        // Runs on the common executor. Example: for a queued item of type 0, the
                        // item gets the preview JSON as its link URL and type 4. Its bean is moved
                        // from type 0 to type 4, and both are saved, so the next bind can read the
                        // cached preview.
                        HtmlBean bean = HtmlParser.fetchHtmlBean(context, text);
                        CollectionItem relative;

                        String jsonStr = HtmlParser.toJson2(bean);

                        CollectionItem[] items;
                        synchronized (newList) {
                            items = new CollectionItem[newList.size()];
                            newList.toArray(items);
                        }
                        for (int i = 0; i < items.length; i++) {
                            relative = items[i];
                            relative.setLinkUrl(jsonStr);
                            relative.setICollectionType(4L);

                            CollectionBean collectionBean = CoreModuleHolder.getInstance().getCollectionModule().getCollectionBean(relative.getICollectionId());
                            if (collectionBean != null && collectionBean.getICollectionType() == 0L) {
                                collectionBean.setICollectionType(4L);
                                CoreModuleHolder.getInstance().getCollectionModule().updateCollectionBean(collectionBean);
                            }

                            CoreModuleHolder.getInstance().getCollectionModule().updateCollectionItem(relative);
                        }

                        return bean;
                    }
                }, TaskExecutors.getCommonExecutor(), token).continueWith(new Continuation<HtmlBean, Object>() {
                    @Override
                    public Object then(Task<HtmlBean> task) throws Exception {
                        // Runs whether the fetch succeeded, failed or was cancelled, so the URL
                        // always leaves the map and a later bind can retry. getResult is null when
                        // the fetch failed or was cancelled.
                        pendingItems.remove(text);

                        HtmlBean bean = task.getResult();
                        if (bean != null && !token.isCancellationRequested()) {
                            collectionAdapter.onActionPerformed();
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        }
    }

}
