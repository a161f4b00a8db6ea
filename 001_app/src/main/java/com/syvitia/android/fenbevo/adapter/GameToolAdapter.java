/*
 * Shows game assistant thumbnails, followed by one trailing cell that shows an add icon. The
 * constructor copies the given list's elements into the adapter's own list, so later additions or
 * removals on the caller's list do not reach the adapter. getCount reports one more than the
 * stored items, and both getItem and getView treat the position equal to the stored size as the
 * add cell.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: GameToolAdapter
 * @Description: 查看游戏工具
 */
public final class GameToolAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<GameAssistantInfo> mList = new ArrayList<>();

    @Override
    public final Object getItem(int position) {
        return getAssistantAt(position);
    }

    public GameToolAdapter(Context context, List<GameAssistantInfo> list) {
        this.context = context;
        mList.clear();
        mList.addAll(list);
    }

    @Override
    public final int getCount() {
        // The extra 1 is the add cell. With 3 assistants there are 4 cells: positions 0 to 2 show
        // images and position 3 shows the add icon.
        return mList.size() + 1;
    }

    /**
     * Returns null for the trailing add cell and for any later position, so callers of getItem
     * must check for null before using the result.
     */
    public final GameAssistantInfo getAssistantAt(int position) {
        if (position < mList.size()) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = View.inflate(context,
                    R.layout.item_gametool_thumb, null);
        }
        ImageView img_tools = (ImageView) convertView.findViewById(R.id.iv_tools);
        // The position equal to the stored size is the add cell; every lower position maps
        // directly to a stored assistant.
        if (position == mList.size()) {
            img_tools.setImageResource(R.drawable.ic_add_tools);
        } else {
            GameAssistantInfo assistant = mList.get(position);
            String imgUrl = assistant.getPcImgUrl();
            ImageLoader.getInstance().displayImage(imgUrl, img_tools, ImageOptions.defaultOptions());
        }
        return convertView;
    }

}
