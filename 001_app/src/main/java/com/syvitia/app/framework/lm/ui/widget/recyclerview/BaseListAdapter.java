package com.syvitia.app.framework.lm.ui.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表万能适配器
 *
 * @param <T>  集合泛型(列表项Item单元数据)
 * @param <VH> view holder
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> items = new ArrayList<>();
    public final Context mContext;
    public OnItemClickListener itemClickListener; //item单击/长按 监听器

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // A subclass can set the protected list to null; the count then reads 0.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * 获取当前列表
     *
     * @return List列表列表
     */
    @SuppressWarnings("unused")
    public final List<T> getItems() {
        // Returns the backing list itself, so edits made through it send no change notification.
        return items;
    }

    /**
     * 设置列表项并刷新列表
     *
     * @param items 列表项
     */
    public final void setItems(List<T> items) {
        // A null argument leaves the list as it is and sends no notification. The items are copied
        // in, so later changes to the caller's list do not show here.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * 追加列表项并刷新列表
     *
     * @param items 列表项
     */
    public final void addItems(List<T> items) {
        appendItems(items);
    }

    /**
     * 追加列表项并刷新列表
     *
     * @param items 列表项
     */
    public final void appendItems(List<T> items) {
        // Unlike setItems, a null argument still triggers a full refresh.
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加列表项并刷新列表
     *
     * @param item 待加入的列表项
     */
    public final void addItem(T item) {
        if (item != null) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * 插入列表项并刷新列表
     *
     * @param position 插入位置
     * @param item     待加入的列表项
     */
    public final void insertItem(int position, T item) {
        // The position must be within 0..size or the add throws. Null items are accepted here,
        // unlike addItem.
        items.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * 清空列表项并刷新列表
     */
    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 移除指定位置的单元项
     *
     * @param position 位置
     */
    public final void removeItem(int position) {
        // Positions at or beyond the count are ignored. No notification is sent, so the caller
        // must refresh the list.
        if (position < getItemCount()) {
            items.remove(position);
        }
    }

    /**
     * Redraws the one item at the position.
     */
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }

    protected final Context getContext() {
        return mContext;
    }

    /**
     * 提供item单击动作
     *
     * @param itemClickListener 点击监听器
     */
    public final void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 列表Item单击器
     */
    public interface OnItemClickListener {
        //item点击
        void onItemClick(View v, int pos);

        //item长按
        boolean onItemLongClick(final int pos);
    }

    /**
     * 列表Item单击器
     */
    /** the click listener under the name that the other version of the adapters uses */
    public interface ItemClickListener extends OnItemClickListener {
    }

    public interface ItemPredicate<U> {
        boolean test(U item);
    }

    public interface OnItemActionListener<U> {
        //item点击
        void onItemClick(View v, U model);

        //item长按
        boolean onItemLongClick(U model);
    }

    /**
     * 列表项触摸监听器
     */
    public interface OnItemTouchListener {
        boolean onTouch(View v, MotionEvent event);
    }

    /**
     * Puts item at position in place of the one there and redraws that row.
     */
    public final void updateItem(int position, T item) {
        items.set(position, item);
        notifyItemChanged(position);
    }
}
