package app.view.adapter.expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import lib.app.common.base.widget.list.expandable.ExpandableList;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups that open to show their children: each group is one row, followed by the rows
 * of its children while it is open. Subclasses give the groups and build and bind the rows; taps
 * go to the click and long-click listeners set here.
 */
public abstract class BaseExpandableAdapter<G extends ExpandableList.Group<C>, C,
        GVH extends BaseExpandableAdapter.BaseGroupViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View type of the child rows; group rows take the types getGroupType gives. */
    public static final int TYPE_CHILD = 0x10000;

    /** The open groups. */
    protected final List<G> mGroups = new ArrayList<>();

    /** Hands row events to the listeners set; never null. */
    protected final ItemListener mListener = new ItemListener();

    private OnItemClickListener<G, C> clickListener;
    private OnItemLongClickListener<G, C> longClickListener;
    private boolean toggleOnGroupClick;

    public abstract int getGroupCount();

    public abstract G getGroup(int groupPosition);

    public abstract int getGroupType(G group);

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, G group, boolean isExpanded);

    public abstract void onBindChildViewHolder(CVH holder, G group, C child);

    /** With toggleOnGroupClick a tap on a group row also opens or closes the group. */
    public void setOnItemClickListener(OnItemClickListener<G, C> listener, boolean toggleOnGroupClick) {
        this.clickListener = listener;
        this.toggleOnGroupClick = toggleOnGroupClick;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<G, C> listener) {
        this.longClickListener = listener;
    }

    public boolean isExpanded(G group) {
        return mGroups.contains(group);
    }

    /** Opens a closed group or closes an open one; holder, when given, shows the new state. */
    public void toggleGroup(G group, GVH holder) {
        boolean open = !isExpanded(group);
        if (open) {
            mGroups.add(group);
        } else {
            mGroups.remove(group);
        }
        if (holder != null) {
            holder.setExpanded(this, open);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += 1 + openChildCount(getGroup(i));
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? getGroupType(getGroup(at[0])) : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_CHILD ? onCreateChildViewHolder(parent, viewType) : onCreateGroupViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        final G group = getGroup(at[0]);
        if (at[1] < 0) {
            onBindGroupViewHolder((GVH) holder, group, isExpanded(group));
            return;
        }
        final C child = group.getChildAt(at[1]);
        onBindChildViewHolder((CVH) holder, group, child);
        holder.itemView.setOnClickListener(v -> mListener.onChildClick(child));
        holder.itemView.setOnLongClickListener(v -> {
            mListener.onChildLongClick(child);
            return true;
        });
    }

    private int openChildCount(G group) {
        return isExpanded(group) ? group.getChildCount() : 0;
    }

    /** The group index of a row and, for a child row, the child index (else -1). */
    private int[] locate(int position) {
        int row = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            if (row == position) {
                return new int[]{i, -1};
            }
            row++;
            int children = openChildCount(getGroup(i));
            if (position < row + children) {
                return new int[]{i, position - row};
            }
            row += children;
        }
        throw new IndexOutOfBoundsException("row " + position + " of " + row);
    }

    public interface OnItemClickListener<G, C> {
        void onGroupClick(G group);

        void onChildClick(C child);
    }

    /** Long presses, and the rows' "more" buttons, which offer the same actions. */
    public interface OnItemLongClickListener<G, C> {
        void onGroupLongClick(G group);

        void onChildLongClick(C child);

        void onMoreClick(C item);
    }

    /** A group row; it shows whether its group is open. */
    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setExpanded(RecyclerView.Adapter adapter, boolean isExpanded);
    }

    /** Passes row events on to the listeners that are set. */
    public class ItemListener {
        public void onGroupClick(G group) {
            if (toggleOnGroupClick && group.isExpandable()) {
                toggleGroup(group, null);
            }
            if (clickListener != null) {
                clickListener.onGroupClick(group);
            }
        }

        public void onChildClick(C child) {
            if (clickListener != null) {
                clickListener.onChildClick(child);
            }
        }

        public void onGroupLongClick(G group) {
            if (longClickListener != null) {
                longClickListener.onGroupLongClick(group);
            }
        }

        public void onChildLongClick(C child) {
            if (longClickListener != null) {
                longClickListener.onChildLongClick(child);
            }
        }

        public void onMoreClick(C item) {
            if (longClickListener != null) {
                longClickListener.onMoreClick(item);
            }
        }
    }
}
