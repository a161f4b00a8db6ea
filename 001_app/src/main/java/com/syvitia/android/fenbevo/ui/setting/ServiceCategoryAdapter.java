/*
 * Adapter that shows each service category as one row of item_feedback_list, filling in only the
 * title text. getView reuses recycled rows through a holder stored as the row's tag, so the
 * TextView lookup happens once per inflated row. The title is derived from the item's category
 * name buffer.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.ServiceCategoryItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;

public final class ServiceCategoryAdapter extends SimpleListAdapter<ServiceCategoryItem> {
    public ServiceCategoryAdapter(Context context) {
        super(context);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_feedback_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ServiceCategoryItem item = getItem(position);
        // The title is the part before the first '@': "Billing@x" splits into ["Billing", "x"] and
        // shows "Billing", while a name with no '@' is shown whole.
        String tCategoryName = item.tCategoryName.pcBuff;
        if (!TextUtils.isEmpty(tCategoryName)) {
            String[] strings = tCategoryName.split("@");
            viewHolder.titleView.setText(strings[0]);
        } else {
            // Clearing the text matters because a recycled row would otherwise keep the previous
            // item's title.
            viewHolder.titleView.setText("");
        }
        return convertView;
    }
    
    private final class ViewHolder {
        public TextView titleView;
    }
}
