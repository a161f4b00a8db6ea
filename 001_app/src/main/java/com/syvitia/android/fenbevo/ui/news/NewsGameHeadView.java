/*
 * Shows a header holding a horizontal list of game category entries set through setData, with a
 * title and "more" row that is hidden when hideMore is set. Taps go to the Callback given by
 * setCallback: an item tap passes that entry, a tap at a position past the item list calls
 * onTypeClick(2), and the more view calls onMoreClick. Both constructors end with init, which
 * reads hideMore and compactMode, so the XML constructor always passes false for both.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.news.adapter.GameListAdapter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;

import java.util.List;

public class NewsGameHeadView extends LinearLayout {
    private GameListAdapter hotGameAdapter;
    private RelativeLayout titleMoreLayout;
    private RecyclerView hotGameList;
    View moreView;
    private Callback callback;
    /**
     * hideMore and compactMode are read only during init, so later changes have no effect on the
     * adapter or the title row.
     */
    private boolean hideMore = false;
    private boolean compactMode;
    private TextView allGameTitleView;

    public NewsGameHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewsGameHeadView(Context context, boolean hideMore, boolean compact) {
        super(context);
        this.hideMore = hideMore;
        this.compactMode = compact;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_news_game_head, this);

        titleMoreLayout = (RelativeLayout) findViewById(R.id.rl_title_more);
        hotGameList = (RecyclerView) findViewById(R.id.rv_game_hot);
        hotGameList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        hotGameAdapter = new GameListAdapter(context, hideMore, compactMode);
        hotGameAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(View v, int pos) {
                if (callback != null){
                    // A position at or past the item count, such as pos 5 with 5 items, becomes
                    // onTypeClick(2) instead of an item click.
                    if(pos >= hotGameAdapter.getItems().size()){
                        callback.onTypeClick(2);
                    }else{
                        callback.onClick((GameCategoryContentInfo) hotGameAdapter.getItems().get(pos));
                    }
                }
            }

            @Override
            public boolean onItemLongClick(int pos) {
                return false;
            }
        });
        hotGameList.setAdapter(hotGameAdapter);
        // Nested scrolling is off, so this horizontal list does not join its parent's nested
        // scrolling.
        hotGameList.setNestedScrollingEnabled(false);
        moreView = findViewById(R.id.tv_more);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null)
                    callback.onMoreClick();
            }
        });

        allGameTitleView = (TextView) findViewById(R.id.tv_allgame_title);
        // Visibility of the title row is decided once, here.
        titleMoreLayout.setVisibility(hideMore ? View.GONE : View.VISIBLE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setData(List<GameCategoryContentInfo> data) {
        hotGameAdapter.setItems(data);
        // Each new data set starts the list back at its first entry.
        hotGameList.scrollToPosition(0);
    }

    /**
     * The text is updated only when the title is shown; hiding it keeps the old text.
     */
    public final void setAllGameTitle(String title, boolean displayTitle){
        if(displayTitle){
            allGameTitleView.setVisibility(VISIBLE);
            allGameTitleView.setText(title);
        }else{
            allGameTitleView.setVisibility(GONE);
        }
    }
    /**
     * Each method is called only after a callback has been set; with none, taps are ignored.
     */
    public interface Callback {
        void onMoreClick();
        void onTypeClick(int type);
        void onClick(GameCategoryContentInfo gameCategory);
    }
}
