/*
 * Loads collections for the tag browsing screen and reports them to a CollectionTagListCallback.
 * onActivityReady forwards module list changes as onDataRefreshed. getTagList returns local tags
 * and starts a server tag fetch whose names are used only when no local tags exist. The three item
 * loads run their module query on a background task, then pass the list to onItemsLoaded. Only the
 * name search fills in the keyword argument.
 */
package com.syvitia.android.fenbevo.ui.collection.presenter.impl;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.collection.presenter.CollectionTagListView;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.GetUserTagListResponse;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.collection.CollectionCallbackAdapter;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionTag;
import com.syvitia.im.core.thread.ResultTask;

import java.util.ArrayList;
import java.util.List;

public final class CollectionTagListPresenter extends PresenterDelegate implements CollectionTagListView {

    /**
     * Receives tag, item and refresh results. It is set by the constructor and read from
     * background-task and network callbacks.
     */
    CollectionTagListCallback view;

    public CollectionTagListPresenter(CollectionTagListCallback view) {
        this.view = view;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        registerModule(CoreModuleHolder.getInstance().getCollectionModule(), new CollectionCallbackAdapter() {
            @Override
            public void onCollectionListChanged() {
                super.onCollectionListChanged();
                view.onDataRefreshed();
            }
        }, 0);
    }

    @Override
    public List<CollectionTag> getTagList() {
        final List<CollectionTag> tagList = CoreModuleHolder.getInstance().getCollectionModule().getTags();
        CoreModuleHolder.getInstance().getCollectionModule().fetchUserTags(new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object rawData) {
                GetUserTagListResponse response = (GetUserTagListResponse) rawData;
                if (errCode != 0) {
                    // Fetch errors are shown as a toast with the message mapped from the code and
                    // are not passed to the view.
                    ToastUtil.showToast(ErrorMessages.getErrorMessage(errCode));
                } else if (response != null) {
                    List<String> tagNames = new ArrayList<>();
                    for (SKBuiltinString_t t: response.ptTagList) {
                        tagNames.add(t.pcBuff);
                    }
                    // tagList is the same list already returned to the caller, so its size is read
                    // when the response arrives. For example, with two local tags the server names
                    // are dropped, while with none they go to onTagsLoaded.
                    if (tagList.size() == 0) {
                        view.onTagsLoaded(tagNames);
                    }
                }
            }
        });
        return tagList;
    }

    @Override
    public void addItemsToTag(String tagName, ArrayList<CollectionBean> items) {
        CoreModuleHolder.getInstance().getCollectionModule().sendCollections(items, tagName);
    }

    @Override
    public void loadTagItems(final String tag) {
        Task.callInBackground(new ResultTask() {
            @Override
            protected Object doInBackground(Object param) {
                // queryCollectionBeans receives a fixed type argument of 12 together with the tag.
                // loadItemsByType uses the same method with the caller's type and a null tag.
                return CoreModuleHolder.getInstance().getCollectionModule().queryCollectionBeans(12, tag);
            }

            @Override
            protected void onPostResult(Object result) {
                List<CollectionBean> data = (List<CollectionBean>) result;
                view.onItemsLoaded(data, null);
            }
        });
    }

    @Override
    public void loadItemsByType(final int typeId) {
        Task.callInBackground(new ResultTask() {
            @Override
            protected Object doInBackground(Object param) {
                return CoreModuleHolder.getInstance().getCollectionModule().queryCollectionBeans(typeId, null);
            }

            @Override
            protected void onPostResult(Object result) {
                List<CollectionBean> data = (List<CollectionBean>) result;
                view.onItemsLoaded(data, null);
            }
        });
    }

    @Override
    public void loadTagItemsByName(final String tag) {
        Task.callInBackground(new ResultTask() {
            @Override
            protected Object doInBackground(Object param) {
                return CoreModuleHolder.getInstance().getCollectionModule().searchCollectionBeans(tag);
            }

            @Override
            protected void onPostResult(Object result) {
                List<CollectionBean> data = (List<CollectionBean>) result;
                view.onItemsLoaded(data, tag);
            }
        });
    }
}
