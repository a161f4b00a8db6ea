/*
 * Header view showing a horizontal row of games from a list of UserGameInfo. It inflates its
 * layout, puts a TopGameAdapter into the RecyclerView, and turns an item click into a
 * GameClickCallback call with the clicked game. setData replaces the adapter's items. The callback
 * is read at click time, so setCallback may be called before or after data arrives, and clicks
 * before it is set are dropped.
 */
package com.syvitia.app.live.ui.main.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.live.ui.main.adapter.TopGameAdapter;
import com.syvitia.im.core.dao.model.UserGameInfo;

import java.util.List;

public class LiveGameHeadView extends LinearLayout {

    private RecyclerView gameList;
    private Context mContext;
    private TopGameAdapter adapter;
    private GameClickCallback callback;

    public LiveGameHeadView(Context context) {
        super(context);
        init(context);
    }

    public LiveGameHeadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_live_game_head, this);
        mContext = context;
        gameList = (RecyclerView) findViewById(R.id.rv_game_hot);
        gameList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        adapter = new TopGameAdapter(mContext);
        // The position is looked up in the adapter's current items, so it must match the list last
        // given to setData.
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (callback != null) {
                    callback.onClick(adapter.getItems().get(position));
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        gameList.setAdapter(adapter);
        // With nested scrolling off, this row does not take part in nested scrolling with an
        // enclosing scrolling parent.
        gameList.setNestedScrollingEnabled(false);
    }

    public void setCallback(GameClickCallback callback) {
        this.callback = callback;
    }

    public void setData(List<UserGameInfo> data) {
        adapter.setItems(data);
    }

    public interface GameClickCallback {
        void onClick(UserGameInfo data);
    }
}
