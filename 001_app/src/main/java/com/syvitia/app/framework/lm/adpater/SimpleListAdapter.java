/*
 * Base adapter for ListView-style widgets, backed by an ArrayList; subclasses supply the row
 * views. Most mutators change the list and then call notifyDataSetChanged. add is the one that
 * does not notify. Positions index the list directly, since there is no header offset here.
 */
package com.syvitia.app.framework.lm.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 简单的ListAdapter和BaseAdapter没有不区别
 * 无需关注绑定数据
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {

	/** 当前app的Context */
    protected Context mContext;
    /** 待显示的数据 */
    protected ArrayList<T> items;
    /** 绑定到指定的xml上面 */
    protected LayoutInflater inflater;

	/**
	 * 实例化
	 */
	public SimpleListAdapter(Context context) {
		this.items = new ArrayList<T>(1);
		this.mContext = context;
		this.inflater = LayoutInflater.from(mContext);
	}

	/**
	 * 设置数据
	 */
	public final void replaceAll2(Collection<T> ts) {
		if (ts != null) {
			// ArrayList.equals compares elements in order and only matches another List. Any other
			// collection type is always copied in. The adapter is notified even when nothing
			// changed.
			if (!items.equals(ts)) {
				items.clear();
				items.addAll(ts);
			}
			notifyDataSetChanged(); 
		} 
	}

	/**
	 * 替换数据
	 */
	public final void replaceData(Collection<T> ts) {
		if (ts != null) {
			if (!ts.equals(items) && items != null) {
				items.clear();
				items.addAll(ts);
			}
			if (items == null) {
				items = (ArrayList<T>) ts; 
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * 添加项
	 */
	public final void add(T t) {
		// add does not notify, so call notifyDataSetChanged after a batch of adds.
		items.add(t);
	}

	/**
	 * 添加所有值
	 */
	public final void appendAll(Collection<T> ts) {
		if (items != null) {
			items.addAll(ts);
			notifyDataSetChanged();
		}
	}

	/**
	 * 移除项
	 */
	public void remove(int position) {
		if (items != null && position >= 0 && position < items.size()) {
			items.remove(position);
			notifyDataSetChanged();
		}
	}

	/**
	 * 移除指定的项
	 */
	public final void removeAll(List<T> ts) {
		int totalSize = ts.size();
		if (totalSize != 0) {
			// Removes every element equal to any element of ts, duplicates included. An empty ts
			// skips both the removal and the notification.
			items.removeAll(ts);
			notifyDataSetChanged();
		}
	}

	/**
	 * 清空所有项
	 */
	public void clearItems() {
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * 
	 * @return Returns the items.
	 */
	public ArrayList<T> getItems() {
		return items;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public T getItem(int position) {
		// A position at or beyond the size returns null instead of throwing.
		return items != null && position < items.size() ? items.get(position)
				: null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The id is the row position, so ids shift whenever rows are inserted or removed.
		return position;
	}
}
