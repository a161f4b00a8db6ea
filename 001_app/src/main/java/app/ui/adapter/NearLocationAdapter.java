/*
 * A ListView adapter over NearLocationBean entries that shows a name, an address and a selection
 * mark driven by each bean's isSelected flag. New entries created by selectOrAddLocation or
 * updateCurrentLocation go in at index 0. Every mutator calls notifyDataSetChanged itself.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import app.view.adapter.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class NearLocationAdapter extends BaseAdapter
{
    public final Context context;
    public final List<NearLocationBean> list;

    public NearLocationAdapter(Context context)
    {
        this.context = context;
        list = new ArrayList<>();
    }

    public void clearSelection()
    {
        int s = getCount();
        for (int i = 0; i < s; i++)
        {
            NearLocationBean item = getItem(i);
            item.isSelected = false;
        }
        notifyDataSetChanged();
    }

    public void addAllLocations(List<NearLocationBean> beans)
    {
        // Inserting at getCount() appends to the end.
        list.addAll(getCount(), beans);
        notifyDataSetChanged();
    }

    public void addLocation(NearLocationBean bean)
    {
        list.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Matches by name. A matching item is selected, and any other item with a name is deselected.
     * Items with an empty name, or a bean with an empty name, are skipped and keep their flag. It
     * returns the last matching index, or 0 when the bean was inserted. With [A, B, C], bean B
     * selects B, clears A and C, and returns 1. Bean D clears all three, inserts D at 0 and
     * returns 0.
     */
    public int selectOrAddLocation(NearLocationBean bean)
    {
        int s = getCount();
        boolean notFound = true;
        int resultIndex = 0;
        for (int index = 0; index < s; index++)
        {
            NearLocationBean item = getItem(index);
            if(item == null || TextUtils.isEmpty(item.name) || TextUtils.isEmpty(bean.name)) {
                continue;
            }
            if(item.name.equals(bean.name)) {
                item.isSelected = true;
                notFound = false;
                resultIndex = index;
            } else {
                item.isSelected = false;
            }
        }
        // An empty bean name never matches, so such a bean is always inserted at the front.
        if (notFound)
        {
            bean.isSelected = true;
            list.add(0, bean);
        }
        notifyDataSetChanged();
        return resultIndex;
    }

    public void clear()
    {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public NearLocationBean getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_location, parent, false);
        }
        // Reset on every bind because convertView is reused.
        convertView
                .setBackgroundColor(convertView.getContext().getResources().getColor(R.color.transparent));
        TextView tvContent = ViewFinder.findView(convertView, R.id.item_twoline_title_txt);
        TextView tvAddress = ViewFinder.findView(convertView, R.id.item_twoline_content_txt);
        GlideImageView ivSel = ViewFinder.findView(convertView, R.id.item_twoline_sel_img);
        NearLocationBean bean = getItem(position);
        tvContent.setText(bean.name);
        tvAddress.setText(bean.address);
        // Both branches set visibility, so a recycled row never keeps another row's mark.
        if(bean.isSelected)
        {
            ivSel.setVisibility(View.VISIBLE);
        }
        else
        {
            ivSel.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The index must lie within 0 and size inclusive, or the List throws
     * IndexOutOfBoundsException.
     */
    public void insertLocation(NearLocationBean bean, int index)
    {
        list.add(index, bean);
        notifyDataSetChanged();
    }

    /**
     * After clearSelection, only the returned bean can end up selected. The first bean flagged
     * isCurrentLocation is updated in place and returned. When none exists, a new one is put at
     * index 0. Either way, the address becomes the location_txt_select_location string.
     */
    public NearLocationBean updateCurrentLocation(double lat, double lng, String title, boolean isLoading, boolean isSelect)
    {
        /**选中的item的状态需要修改为未选中*/
        clearSelection();

        int s = getCount();

        for(int i = 0; i < s; i++)
        {
            NearLocationBean n = getItem(i);
            if(n.isCurrentLocation)
            {
                n.latitude = lat;
                n.longitude = lng;
                n.name = title;
                n.address = context.getString(R.string.location_txt_select_location);
                n.isLoadingLocation = isLoading;
                n.isSelected = isSelect;
                // Returns at the first match, so any later bean flagged isCurrentLocation is left
                // unchanged.
                notifyDataSetChanged();
                return n;
            }
        }

        NearLocationBean bean = new NearLocationBean();
        // The id is the current time in milliseconds, as a string.
        bean.id = String.valueOf(System.currentTimeMillis());
        bean.latitude = lat;
        bean.longitude = lng;
        bean.name = title;
        bean.address = context.getString(R.string.location_txt_select_location);
        bean.isCurrentLocation = true;
        bean.isLoadingLocation = isLoading;
        bean.isSelected = isSelect;
        list.add(0, bean);
        notifyDataSetChanged();
        return bean;
    }
}
