/*
 * RecyclerView adapter base that holds a list of items and at most one header row in front of
 * them. Adapter positions count the header, so a position maps to items2 index position minus
 * headerCount. getItemViewType marks positions below headerCount as header rows.
 * onCreateViewHolder sends each view type to the subclass factory for it. Binding passes the raw
 * adapter position to the subclass.
 */
package com.syvitia.app.framework.lm.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * @function RecycleView适配器
 * 各种类型的需要自己实现createHeaderViewHolder，createContentViewHolder
 */
public abstract class BaseRecycleItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/** items */
	protected ArrayList<T> items2;

	/**
	 * inflater
	 */
	protected LayoutInflater inflater2;

	/** 上下文 */
	protected Context mContext;

	/**
	 * View types are passed to RecyclerView as ordinals of this enum, so reordering the constants
	 * changes the int values.
	 */
	public static enum ITEM_TYPE {
		/** 头部 */
		ITEM_TYPE_HEADER,
		/** 内容 */
		ITEM_TYPE_CONTENT,
		/** 底部 */
		ITEM_TYPE_BOTTOM
	}

	/**
	 * 头部个数
	 */
	protected int headerCount;

	/**
	 * Constructor with context
	 * 
	 * @param context
	 *            the context
	 */
	public BaseRecycleItemAdapter(Context context) {
		this.items2 = new ArrayList<T>();
		this.mContext = context;
		this.inflater2 = LayoutInflater.from(mContext);
	}

	/**
	 * 获取数据列表
	 */
	public final List<T> getItems2() {
		return items2;
	}

	/**
	 * 移除项
	 * 
	 * @param position 含头部的位置
	 */
	public void removeItem(int position) {
		// Converts the adapter position to a list index. With one header, position 3 gives index
		// 2. The notification still uses the adapter position, which includes the header.
		int index = position - headerCount;
		if (index >= 0 && index < items2.size()) {
			items2.remove(index);
			notifyItemRemoved(position);
		}
	}

	/**
	 * 批量设置数据
	 */
	public void setItems(List<T> ts) {
		if (ts != null) {
			// The list is refilled in place, so items2 keeps its own list object and does not
			// store the caller's list. An equal list is left as it is, but the adapter is still
			// notified.
			if (!ts.equals(items2) && items2 != null) {
				items2.clear();
				items2.addAll(ts);
			}
			if (items2 == null) {
				items2 = (ArrayList<T>) ts;
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * 获取总数
	 */
	public final int getCount() {
		return items2 != null ? items2.size() : 0;
	}

	/**
	 * 获取当个item
	 */
	public final T getItem(int position) {
		// Header positions map to negative indices and return null. With headerCount 1, position 0
		// gives index -1, which returns null.
		position = position - headerCount;
		return items2 != null && position >= 0 && position < items2.size() ? items2
				.get(position) : null;
	}

	/**
	 * 添加头部
	 */
	public final void addHeader(int resid) {
		// Any number of calls still leaves exactly one header row. The header's view comes only
		// from createHeaderViewHolder.
		headerCount = 1;
	}

	/**
	 * 获取头部个数
	 */
	public final int getHeaderCount() {
		return headerCount;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The bottom type, or any view type not listed here, leaves the holder null.
		RecyclerView.ViewHolder vh = null;
		if (viewType == ITEM_TYPE.ITEM_TYPE_HEADER.ordinal()) {
			vh = createHeaderViewHolder(parent);
		} else if (viewType == ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal()) {
			vh = createContentViewHolder(parent);
		} else if (viewType == ITEM_TYPE.ITEM_TYPE_BOTTOM.ordinal()) {
			/** 不实现 */
		}
		return vh;
	}

	/**
	 * 设置头部viewholder
	 */
	public abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);

	/**
	 * 设置内容viewholder
	 */
	public abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent);

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		onBindItemViewHolder(holder, position);
	}

	/**
	 * 绑定viewholder (header and content rows; position includes the headers)
	 */
	public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

	@Override
	public int getItemViewType(int position) {
		// 头部
		int total = getCount();
		// With headerCount 1, position 0 is the header and every later position is content. With
		// no header, every position is content.
		if (headerCount != 0 && position < headerCount) {
			return ITEM_TYPE.ITEM_TYPE_HEADER.ordinal();
		}
		return ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal();
	}

	@Override
	public final int getItemCount() {
		// Total rows are the items plus the header, so 5 items with a header give 6 rows.
		return getCount() + headerCount + 0;
	}
}
