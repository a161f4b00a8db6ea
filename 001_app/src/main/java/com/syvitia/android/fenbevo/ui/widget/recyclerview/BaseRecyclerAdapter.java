/*
 * A RecyclerView adapter base that keeps its data in a public LinkedList and reports that list's
 * size as the item count. It leaves view holder creation and binding to subclasses and declares
 * listener interfaces they can use.
 */
package com.syvitia.android.fenbevo.ui.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> {

    public final Context mContext;

    public LinkedList<T> items = new LinkedList<>();

    public OnPositionListener positionListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }


    public final void setItems(List<T> itemList) {
        // A null list is ignored: the old items stay and nothing is notified. Any other list, even
        // an empty one, replaces the contents and refreshes the whole view.
        if (itemList != null) {
            items.clear();
            for (int i = 0; i < itemList.size(); i++) {
                items.add(i, itemList.get(i));
            }
            notifyDataSetChanged();
        }
    }


    public interface OnItemClickListener<T> {

        boolean canSelect(T item);

        void onItemClick(View view, T item);
    }


    public interface OnPositionListener {

        void onPositionClick(View view, int position);

        boolean onPositionLongClick(int position);
    }

    public interface OnItemTouchListener {

        boolean onTouch(View v, MotionEvent event);
    }
}
