/*
 * Maps each saved collection entry to one of seven row holders and feeds selection and search
 * state into them. getItemViewType collapses the many collection types into view types 0–6.
 * onCreateViewHolder builds the matching holder once, and onBindViewHolder pushes the current
 * bean, the selectedBeans map and the keyword into it on every bind. The text-style holders (view
 * types 0, 4 and 5) all receive the same groupedItems map and the same CancellationTokenSource, so
 * that state is shared across every row of one adapter. The adapter passes itself to each holder
 * as ActionListener, and both onActionPerformed and selectBean force a full rebind.
 */
package com.syvitia.android.fenbevo.collection;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bolts.CancellationTokenSource;

import com.syvitia.android.fenbevo.collection.holder.CollectionBaseHolder;
import com.syvitia.android.fenbevo.collection.holder.CollectionGameInfoHolder;
import com.syvitia.android.fenbevo.collection.holder.CollectionImageHolder;
import com.syvitia.android.fenbevo.collection.holder.CollectionMoreTextHolder;
import com.syvitia.android.fenbevo.collection.holder.CollectionMoreTxtImgHolder;
import com.syvitia.android.fenbevo.collection.holder.CollectionTxtHolder;
import com.syvitia.android.fenbevo.collection.holder.CollectionVideoHolder;
import com.syvitia.android.fenbevo.collection.holder.CollectionVoiceHolder;
import com.syvitia.android.fenbevo.ui.collection.listener.ActionListener;
import com.syvitia.android.fenbevo.ui.collection.listener.CollectionListener;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.util.ValueUtils;

import java.util.LinkedList;
import java.util.Map;

public final class CollectionAdapter extends BaseListAdapter<CollectionBean, RecyclerView.ViewHolder> implements ActionListener {
    private LayoutInflater inflater;

    /**
     * Created once in the constructor and handed by reference to every text-style holder, so all
     * of them hold the same map instance.
     */
    private Map<String, LinkedList<CollectionItem>> groupedItems;

    public String keyword;

    public CollectionListener listener;

    /**
     * One token source for the whole adapter; every text-style holder gets this same instance
     * through setTaskExecutor.
     */
    private CancellationTokenSource executor;

    /**
     * Stays null until the caller or selectBean sets it; holders receive whatever reference is
     * here at creation and again on each bind.
     */
    public ArrayMap<Long, CollectionBean> selectedBeans;

    public CollectionAdapter(Context context) {
        super(context);

        inflater = LayoutInflater.from(context);

        groupedItems = new ArrayMap<>();
        executor = new CancellationTokenSource();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the root keeps RecyclerView layout
        // params; every view type shares this one layout and the holder fills in its content.
        View view = inflater.inflate(R.layout.layout_collection_view, parent, false);
        CollectionBaseHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new CollectionTxtHolder(view, this, false);
                ((CollectionTxtHolder) holder).setPendingItems(groupedItems);
                ((CollectionTxtHolder) holder).setTaskExecutor(executor);
                break;
            case 1:
                holder = new CollectionImageHolder(view, this, false);
                break;
            case 2:
                holder = new CollectionVoiceHolder(view, this, false);
                break;
            case 3:
                holder = new CollectionVideoHolder(view, this, false);
                break;
            case 4:
                holder = new CollectionMoreTextHolder(view, this, false);
                ((CollectionMoreTextHolder) holder).setPendingItems(groupedItems);
                ((CollectionMoreTextHolder) holder).setTaskExecutor(executor);
                break;
            case 5:
                holder = new CollectionMoreTxtImgHolder(view, this, false);
                ((CollectionMoreTxtImgHolder) holder).setPendingItems(groupedItems);
                ((CollectionMoreTxtImgHolder) holder).setTaskExecutor(executor);
                break;
            case 6:
                holder = new CollectionGameInfoHolder(view, this, false);
                break;
            default:
                break;
        }

        // The listener is copied only at creation, so it must be set before the first holder is
        // made. selectedBeans and keyword are copied here and refreshed again in onBindViewHolder.
        holder.inflateContent();
        holder.actionListener = listener;
        holder.selectedBeans = selectedBeans;
        holder.setFilterText(keyword);
        return holder;
    }

    /**
     * Collection type 5 is first split into 20 or 21 by whether item1 or item2 is a picture. For
     * example, type 5 whose item2 has collection type 3 becomes 21 and maps to view type 5
     * (CollectionMoreTxtImgHolder). Type 7 maps to 1, and type 11 maps to 6.
     */
    @Override
    public int getItemViewType(int position) {
        CollectionBean bean = getItems().get(position);
        long originCollectionType = bean.getICollectionType();
        int tag;

        // 扩展Type: 20=>图文列表 21=>图文列表(带图片)
        int collectionType = originCollectionType == 5 ?
                (isPictureType(bean.item1) || isPictureType(bean.item2) ? 21 : 20) : ValueUtils.parseInt(originCollectionType);
        switch (collectionType) {
            case 0:
            case 4:
            case 6:
            case 8:
            case 9:
                tag = 0;
                break;
            case 1:
            case 7:
                tag = 1;
                break;
            case 2:
                tag = 2;
                break;
            case 3:
                tag = 3;
                break;
            case 11:
                tag = 6;
                break;
            case 20:
                tag = 4;
                break;
            case 21:
                tag = 5;
                break;
            default:
                // Any other collection type is passed through unchanged as the view type.
                tag = collectionType;
                break;
        }
        return tag;
    }

    /**
     * An item counts as a picture when its collection type is 1 or 3. A null item never counts, so
     * a type-5 bean with no items falls to type 20.
     */
    private static boolean isPictureType(CollectionItem item) {
        boolean returnValue = false;

        if (item != null) {
            if (1L == item.getICollectionType()) {
                returnValue = true;
            } else if (3L == item.getICollectionType()) {
                returnValue = true;
            }
        }

        return returnValue;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // selectedBeans is reassigned on every bind because selectBean may have replaced a null
        // map after this holder was created.
        CollectionBean item = getItems().get(position);
        ((CollectionBaseHolder) holder).selectedBeans = selectedBeans;
        ((CollectionBaseHolder) holder).bindBean(item);
        ((CollectionBaseHolder) holder).setFilterText(keyword);
    }

    /**
     * Called back by holders, which receive this adapter as their ActionListener; redraws every
     * row rather than a single one.
     */
    @Override
    public void onActionPerformed() {
        notifyDataSetChanged();
    }

    /**
     * Linear scan over the current items by collection id; returns the first matching position, or
     * -1 when no bean has that id.
     */
    public int indexOfId(long iCollectionId) {
        int pos = 0;
        for (CollectionBean bean : getItems()) {
            if (bean.getICollectionId() == iCollectionId) {
                return pos;
            }
            ++pos;
        }
        return -1;
    }

    /**
     * 选取，只保留一项选中
     *
     * @param bean 选中的收藏，为 null 时清空选中
     */
    public void selectBean(CollectionBean bean) {
        if (selectedBeans == null) {
            selectedBeans = new ArrayMap<>();
        }
        // Clearing before inserting keeps at most one entry, keyed by collection id.
        selectedBeans.clear();
        if (bean != null) {
            selectedBeans.put(bean.getICollectionId(), bean);
        }
        // Full rebind so every visible holder picks up the new selection, including the row that
        // lost it.
        notifyDataSetChanged();
    }
}
