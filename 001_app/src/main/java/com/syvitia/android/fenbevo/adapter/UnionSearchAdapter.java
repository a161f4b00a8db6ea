/*
 * Exposes a public list of SimpleChatRoomInfo to a ListView, reporting the list size as its count
 * and each position as its ID. Rows are inflated from item_search_union once and then reused
 * through convertView. The caller fills chatRooms and must call notifyDataSetChanged after
 * changing it.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvitia.android.fenbevo.ui.union.contract.ChatRoomListView;
import com.syvitia.android.im.core.model.SimpleChatRoomInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联盟的adapter
 */
public final class UnionSearchAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public and mutable; getCount and getRoom read it directly, so outside changes need a
     * notifyDataSetChanged afterwards.
     */
    public List<SimpleChatRoomInfo> chatRooms;
    public String searchKeyword;
    private ChatRoomListView callback;

    public UnionSearchAdapter(Context context, ChatRoomListView callback) {
        this.context = context;
        this.chatRooms = new ArrayList<>();
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return chatRooms.size();
    }

    @Override
    public Object getItem(int position) {
        return getRoom(position);
    }

    private SimpleChatRoomInfo getRoom(int position) {
        // Positions at or past the end give null instead of an exception; negative positions still
        // reach get and throw.
        return position >= getCount() ? null : chatRooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the row's root gets no layout params from the
            // ListView.
            convertView = View.inflate(context, R.layout.item_search_union, null);
        }
        getRoom(position);
        ViewHolders.findView(convertView, R.id.iv_search_union_img);
        ViewHolders.findView(convertView, R.id.tv_search_union_name);
        return convertView;
    }
}
