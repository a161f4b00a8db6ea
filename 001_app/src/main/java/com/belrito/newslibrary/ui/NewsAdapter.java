/*
 * Binds each row by looking up its three TextViews in the row's view on every bind. The adapter
 * itself holds no views or items.
 */
package com.belrito.newslibrary.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrito.newslibrary.adapter.BaseRecyclerAdapter;
import com.belrito.newslibrary.bean.News;
import com.syvitia.android.pelvobex.R;

import java.io.Serializable;

/** One row per news item: its title, and its summary with its source below. */
public class NewsAdapter extends BaseRecyclerAdapter<Serializable, RecyclerView.ViewHolder> {
    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.news_list_item;
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(View itemView, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; it caches no
        // child views.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void bindItem(Serializable item, RecyclerView.ViewHolder holder, int position) {
        // Items handed to this adapter must be News; any other Serializable throws
        // ClassCastException here.
        News news = (News) item;
        ((TextView) holder.itemView.findViewById(R.id.tv_news_title)).setText(news.title);
        ((TextView) holder.itemView.findViewById(R.id.tv_news_summary)).setText(news.summary);
        ((TextView) holder.itemView.findViewById(R.id.tv_news_source)).setText(news.source);
    }
}
