/*
 * A RecyclerView adapter base that keeps its items behind an optional header row and maps adapter
 * positions to list indexes by subtracting headerCount. Subclasses supply the header and content
 * view holders, and onCreateViewHolder chooses between them from the type ordinal that
 * getItemViewType returns. Callers change the data through setItems and removeItem, and both
 * methods also send the matching notify calls.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of adapter positions that come before the first list item. It stays zero until
     * enableHeader is called.
     */
    protected int headerCount;
    public ArrayList<T> items = new ArrayList<T>();

    public Context mContext;
    public LayoutInflater inflater;

    public enum ITEM_TYPE {
        ITEM_TYPE_HEADER,// 顶部
        ITEM_TYPE_CONTENT,// 内容
        ITEM_TYPE_BOTTOM // 底部
    }

    public BaseRecycleItemAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public final void removeItem(int position) {

        // The list index is the adapter position minus the headers. With one header, position 3
        // removes items[2] and notifies position 3.
        if (position - headerCount < items.size()) {

            items.remove(position - headerCount);
            notifyItemRemoved(position);
        }
    }

    public final void setItems(List<T> list) {

        if (list != null) {

            // The contents are copied into the adapter's own list, so later changes to the
            // caller's list are not seen here. notifyDataSetChanged still runs when the two lists
            // are equal.
            if (!list.equals(items) && items != null) {

                items.clear();
                items.addAll(list);
            }

            if (items == null) {

                items = (ArrayList<T>) list;
            }

            notifyDataSetChanged();
        }
    }

    public final int getCount() {

        return items == null ? 0 : items.size();
    }

    public final T getItem(int position) {

        int newPoi = position - headerCount;
        return (items != null && newPoi < items.size()) ? items.get(newPoi) : null;
    }

    /**
     * After any call, position 0 is the header and content starts at position 1.
     */
    public final void enableHeader(int headerSize) {

        headerCount = 1;
    }

    public final int getHeaderCount() {

        return (headerCount);
    }

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup);

    public abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup viewGroup);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {

        RecyclerView.ViewHolder holder = null;

        if (itemType == ITEM_TYPE.ITEM_TYPE_HEADER.ordinal()) {

            holder = createHeaderViewHolder(viewGroup);
        } else if (itemType == ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal()) {

            holder = createContentViewHolder(viewGroup);
        } else if (itemType == ITEM_TYPE.ITEM_TYPE_BOTTOM.ordinal()) {

        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        int itemCount = getCount();

        // Positions below headerCount are headers and every later position is content, so this
        // method never returns the bottom ordinal.
        if (headerCount != 0 && position < headerCount) {
            return ITEM_TYPE.ITEM_TYPE_HEADER.ordinal();
        } else {

            return ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal();
        }
    }

    @Override
    public final int getItemCount() {

        int footerCount = 0;
        // footerCount is zero, so five items with a header give six positions.
        int itemCount = getCount() + headerCount + footerCount;

        return itemCount;
    }
}
