/*
 * Backs a ListView of NearLocationBean rows, each showing a name, an address and a check image.
 * Selection is a flag on each bean rather than an index kept by the adapter. selectLocation
 * matches entries by name and inserts the given bean at the top when nothing matches.
 * updateCurrentLocation rewrites the entry flagged isCurrentLocation, or inserts a new one at the
 * top. Every mutator calls notifyDataSetChanged itself, so callers that change the public list
 * directly must notify on their own.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索到的附近地址
 */
public final class NearLocationAdapter extends BaseAdapter {
    /**
     * Public and mutable; getCount, getView and every mutator read it directly, so outside changes
     * need a notifyDataSetChanged afterwards.
     */
    public final List<NearLocationBean> list;
    private final Context context;

    public NearLocationAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return getLocation(position);
    }

    private NearLocationBean getLocation(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addLocations(List<NearLocationBean> locations) {
        // Inserting at index getCount() appends the whole batch at the end of the list.
        list.addAll(getCount(), locations);
        notifyDataSetChanged();
    }

    public void addLocation(NearLocationBean location) {
        list.add(location);
        notifyDataSetChanged();
    }

    /**
     * 全部设置为未选中
     */
    public void clearSelection() {
        int count = getCount();
        // Clears the flag on every entry; the refresh below hides all check images.
        for (int i = 0; i < count; ++i) {
            getLocation(i).isSelected = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 将指定项设置为选中状态
     */
    public int selectLocation(NearLocationBean locationBean) {
        // selectedIndex starts at 0, so 0 is returned both when the first entry matches and when
        // nothing matches and the bean is inserted at index 0.
        int selectedIndex = 0, count = getCount();
        NearLocationBean locationBean_temp;
        boolean isCheckLocation = true;
        for (int i = 0; i < count; i++) {
            locationBean_temp = getLocation(i);
            // Entries with an empty name, or any call with an empty name, are skipped and keep
            // their old flag. Example: list [A, B, C] and name "B" selects B, clears A and C, and
            // returns 1.
            if (null != locationBean_temp && !TextUtils.isEmpty(locationBean_temp.name)
                    && !TextUtils.isEmpty(locationBean.name)) {
                // Every entry with an equal name is selected, and the index of the last one is
                // returned.
                if (locationBean_temp.name.equals(locationBean.name)) {
                    locationBean_temp.isSelected = true;
                    selectedIndex = i;
                    isCheckLocation = false;
                } else {
                    locationBean_temp.isSelected = false;
                }
            }

        }

        // No name matched, so the given bean itself goes to the top selected. Example: "D" against
        // [A, B, C] gives [D, A, B, C] and returns 0.
        if (isCheckLocation) {
            locationBean.isSelected = true;
            list.add(0, locationBean);
        }
        notifyDataSetChanged();
        return selectedIndex;
    }

    /**
     * 更新当前位置，若未找到则添加到列表最前面
     */
    public NearLocationBean updateCurrentLocation(double latitude, double longitude,
                                                  String name, boolean isLoadingLocation, boolean isSelected) {
        // Clearing first leaves the selection only where isSelected is set below; a false
        // isSelected therefore leaves nothing selected.
        clearSelection();
        int count = getCount();
        for (int i = 0; i < count; ++i) {
            NearLocationBean location = getLocation(i);
            // Only the first entry flagged as the current location is updated, and the method
            // returns right after it.
            if (location.isCurrentLocation) {
                location.latitude = latitude;
                location.longitude = longitude;
                location.name = name;
                // The address is always replaced with the fixed select-location string, not with a
                // real address.
                location.address = context.getString(R.string.location_txt_select_location);
                location.isLoadingLocation = isLoadingLocation;
                location.isSelected = isSelected;
                notifyDataSetChanged();
                return location;
            }
        }

        NearLocationBean location = new NearLocationBean();
        // The new entry's id is taken from the current time in milliseconds.
        location.id = String.valueOf(System.currentTimeMillis());
        location.latitude = latitude;
        location.longitude = longitude;
        location.name = name;
        location.address = context.getString(R.string.location_txt_select_location);
        // Marks the new entry so later calls find and update it instead of inserting another one.
        location.isCurrentLocation = true;
        location.isLoadingLocation = isLoadingLocation;
        location.isSelected = isSelected;
        list.add(0, location);
        notifyDataSetChanged();
        return location;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the ListView hands one back, so rows are inflated only as
        // needed.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_location, parent, false);
        }

        TextView name = ViewHolders.findView(convertView, R.id.item_twoline_title_txt);
        TextView address = ViewHolders.findView(convertView, R.id.item_twoline_content_txt);
        ImageView selectedFlag = ViewHolders.findView(convertView, R.id.item_twoline_sel_img);

        NearLocationBean locationBean = getLocation(position);
        name.setText(locationBean.name);
        address.setText(locationBean.address);
        // Visibility is set in both branches because a reused row may still show the previous
        // item's check image.
        if (locationBean.isSelected) {
            selectedFlag.setVisibility(View.VISIBLE);
        } else {
            selectedFlag.setVisibility(View.GONE);
        }

        return convertView;
    }
}
