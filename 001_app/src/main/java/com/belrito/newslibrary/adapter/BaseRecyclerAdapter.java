/*
 * Base RecyclerView adapter that lays rows out as an optional header, the dataList items and an
 * optional footer, or as a single empty row when dataList is empty and an emptyView is set.
 * getItemCount and getItemViewType compute that layout, reserving -9999, -9998 and -9997 for
 * header, footer and empty rows. onCreateViewHolder gives those types a container holder and
 * onBindViewHolder moves the matching view into it. Other types go to the subclass's
 * getLayoutResId, createItemHolder and bindItem.
 */
package com.belrito.newslibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvitia.android.pelvobex.R;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseRecyclerAdapter<B extends Serializable, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read from the subclass's declared superclass: a subclass extending BaseRecyclerAdapter<X, H>
     * with a concrete class X gets X, and a raw superclass gives Object.class.
     */
    protected Class itemClass;
    protected ArrayList<B> dataList = new ArrayList();
    protected BaseRecyclerAdapter.OnItemClickListener<B> itemClickListener;
    public View headerView;
    private View footerView;
    /**
     * When true, the header is also shown inside the empty row; it is read only while binding, so
     * changing it needs a notify.
     */
    public boolean showHeader = false;
    /**
     * BaseListFragment sets this directly and notifies itself; assigning it alone does not refresh
     * the list.
     */
    View emptyView;

    public BaseRecyclerAdapter() {
        if (this.getClass().getGenericSuperclass() instanceof ParameterizedType) {
            this.itemClass = (Class)((ParameterizedType)this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        } else {
            this.itemClass = Object.class;
        }

    }

    /**
     * Returning 0 makes onCreateViewHolder use a BlankHolder with an empty View instead of
     * inflating a layout.
     */
    public abstract int getLayoutResId(int viewType);

    /**
     * Returned types must avoid -9999, -9998 and -9997, which onCreateViewHolder treats as header,
     * footer and empty containers.
     */
    public int getItemType(B item) {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        View view;
        switch(viewType) {
            case -9999:
            case -9998:
                view = inflater.inflate(R.layout.foot_head_view_container, parent, false);
                holder = new BaseRecyclerAdapter.ContainerHolder(view, viewType);
                break;
            case -9997:
                view = inflater.inflate(R.layout.empty_view_container, parent, false);
                // The empty row takes the RecyclerView's measured height, 0 if it has not been
                // measured yet.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, parent.getMeasuredHeight()));
                holder = new BaseRecyclerAdapter.ContainerHolder(view, viewType);
                break;
            default:
                int layoutId = this.getLayoutResId(viewType);
                if (layoutId == 0) {
                    holder = new BaseRecyclerAdapter.BlankHolder(parent.getContext());
                } else {
                    view = inflater.inflate(layoutId, parent, false);
                    holder = this.createItemHolder(view, viewType);
                }
        }

        return holder;
    }

    public final List<B> getDataList() {
        return this.dataList;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(!(holder instanceof BaseRecyclerAdapter.BlankHolder)) {
            if(holder instanceof BaseRecyclerAdapter.ContainerHolder) {
                BaseRecyclerAdapter.ContainerHolder containerHolder = (BaseRecyclerAdapter.ContainerHolder)holder;
                ViewGroup container = containerHolder.container;
                Object childView = null;
                View frameLayout;
                switch(containerHolder.viewType) {
                    case -9999:
                        childView = this.headerView;
                        break;
                    case -9998:
                        childView = this.footerView;
                        break;
                    case -9997:
                        childView = this.emptyView;
                }

                if(childView != null && container != null) {
                    if(((View)childView).getParent() != null) {
                        ((ViewGroup)((View)childView).getParent()).removeView((View)childView);
                    }

                    // The empty container also hosts the header when it should stay visible.
                    if(containerHolder.viewType == -9997) {
                        frameLayout = container.findViewById(R.id.fl_head_container);
                        ((FrameLayout)frameLayout).removeAllViews();
                        if(this.showHeader && this.headerView != null) {
                            if(this.headerView.getParent() != null) {
                                ((ViewGroup)this.headerView.getParent()).removeView(this.headerView);
                            }

                            ((FrameLayout)frameLayout).addView(this.headerView);
                        }

                        container = (ViewGroup)container.findViewById(R.id.fl_empty_view_container);
                    }

                    // The child is re-added only when the container does not already hold it
                    // first, which avoids churn on repeated binds.
                    if(container.getChildCount() == 0) {
                        container.addView((View)childView);
                    } else if(container.getChildAt(0) != childView) {
                        container.removeAllViews();
                        container.addView((View)childView);
                    }
                }
            } else if(this.dataList.size() > 0) {
                Object item;
                // With a header, row 1 holds dataList item 0, matching the offset used in
                // getItemViewType.
                if(this.headerView != null) {
                    item = this.dataList.get(position - 1);
                } else {
                    item = this.dataList.get(position);
                }

                // Listeners are attached at bind time with the item captured then, so a click
                // listener set later takes effect only after rows are rebound. Long presses are
                // consumed without calling it.
                if(this.itemClickListener != null) {
                    B clickItem = (B) item;
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            BaseRecyclerAdapter.this.itemClickListener.onItemClick(holder.itemView,  clickItem);
                        }
                    });
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        public boolean onLongClick(View v) {
                            View view = holder.itemView;
                            return true;
                        }
                    });
                }

                this.bindItem((B) item, (H) holder, position);
            }
        }

    }

    public final void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener<B> clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Passing null removes the footer row; notifying only on a change avoids a full rebind when
     * the same view is set again.
     */
    public final void setFooterView(View view) {
        if(this.footerView != view) {
            this.footerView = view;
            this.notifyDataSetChanged();
        }

    }

    public abstract void bindItem(B item, H holder, int position);

    /**
     * Always a full notifyDataSetChanged, which a ChangeObserverAdapter sees as one onChanged
     * call.
     */
    public final void addItems(List<B> items) {
        this.dataList.addAll(items);
        this.notifyDataSetChanged();
    }

    public final void addItemArray(B[] items) {
        this.addItems(Arrays.asList(items));
    }

    public final boolean isEmpty() {
        return this.dataList.isEmpty();
    }

    @Override
    public final int getItemCount() {
        int count = this.dataList.size();
        if(count == 0) {
            if(this.emptyView != null) {
                count = 1;
            } else {
                count = 0;
            }
        } else {
            if(this.headerView != null) {
                ++count;
            }

            if(this.footerView != null) {
                ++count;
            }
        }

        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // Example with a header and 10 items: position 0 is -9999, positions 1 to 10 use
        // getItemType of the item at position minus 1, and position 11 is -9998.
        int viewType = 0;
        if(this.dataList.size() == 0) {
            viewType = -9997;
        } else {
            int start = this.headerView != null?1:0;
            if(position < start) {
                viewType = -9999;
            } else if(position < this.dataList.size() + start) {
                viewType = this.getItemType(this.dataList.get(position - start));
            } else {
                viewType = -9998;
            }
        }

        return viewType;
    }

    public abstract H createItemHolder(View itemView, int viewType);

    public interface OnItemClickListener<B> {
        void onItemClick(View view, B item);
    }

    private static final class BlankHolder extends RecyclerView.ViewHolder {
        public BlankHolder(Context context) {
            super(new View(context));
        }
    }

    /**
     * Both container layouts need a ViewGroup root, since itemView is cast to one.
     */
    private static final class ContainerHolder extends RecyclerView.ViewHolder {
        public int viewType;
        public ViewGroup container;

        public ContainerHolder(View itemView, int type) {
            super(itemView);
            this.viewType = type;
            this.container = (ViewGroup)itemView;
        }
    }
}
