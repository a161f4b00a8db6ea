package com.syvitia.android.fenbevo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;
import com.syvitia.widget.PressedImageButton;

/**
 * 活动模板 适配器
 */
@SuppressLint("DefaultLocale")
public final class ActiveTemplateAdapter extends SimpleListAdapter<ActivitiesTemplate> {

    /**
     * Set by the owner and checked for null only when a click happens, so it may be assigned or
     * cleared after rows are bound.
     */
    public OnTemplateClickListener listener;

    public ActiveTemplateAdapter(final Context context) {
        super(context);
    }


    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters defined in the cell's layout
     * file given as the first parameter.
     *
     * @param position    The position of the item within the adapter's data set of the item whose view we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view is non-null and
     *                    of an appropriate type before using. If it is not possible to convert this view to display the
     *                    correct data, this method can create a new view. Heterogeneous lists can specify their number
     *                    of view types, so that this View is always of the right type (see {@link #getViewTypeCount()}
     *                    and {@link #getItemViewType(int)}).
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ActiveTemplateHolder holder;

        // Inflates only when no recycled row is given. The holder is kept in the view's tag so
        // later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_union_active_templete, parent, false);

            holder = new ActiveTemplateHolder();
            holder.moreButton = (PressedImageButton) convertView.findViewById(R.id.btn_more);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            holder.container = convertView.findViewById(R.id.rl_container);
            convertView.setTag(holder);
        } else {
            // Every row view is created in the branch above, so the tag always holds an
            // ActiveTemplateHolder.
            holder = (ActiveTemplateHolder) convertView.getTag();
        }

        final ActivitiesTemplate template = items.get(position);

        holder.nameText.setText(template.getActiveTitle());
        // Both listeners are replaced on every bind because a recycled row may have shown another
        // item. Each one captures the position being bound now.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(position);
                }
            }
        });
        holder.position = position;
        return convertView;
    }

    /**
     * Caches the child views of one row, plus the position it was last bound to.
     */
    protected final class ActiveTemplateHolder {
        TextView nameText;
        PressedImageButton moreButton;
        View container;
        int position;
    }

    /**
     * Callbacks receive the adapter position, not the template. The receiver looks up the item
     * itself.
     */
    public interface OnTemplateClickListener {
        void onItemClick(int position);

        void onMoreClick(int position);
    }
}
