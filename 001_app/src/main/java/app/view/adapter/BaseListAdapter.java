/*
 * Keeps a list adapter's rows in a mutable ArrayList. The methods that replace, append, clear or
 * remove rows call notifyDataSetChanged so the list view redraws, while add alone does not.
 * Subclasses supply getView, using the stored inflater and context.
 */
package app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;

//基础视图适配器
public abstract class BaseListAdapter<T> extends BaseAdapter {

    //列表数据
    public ArrayList<T> items = new ArrayList<>(1);
    //视图填装器
    public LayoutInflater inflater;
    //应用上下文
    public Context mContext;

    /**
     * Returns the live list, not a copy, so edits made through it skip notification.
     */
    public ArrayList<T> getItems() {
        return items;
    }

    public void add(T item) {
        items.add(item);
    }

    public void appendAll(Collection<T> items) {
        if (this.items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setItems(Collection<T> items) {
        if (items == null) {
            return;
        }
        // Skipping the copy when the lists are equal also stops clear() from emptying the source
        // when the same list is passed back.
        if (!items.equals(this.items) && this.items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        if (this.items == null) {
            // Reached only if the public field was set to null. The argument is adopted without
            // copying and must be an ArrayList.
            this.items = (ArrayList<T>) items;
        }
        notifyDataSetChanged();
    }

    public void replaceItems(Collection<T> items) {
        if (items == null) {
            return;
        }
        if (!this.items.equals(items)) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public BaseListAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public T getItem(int position) {
        if (items != null) {
            if (position >= items.size()) {
                return null;
            }
            return items.get(position);
        }
        return null;
    }


    /**
     * Indices outside 0..size-1 are ignored silently.
     */
    public void remove(int index) {
        if (items != null && index >= 0 && index < items.size()) {
            items.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Ids are positions, so after remove(0) the former row 1 reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
