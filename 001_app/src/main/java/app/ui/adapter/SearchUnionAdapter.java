/*
 * BaseAdapter over a list of chat room summaries that the adapter owns. setData replaces the list
 * and appendData adds to its end, and each change calls notifyDataSetChanged. Rows inflate
 * item_search_union and look up the image and name views. The constructor keeps a
 * ChatRoomListView, and setKeyWord stores a keyword.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.im.core.model.SimpleChatRoomInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import app.union.member2.ChatRoomListView;
import app.view.adapter.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class SearchUnionAdapter extends BaseAdapter {
    public Context context;
    public List<SimpleChatRoomInfo> mList;

    public String keyWord;

    public ChatRoomListView clickListener;

    public SearchUnionAdapter(Context context, ChatRoomListView clickListener) {
        this.context = context;
        // The list is created here and afterwards only cleared or extended, so callers' lists are
        // copied in and never kept.
        mList = new ArrayList<SimpleChatRoomInfo>();
        this.clickListener = clickListener;
    }

    /**
     * Replaces the contents and notifies, also when the new list is null or empty.
     */
    public void setData(List<SimpleChatRoomInfo> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<SimpleChatRoomInfo> list) {
        // Null or empty input returns before notifying, so no redraw happens.
        if (list == null || list.size() == 0) {
            return;
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SimpleChatRoomInfo getItem(int position) {
        // Positions at or past the end yield null instead of throwing; a negative position still
        // reaches List.get and throws.
        if (position >= getCount()) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change whenever items shift.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated without a parent view.
            view = View.inflate(context, R.layout.item_search_union, null);
        }
        final SimpleChatRoomInfo simpleChatRoomInfo = getItem(i);
        GlideImageView iv_search_union_img = ViewFinder.findView(view, R.id.iv_search_union_img);
        TextView tv_search_union_name = ViewFinder.findView(view, R.id.tv_search_union_name);
        return view;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
