/*
 * Shows a header of recommended groups by inflating a layout into itself and giving the list view
 * inside it a HistoryRecommendDataBridge built on this view. The current groups are kept in the
 * public list field. While the view is attached to a window, its HistoryRecommendSubscriber is
 * registered with the shared ImageLoader2, and it is unregistered on detach.
 */
package com.syvitia.android.fenbevo.ui.sns.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_3;

import shared.app.client.gametalk.ui.group.recommend.data.model.RecommendGroup;
import shared.app.client.gametalk.ui.sns.home.view.HistoryRecommendDataBridge;
import shared.app.client.gametalk.ui.sns.home.view.HistoryRecommendSubscriber;
import shared.app.loader.image.callback.EventSubscriber;
import core.lib.theme.base.manager.ImageLoader2;

import java.util.List;

/**
 * 上次访问游戏组信息和游戏组推荐
 */
public class HistoryRecommendHeadView extends LinearLayout {
    public CommonFeed2_3 listView;
    public List<RecommendGroup> list;

    /**
     * One subscriber per view, made at construction, so the same object is passed to both register
     * and unregister.
     */
    public EventSubscriber listener = new HistoryRecommendSubscriber(this);

    public HistoryRecommendHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HistoryRecommendHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_gaming_community_last_visit, this);
        listView = findViewById(R.id.list_view);
        listView.setI_dataBridge(new HistoryRecommendDataBridge(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ImageLoader2.getInstance().register(listener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ImageLoader2.getInstance().unregister(listener);
    }

    /**
     * The field is assigned before notifyDataSetChanged, so the redraw starts with the new list
     * already in place.
     */
    public void setUpView(List<RecommendGroup> recommendGroupList) {
        this.list = recommendGroupList;
        listView.notifyDataSetChanged();
    }
}
